/*
 * An Epoxy model for a remote participant's video tile. Its bind hooks check that the model was
 * not changed after being added or during binding. Equality, hashing and toString cover the
 * participant count, grid position and type, orientation flags, remote user id and name, and
 * audio, video and joined state. Only the presence of a co-host view provider counts, not the
 * provider itself. Visibility callbacks do nothing.
 */
package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

public final class RemoteViewEpoxyModel extends RtcVideoBase implements IndexedValueSink<View> {

    @Override
    public void setAt(View view, int position) {
        // Passes this message and the position to validateStateHasNotChangedSinceAdded, the check
        // for changes made after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void setIndexAt(int position, View view) {
        // Runs the same check at the second bind hook, with a message for changes made during the
        // bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this model after super.id has set the id, so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model adds itself to the controller before addWithDebugValidation is called with it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteViewEpoxyModel)) {
            return false;
        }
        // Superclass equality is checked first, then each field below in turn, and the first
        // mismatch returns false.
        if (!super.equals(obj)) {
            return false;
        }
        RemoteViewEpoxyModel remoteViewEpoxyModel = (RemoteViewEpoxyModel) obj;
        if (this.numOfRemotes != remoteViewEpoxyModel.numOfRemotes) {
            return false;
        }
        if (this.itemPosition != remoteViewEpoxyModel.itemPosition || this.gridItemType != remoteViewEpoxyModel.gridItemType || this.streamLandscape != remoteViewEpoxyModel.streamLandscape || this.screenLandscape != remoteViewEpoxyModel.screenLandscape) {
            return false;
        }
        if (this.remoteAgoraUserId != remoteViewEpoxyModel.remoteAgoraUserId) {
            return false;
        }
        String str = this.remoteUsername;
        if (str == null ? remoteViewEpoxyModel.remoteUsername != null : !str.equals(remoteViewEpoxyModel.remoteUsername)) {
            return false;
        }
        if (this.videoStatus != remoteViewEpoxyModel.videoStatus || this.audioStatus != remoteViewEpoxyModel.audioStatus || this.userJoined != remoteViewEpoxyModel.userJoined) {
            return false;
        }
        // Compares only whether each side has a provider, which matches the 1-or-0 term in
        // hashCode.
        return (this.coHostViewProvider == null) == (remoteViewEpoxyModel.coHostViewProvider == null);
    }

    @Override
    public int hashCode() {
        // Starts from MixedHelpers.combineHash over the superclass hash, then folds in each field
        // in the same order as equals with the usual multiply-by-31 step, counting booleans as 1
        // or 0.
        int combineHash = ((((((MixedHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + this.numOfRemotes) * 31
                + this.itemPosition) * 31 + this.gridItemType) * 31 + (this.streamLandscape ? 1 : 0)) * 31
                + (this.screenLandscape ? 1 : 0)) * 31 + this.remoteAgoraUserId) * 31;
        String str = this.remoteUsername;
        int hashCode2 = str == null ? 0 : str.hashCode();
        // A null username adds 0, and the co-host provider adds only 1 or 0, in line with how
        // equals treats both.
        return ((((combineHash + hashCode2) * 31 + (this.videoStatus ? 1 : 0)) * 31 + (this.audioStatus ? 1 : 0)) * 31
                + (this.userJoined ? 1 : 0)) * 31 + (this.coHostViewProvider != null ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RemoteViewEpoxyModel_{numOfRemotes=");
        sb.append(this.numOfRemotes);
        sb.append(", itemPosition=");
        sb.append(this.itemPosition);
        sb.append(", gridItemType=");
        sb.append(this.gridItemType);
        sb.append(", streamLandscape=");
        sb.append(this.streamLandscape);
        sb.append(", screenLandscape=");
        sb.append(this.screenLandscape);
        sb.append(", remoteAgoraUserId=");
        sb.append(this.remoteAgoraUserId);
        sb.append(", remoteUsername=");
        sb.append(this.remoteUsername);
        sb.append(", videoStatus=");
        sb.append(this.videoStatus);
        sb.append(", audioStatus=");
        sb.append(this.audioStatus);
        sb.append(", userJoined=");
        sb.append(this.userJoined);
        sb.append(", coHostViewProvider=");
        sb.append(this.coHostViewProvider);
        sb.append("}");
        // The superclass string is appended after the closing brace.
        sb.append(super.toString());
        return sb.toString();
    }
}
