/*
 * Builds one Epoxy model per CoHostItem in the current list, in list order. A local participant
 * gets a LocalViewEpoxyModel (type 21), a participant whose role is "host" a HostViewEpoxyModel
 * (type 20), and anyone else a RemoteViewEpoxyModel (type 22). Each setter stores its value and
 * calls requestModelBuild, so buildModels reruns with the latest list, orientation and host
 * channel. Span sizes come from fixed lists chosen by item count 1 to 4 and indexed by position;
 * with three items the spans are 2, 1, 1, so in a 2-span grid the first tile takes a whole line
 * and the other two share one.
 */
package com.telvazo.agora.ui.recyclerview;

import app.support.AppUtils2;
import app.support.CoHostItem;
import app.support.HostViewEpoxyModel;
import app.support.ListenerAdapter;
import app.support.ListenerAdapter2;
import app.support.LocalViewEpoxyModel;
import app.support.RemoteViewEpoxyModel;
import app.support.UiCallbackDispatcher;
import app.support.ViewFinder;
import app.support.Intrinsics;

import com.airbnb.epoxy.EpoxyController;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class RemoteViewEpoxyController extends EpoxyController {

    public static final class Companion {
    }

    /**
     * isStreamLandscape is fixed for the controller's lifetime; the container passes its
     * isHorizontal flag here.
     */
    public RemoteViewEpoxyController(ViewFinder coHostViewProvider, boolean isStreamLandscape) {
        this.coHostViewProvider = coHostViewProvider;
        this.isStreamLandscape = isStreamLandscape;
        // The list for n items has n entries, one per position. In a 2-span grid, one item fills a
        // line, two items take a line each, three give one full line then two halves, and four
        // form a 2 by 2 grid.
        this.oneRemoteSpans = CollectionsKt.listOf(2);
        this.twoRemoteSpans = CollectionsKt.listOf(2, 2);
        this.threeRemoteSpans = CollectionsKt.listOf(2, 1, 1);
        this.fourRemoteSpans = CollectionsKt.listOf(1, 1, 1, 1);
        // While true, the host model uses the participant's own uid; updateHostStreamParameters
        // can switch it to hostUidInChannel.
        this.isStreamChannelTheMainChannel = true;
        this.hostStreamChannelName = "";
        // Empty until setData, so a build before then adds no models.
        this.currentData = EmptyList.INSTANCE;
    }

    @Override
    public void buildModels() {
        Iterator<?> iterator = this.currentData.iterator();
        int index = 0;
        int nextIndex;
        // index counts entries from 0. It can only go negative after int overflow, which is the
        // only way throwIndexOverflow() is reached.
        for (; iterator.hasNext(); index = nextIndex) {
            Object item = iterator.next();
            nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // Every element must be a CoHostItem; each model receives the total count and its
            // position for span lookups.
            this.addCoHost((CoHostItem) item, this.currentData.size(), index);
        }

    }

    private final void addCoHost(CoHostItem coHost, int numOfCoHosts, int indexInList) {
        // The id is "cohost_view_" plus the uid, e.g. uid 42 gives "cohost_view_42"; Epoxy matches
        // models across builds by id, so uids in the list should be unique.
        String viewId = AppUtils2.startStringBuilder("cohost_view_").append(coHost.participant.getUid()).toString();
        // The local check comes first, so a local participant whose role is "host" still gets the
        // local model.
        if (coHost.participant.isLocal()) {
            LocalViewEpoxyModel localModel = new LocalViewEpoxyModel();
            localModel.id(viewId);
            localModel.spanSizeOverride(new UiCallbackDispatcher(this, 5));
            localModel.show();
            localModel.itemPosition = indexInList;
            localModel.show();
            localModel.numOfRemotes = numOfCoHosts;
            localModel.show();
            localModel.gridItemType = 21;
            boolean isStreamLandscape = this.isStreamLandscape;
            localModel.show();
            localModel.streamLandscape = isStreamLandscape;
            boolean isScreenLandscape = this.isScreenLandscape;
            localModel.show();
            localModel.screenLandscape = isScreenLandscape;
            int uid = coHost.participant.getUid();
            localModel.show();
            localModel.remoteAgoraUserId = uid;
            String userName = coHost.participant.getName();
            localModel.show();
            Intrinsics.checkNotNullParameter(userName, "<set-?>");
            localModel.remoteUsername = userName;
            boolean videoMuted = coHost.videoMuted;
            localModel.show();
            // Mute flags are inverted: a muted video gives videoStatus false.
            localModel.videoStatus = !videoMuted;
            boolean audioMuted = coHost.audioMuted;
            localModel.show();
            localModel.audioStatus = !audioMuted;
            boolean videoAvailable = coHost.videoAvailable;
            localModel.show();
            localModel.userJoined = videoAvailable;
            ViewFinder coHostViewProvider = this.coHostViewProvider;
            localModel.show();
            localModel.coHostViewProvider = coHostViewProvider;
            localModel.show();
            // Overrides the videoAvailable value assigned above, so the local model's userJoined
            // is always true.
            localModel.userJoined = true;
            localModel.addTo(this);
       } else if (Intrinsics.areEqual(coHost.participant.getRole(), "host")) {
           HostViewEpoxyModel hostModel = new HostViewEpoxyModel();
           hostModel.id(viewId);
           hostModel.spanSizeOverride(new ListenerAdapter(this, 7));
           hostModel.show();
           hostModel.itemPosition = indexInList;
           hostModel.show();
           hostModel.numOfRemotes = numOfCoHosts;
           hostModel.show();
           hostModel.gridItemType = 20;
           boolean isStreamLandscape = this.isStreamLandscape;
           hostModel.show();
           hostModel.streamLandscape = isStreamLandscape;
           boolean isScreenLandscape = this.isScreenLandscape;
           hostModel.show();
           hostModel.screenLandscape = isScreenLandscape;
           // True only when the list holds exactly one entry.
           boolean isFirstItem = numOfCoHosts == 1;
           hostModel.show();
           hostModel.isOnlyItem = isFirstItem;
           String channelName = this.hostStreamChannelName;
           hostModel.show();
           Intrinsics.checkNotNullParameter(channelName, "<set-?>");
           hostModel.channelName = channelName;
           // hostUidInChannel is 0 until updateHostStreamParameters sets it.
           int uid = this.isStreamChannelTheMainChannel ? coHost.participant.getUid() : this.hostUidInChannel;
           hostModel.show();
           hostModel.remoteAgoraUserId = uid;
           String userName = coHost.participant.getName();
           hostModel.show();
           Intrinsics.checkNotNullParameter(userName, "<set-?>");
           hostModel.remoteUsername = userName;
           boolean videoMuted = coHost.videoMuted;
           hostModel.show();
           hostModel.videoStatus = !videoMuted;
           boolean audioMuted = coHost.audioMuted;
           hostModel.show();
           hostModel.audioStatus = !audioMuted;
           boolean videoAvailable = coHost.videoAvailable;
           hostModel.show();
           hostModel.userJoined = videoAvailable;
           ViewFinder coHostViewProvider = this.coHostViewProvider;
           hostModel.show();
           hostModel.coHostViewProvider = coHostViewProvider;
           hostModel.addTo(this);
       } else {
           RemoteViewEpoxyModel localModel = new RemoteViewEpoxyModel();
           localModel.id(viewId);
           localModel.spanSizeOverride(new ListenerAdapter2(this, 6));
           localModel.show();
           localModel.itemPosition = indexInList;
           localModel.show();
           localModel.numOfRemotes = numOfCoHosts;
           localModel.show();
           localModel.gridItemType = 22;
           boolean isStreamLandscape = this.isStreamLandscape;
           localModel.show();
           localModel.streamLandscape = isStreamLandscape;
           boolean isScreenLandscape = this.isScreenLandscape;
           localModel.show();
           localModel.screenLandscape = isScreenLandscape;
           int uid = coHost.participant.getUid();
           localModel.show();
           localModel.remoteAgoraUserId = uid;
           String userName = coHost.participant.getName();
           localModel.show();
           Intrinsics.checkNotNullParameter(userName, "<set-?>");
           localModel.remoteUsername = userName;
           boolean videoMuted = coHost.videoMuted;
           localModel.show();
           localModel.videoStatus = !videoMuted;
           boolean audioMuted = coHost.audioMuted;
           localModel.show();
           localModel.audioStatus = !audioMuted;
           boolean videoAvailable = coHost.videoAvailable;
           localModel.show();
           localModel.userJoined = videoAvailable;
           ViewFinder coHostViewProvider = this.coHostViewProvider;
           localModel.show();
           localModel.coHostViewProvider = coHostViewProvider;
           localModel.addTo(this);
       }
    }

    /**
     * The list is stored as given, not copied, so later changes to it appear at the next build.
     */
    public final void setData(List<CoHostItem> newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        this.currentData = newData;
        this.requestModelBuild();
    }

    /**
     * All three values apply to the host model at the next build; channelName must be non-null.
     */
    public final void updateHostStreamParameters(int hostUidInChannel, String channelName, boolean isStreamChannelTheMainChannel) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.isStreamChannelTheMainChannel = isStreamChannelTheMainChannel;
        this.hostUidInChannel = hostUidInChannel;
        this.hostStreamChannelName = channelName;
        this.requestModelBuild();
    }

    public final void updateScreenOrientation(boolean isScreenLandscape) {
        this.isScreenLandscape = isScreenLandscape;
        this.requestModelBuild();
    }

    /**
     * Stores the flag and requests a model rebuild.
     */
    public final void updateWhetherHostStreamShouldFillContainer(boolean shouldHostStreamFillItsContainer) {
        this.shouldHostStreamFillItsContainer = shouldHostStreamFillItsContainer;
        this.requestModelBuild();
    }

    /**
     * Span-size entry point for the local model. The result depends only on gridRemoteCount and
     * indexInList; the type argument does not affect it.
     */
    public static int localSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        return localItemSpanSize(controller, type, indexInList, gridRemoteCount);
    }

    private static final int localItemSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        List spans = controller.getCurrentlyUsedSpanCountList(gridRemoteCount);
        // indexInList must be below the list length; a count outside 1 to 4 yields the empty list,
        // so get throws IndexOutOfBoundsException.
        return ((Number) spans.get(indexInList)).intValue();
    }

    private static final int hostItemSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        List spans = controller.getCurrentlyUsedSpanCountList(gridRemoteCount);
        return ((Number) spans.get(indexInList)).intValue();
    }

    private static final int remoteItemSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        List spans = controller.getCurrentlyUsedSpanCountList(gridRemoteCount);
        // Same lookup as for local and host models, e.g. count 3 at position 2 gives 1.
        return ((Number) spans.get(indexInList)).intValue();
    }

    public static int remoteSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        return remoteItemSpanSize(controller, type, indexInList, gridRemoteCount);
    }

    public static int hostSpanSize(RemoteViewEpoxyController controller, int type, int indexInList, int gridRemoteCount) {
        return hostItemSpanSize(controller, type, indexInList, gridRemoteCount);
    }

    /**
     * Counts 1 to 4 map to the lists built in the constructor; any other count, including 0 or 5,
     * gives an empty list.
     */
    private final List<Integer> getCurrentlyUsedSpanCountList(int gridRemoteCount) {
        switch (gridRemoteCount) {
            case 1:
                return this.oneRemoteSpans;
            case 2:
                return this.twoRemoteSpans;
            case 3:
                return this.threeRemoteSpans;
            case 4:
                return this.fourRemoteSpans;
            default:
                return EmptyList.INSTANCE;
        }

    }

    public static final int VIEW_TYPE_FULL_SCREEN = 10;
    public static final int VIEW_TYPE_HALF_SCREEN = 11;
    public static final int VIEW_TYPE_QUARTER_SCREEN = 12;
    /**
     * These three values match the gridItemType that addCoHost assigns to each model kind.
     */
    public static final int GRID_ITEM_TYPE_HOST = 20;
    public static final int GRID_ITEM_TYPE_YOU = 21;
    public static final int GRID_ITEM_TYPE_OTHER = 22;
    private final ViewFinder coHostViewProvider;
    private final boolean isStreamLandscape;
    /**
     * False until updateScreenOrientation is called; every model built afterwards carries the new
     * value.
     */
    private boolean isScreenLandscape;
    private final List<Integer> oneRemoteSpans;
    private final List<Integer> twoRemoteSpans;
    private final List<Integer> threeRemoteSpans;
    private final List<Integer> fourRemoteSpans;
    private boolean isStreamChannelTheMainChannel;
    private int hostUidInChannel;
    private String hostStreamChannelName;
    private boolean shouldHostStreamFillItsContainer;
    private List<CoHostItem> currentData;
    public static final Companion Companion = new Companion();
}
