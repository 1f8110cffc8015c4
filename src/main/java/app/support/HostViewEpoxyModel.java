package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

/**
 * The host's tile of the agora video grid: a remote tile (surface from coHostViewProvider by
 * remoteAgoraUserId) that also keeps the host stream's channel and whether it is the grid's only
 * tile.
 */
public final class HostViewEpoxyModel extends RtcVideoBase implements IndexedValueSink<View> {
    public String channelName = "";
    public boolean isOnlyItem;

    @Override
    public void setAt(View view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void setIndexAt(int i, View view) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Equality covers the superclass state and every attribute; coHostViewProvider counts only by
     * presence, as in the other tiles.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostViewEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        HostViewEpoxyModel other = (HostViewEpoxyModel) obj;
        return numOfRemotes == other.numOfRemotes && itemPosition == other.itemPosition && gridItemType == other.gridItemType
                && streamLandscape == other.streamLandscape && screenLandscape == other.screenLandscape && isOnlyItem == other.isOnlyItem
                && NullChecks.areEqual(channelName, other.channelName) && remoteAgoraUserId == other.remoteAgoraUserId
                && NullChecks.areEqual(remoteUsername, other.remoteUsername) && videoStatus == other.videoStatus
                && audioStatus == other.audioStatus && userJoined == other.userJoined
                && (coHostViewProvider == null) == (other.coHostViewProvider == null);
    }

    @Override
    public int hashCode() {
        // Folded as h * 31 + field in the order of equals, booleans and the provider as 1 or 0.
        int h = MixedHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + numOfRemotes;
        h = ((h * 31 + itemPosition) * 31 + gridItemType) * 31 + (streamLandscape ? 1 : 0);
        h = ((h * 31 + (screenLandscape ? 1 : 0)) * 31 + (isOnlyItem ? 1 : 0)) * 31 + (channelName != null ? channelName.hashCode() : 0);
        h = (h * 31 + remoteAgoraUserId) * 31 + (remoteUsername != null ? remoteUsername.hashCode() : 0);
        h = ((h * 31 + (videoStatus ? 1 : 0)) * 31 + (audioStatus ? 1 : 0)) * 31 + (userJoined ? 1 : 0);
        return h * 31 + (coHostViewProvider != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "HostViewEpoxyModel_{numOfRemotes=" + numOfRemotes + ", itemPosition=" + itemPosition + ", gridItemType=" + gridItemType + ", streamLandscape=" + streamLandscape + ", screenLandscape=" + screenLandscape + ", isOnlyItem=" + isOnlyItem + ", channelName=" + channelName + ", remoteAgoraUserId=" + remoteAgoraUserId + ", remoteUsername=" + remoteUsername + ", videoStatus=" + videoStatus + ", audioStatus=" + audioStatus + ", userJoined=" + userJoined + ", coHostViewProvider=" + coHostViewProvider + "}" + super.toString();
    }
}
