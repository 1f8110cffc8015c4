/*
 * Concrete Epoxy model over CoHostItemModel that adds bind-time validation, value equality and a
 * readable text form. Equality and hashing cover item, the three boolean flags and only whether
 * remoteViewProvider is set. Two models that differ only in their provider instance therefore
 * count as equal.
 */
package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class OtherCoHostEpoxyModel extends CoHostItemModel implements GeneratedModel<View> {

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
    // Runs before binding and passes the position and this message to
    // validateStateHasNotChangedSinceAdded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs the parent's addTo first, then addWithDebugValidation with the same controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OtherCoHostEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    OtherCoHostEpoxyModel that = (OtherCoHostEpoxyModel) o;

    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (videoEnabled != that.videoEnabled) return false;
    if (microphoneEnabled != that.microphoneEnabled) return false;
    if (showRemoteView != that.showRemoteView) return false;
    // Only the nullness of remoteViewProvider is compared, which matches the 1-or-0 term in
    // hashCode.
    return (remoteViewProvider == null) == (that.remoteViewProvider == null);
  }

  @Override
  public int hashCode() {
    int result = 31 * super.hashCode();
    // item's hash is added with no further multiply by 31. Example: super hash 1, item hash 5, all
    // flags false and no provider give 31+5=36, then 1116, 34596, 1072476 and 33246756.
    result = result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (videoEnabled ? 1 : 0);
    result = 31 * result + (microphoneEnabled ? 1 : 0);
    result = 31 * result + (showRemoteView ? 1 : 0);
    result = 31 * result + (remoteViewProvider != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return AppUtils2.startStringBuilder("OtherCoHostEpoxyModel_{item=").append(item)
        .append(", videoEnabled=").append(videoEnabled)
        .append(", microphoneEnabled=").append(microphoneEnabled)
        .append(", showRemoteView=").append(showRemoteView)
        .append(", remoteViewProvider=").append(remoteViewProvider)
        .append("}")
        .append(super.toString())
        .toString();
  }

  /**
   * Sets the id through the parent and returns this same model.
   */
  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
  }

  @Override
  public void unbind(View view) {
    super.unbind(view);
  }
}
