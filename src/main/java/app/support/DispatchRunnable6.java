/*
 * Runs one of several deferred tasks chosen by the task id given at construction, casting its two
 * arguments to the types that task expects. Tasks append a chat item to view model message lists,
 * or keep a chat scroll view at its newest message. Others send an analytics event for a video
 * with a stored download record, or pass a task and a remote message to a helper. For id 0 the
 * task rethrows a fragment strict-mode violation. Each task runs on whatever thread or handler the
 * caller posts this Runnable to.
 */
package app.support;

import android.view.View;

import androidx.fragment.app.strictmode.Violation;

import com.brightcove.player.model.Video;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class DispatchRunnable6
implements Runnable {
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void run() {
        switch (this.taskId) {
            // Every taskId outside 0 to 8 lands here, not just one dedicated id. Ids 1 to 4 and 9
            // (library lambdas nothing in the app creates) are in DispatchRunnable6LibraryCopies.
            default: {
                // Both arguments are cast without checks, so an id outside 0 to 8 created with
                // other argument types fails here with a ClassCastException.
                com.moengage.firebase.internal.c.a((Task4)this.firstArg, (RemoteMessage)this.secondArg);
                return;
            }
            case 8: {
                RecordedPublicChat recordedPublicChat = (RecordedPublicChat)this.firstArg;
                View view = (View)this.secondArg;
                int defaultValue = RecordedPublicChat.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object)recordedPublicChat, "this$0");
                ChatRoomBinding chatRoomBinding = recordedPublicChat.binding;
                if (chatRoomBinding != null) {
                    MyNestedScrollView myNestedScrollView = chatRoomBinding.scroller;
                    Intrinsics.checkNotNullExpressionValue((Object)myNestedScrollView, "binding.scrollerChatList");
                    // Measures how far the last child's bottom lies below the visible bottom edge,
                    // which is scrollY plus the viewport height. For example, bottom 2000, scrollY
                    // 1200 and height 700 give 100, so a view 120 tall triggers scrollToBottom
                    // while one 80 tall does not.
                    View lastChild = myNestedScrollView.getChildAt(myNestedScrollView.getChildCount() - 1);
                    int height = myNestedScrollView.getHeight();
                    // Only follow new messages when the list is already scrolled close to its end.
                    if (lastChild.getBottom() - (myNestedScrollView.getScrollY() + height) <= view.getHeight()) {
                        recordedPublicChat.scrollToBottom();
                        return;
                    }
                    return;
                }
                // A binding that was never set throws UninitializedPropertyAccessException, and
                // the following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 7: {
                RecordedEvent2ViewModel recordedEvent2ViewModel = (RecordedEvent2ViewModel)this.firstArg;
                ChatItemState chatItemState = (ChatItemState)this.secondArg;
                Intrinsics.checkNotNullParameter((Object)recordedEvent2ViewModel, "this$0");
                // Both view model cases add the same item object to both lists, so later changes
                // to it show in each list.
                Intrinsics.checkNotNullParameter((Object)chatItemState, "$model");
                // Every shop message joins the public list. It also joins the group list only while
                // a group room is joined.
                ((java.util.List) recordedEvent2ViewModel.getPublicMessages()).add(chatItemState);
                if (recordedEvent2ViewModel.getGroupRoom().getValue() != null) {
                    ((java.util.List) recordedEvent2ViewModel.getGroupMessages()).add(chatItemState);
                    return;
                }
                return;
            }
            case 6: {
                MessagingViewModel messagingViewModel = (MessagingViewModel)this.firstArg;
                ChatItemState chatItemState = (ChatItemState)this.secondArg;
                Intrinsics.checkNotNullParameter((Object)messagingViewModel, "this$0");
                Intrinsics.checkNotNullParameter((Object)chatItemState, "$model");
                // Same rule as case 7: always added to the public list, and to the group list only
                // while a group room is joined.
                ((java.util.List) messagingViewModel.getPublicMessages()).add(chatItemState);
                if (messagingViewModel.getGroupRoom().getValue() != null) {
                    ((java.util.List) messagingViewModel.getGroupMessages()).add(chatItemState);
                    return;
                }
                return;
            }
            case 5: {
                OfflineAssetRepo offlineAssetRepo = (OfflineAssetRepo)this.firstArg;
                Video video = (Video)this.secondArg;
                Intrinsics.checkNotNullParameter((Object)offlineAssetRepo, "this$0");
                Intrinsics.checkNotNullParameter((Object)video, "$video");
                DownloadInfoDao downloadInfoDao = offlineAssetRepo.database.downloadInfoDao();
                String videoId = video.getId();
                Intrinsics.checkNotNullExpressionValue((Object)videoId, "video.id");
                // Only the first record stored for the video id is used; with no record, the task
                // ends without sending anything.
                DownloadInfoModel downloadInfoModel = (DownloadInfoModel)kotlin.collections.CollectionsKt.firstOrNull(downloadInfoDao.getByVideoId(videoId));
                if (downloadInfoModel != null) {
                    // With no event sink attached, the record is looked up but nothing is sent.
                    EventSink eventSink = offlineAssetRepo.getEventSink();
                    if (eventSink != null) {
                        String uid = downloadInfoModel.getUid();
                        String name = video.getName();
                        Intrinsics.checkNotNullExpressionValue((Object)name, "name");
                        // The event carries the video's name, the record's uid, the fixed label
                        // Catalogue and the value 2.
                        eventSink.send(new AnalyticsEvent13(name, uid, "Catalogue", 2));
                        return;
                    }
                    return;
                }
                return;
            }
            // Case 0 has no body and leaves the switch, so only id 0 reaches the violation code
            // below.
            case 0: 
        }
        String source = (String)this.firstArg;
        Violation violation = (Violation)this.secondArg;
        Intrinsics.checkNotNullParameter((Object)violation, "$violation");
        Intrinsics.join(source, "Policy violation with PENALTY_DEATH in ");
        // The violation is rethrown unchanged, so this task always ends by throwing it on whatever
        // thread runs it.
        throw violation;
    }

    public DispatchRunnable6(int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
