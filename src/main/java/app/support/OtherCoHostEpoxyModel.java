package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import app.support.zb1;

public final class OtherCoHostEpoxyModel extends CoHostItemModel implements zb1<View> {

  @Override
  public void a(Object object, int position) {
    View view = (View) object;
    // Passes the position with a message naming the stage, added but not yet bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void b(int position, Object object) {
    View view = (View) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Adds this model to the controller before calling e.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OtherCoHostEpoxyModel)) return false;
    // The superclass fields must match before the fields here are compared.
    if (!super.equals(o)) return false;

    OtherCoHostEpoxyModel that = (OtherCoHostEpoxyModel) o;

    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (videoStatus != that.videoStatus) return false;
    if (audioStatus != that.audioStatus) return false;
    if (userJoined != that.userJoined) return false;
    // The provider counts only as present or absent: two models with different non-null providers
    // are equal.
    return (coHostViewProvider == null) == (that.coHostViewProvider == null);
  }

  @Override
  public int hashCode() {
    // item is added to the combined value without the 31 multiplier used for the fields after it.
    int result = HashHelper.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (videoStatus ? 1 : 0);
    result = 31 * result + (audioStatus ? 1 : 0);
    result = 31 * result + (userJoined ? 1 : 0);
    // Matches equals: any non-null provider hashes to 1, so equal models keep equal hashes.
    result = 31 * result + (coHostViewProvider != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // super.toString() is appended after the closing brace.
    return AppUtils2.startStringBuilder("OtherCoHostEpoxyModel_{item=").append(item)
        .append(", videoStatus=").append(videoStatus)
        .append(", audioStatus=").append(audioStatus)
        .append(", userJoined=").append(userJoined)
        .append(", coHostViewProvider=").append(coHostViewProvider)
        .append("}")
        .append(super.toString())
        .toString();
  }

  @Override
  public void unbind(Object object) {
    super.unbind((View) object);
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Visibility callbacks take no action for this model.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    View view = (View) object;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    View view = (View) object;
  }

  @Override
  public void unbind(View view) {
    super.unbind(view);
  }
}
