/*
 * Epoxy model whose equality, hash and string form cover a participant count, position, grid type,
 * two orientation flags, a remote user id and name, three status flags and the presence of a view
 * provider. The two index callbacks run the base class's check that the model was not changed
 * after being added or during bind. Visibility callbacks do nothing.
 */
package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public final class LocalViewEpoxyModel extends BlankItemBase implements IndexedValueSink<View> {
    /**
     * Called with the bind position, and reports a change made between adding the model and
     * binding it.
     */
    @Override
    public void setAt(View view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Runs the same check with the position, this time for a change made while binding was in
     * progress.
     */
    @Override
    public void setIndexAt(int i, View view) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * The superclass add runs before the debug validation step.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocalViewEpoxyModel)) {
            return false;
        }
        LocalViewEpoxyModel localViewEpoxyModel = (LocalViewEpoxyModel) obj;
        // Superclass equality is checked first, then each field in turn, returning false at the
        // first difference.
        if (!super.equals(obj)) {
            return false;
        }
        if (numOfRemotes != localViewEpoxyModel.numOfRemotes) {
            return false;
        }
        if (itemPosition != localViewEpoxyModel.itemPosition) {
            return false;
        }
        if (gridItemType != localViewEpoxyModel.gridItemType) {
            return false;
        }
        if (streamLandscape != localViewEpoxyModel.streamLandscape) {
            return false;
        }
        if (screenLandscape != localViewEpoxyModel.screenLandscape) {
            return false;
        }
        if (remoteAgoraUserId != localViewEpoxyModel.remoteAgoraUserId) {
            return false;
        }
        String remoteUsername = this.remoteUsername;
        if (remoteUsername == null ? localViewEpoxyModel.remoteUsername != null : !remoteUsername.equals(localViewEpoxyModel.remoteUsername)) {
            return false;
        }
        if (videoStatus != localViewEpoxyModel.videoStatus) {
            return false;
        }
        if (audioStatus != localViewEpoxyModel.audioStatus) {
            return false;
        }
        if (userJoined != localViewEpoxyModel.userJoined) {
            return false;
        }
        // The view provider is compared only by presence, so two models with different non-null
        // providers still compare equal.
        return (coHostViewProvider == null) == (localViewEpoxyModel.coHostViewProvider == null);
    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, in the same order, with a multiplier of
        // 31. Booleans add 1 or 0, a null name adds 0, and the view provider again adds only 1 or
        // 0 for presence.
        int as = (((((((((((MixedHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + numOfRemotes) * 31) + itemPosition) * 31) + gridItemType) * 31) + (streamLandscape ? 1 : 0)) * 31) + (screenLandscape ? 1 : 0)) * 31) + remoteAgoraUserId) * 31;
        String remoteUsername = this.remoteUsername;
        return (((((((as + (remoteUsername != null ? remoteUsername.hashCode() : 0)) * 31) + (videoStatus ? 1 : 0)) * 31) + (audioStatus ? 1 : 0)) * 31) + (userJoined ? 1 : 0)) * 31 + (coHostViewProvider != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LocalViewEpoxyModel_{numOfRemotes=" + numOfRemotes + ", itemPosition=" + itemPosition + ", gridItemType=" + gridItemType + ", streamLandscape=" + streamLandscape + ", screenLandscape=" + screenLandscape + ", remoteAgoraUserId=" + remoteAgoraUserId + ", remoteUsername=" + remoteUsername + ", videoStatus=" + videoStatus + ", audioStatus=" + audioStatus + ", userJoined=" + userJoined + ", coHostViewProvider=" + coHostViewProvider + "}" + super.toString();
    }

    /**
     * This model ignores visibility events.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, View view) {
    }

    @Override
    public void onVisibilityStateChanged(int i, View view) {
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }
}
