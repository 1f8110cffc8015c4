package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.common.views.ToastLocation;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.moengage.inapp.internal.ViewBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * One Runnable for several posted actions; type picks the action and gives first and second their
 * meaning. Casts happen only in run, so a mismatched pair fails there, not at construction.
 */
public final class TaskDispatcher2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        // Any type outside 0 to 7, including negatives, falls to the default click branch.
        switch (this.type) {
            case 0:
                ProgressOutputStream.a((GraphRequestBatch.Callback) this.first, (ProgressOutputStream) this.second);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.first, (Exception) this.second);
                return;
            case 2:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.first, (SurfaceTexture) this.second);
                return;
            case 3:
                RemovalListeners.a((RemovalListener) this.first, (RemovalNotification) this.second);
                return;
            case 4:
                Activity activity = (Activity) this.first;
                ToastLocation toastLocation = (ToastLocation) this.second;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(toastLocation, "$toastLocation");
                ToastHelper.dismissToast(activity, toastLocation);
                return;
            case 5:
                MessagingPrivateChat chat = (MessagingPrivateChat) this.first;
                View anchorView = (View) this.second;
                Intrinsics.checkNotNullParameter(chat, "this$0");
                MessagingPrivateChatBinding chatBinding = chat.binding;
                if (chatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MyNestedScrollView scroller = chatBinding.inChatList.scrollerChatList;
                // The last child's bottom edge is taken as the content end, so the scroller must
                // hold at least one child.
                int bottom = scroller.getChildAt(scroller.getChildCount() - 1).getBottom();
                int height = scroller.getHeight();
                // Only follow new content when the list is already within one view height of its end
                if (bottom - (scroller.getScrollY() + height) <= anchorView.getHeight()) {
                    chat.scrollChatToBottom();
                }
                return;
            case 6:
                JsonObject message = (JsonObject) this.first;
                LiveStreamViewModel viewModel = (LiveStreamViewModel) this.second;
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                String status = CommonUtils3.asStringOrNull((JsonElement) message.get("status"));
                // A missing status counts as empty and fails this check; any status beginning with
                // "ok" counts as success.
                if (StringChecks.startsWith(status == null ? "" : status, "ok")) {
                    // Clears an earlier error before the room state is replaced.
                    viewModel.getGroupCreateJoinError().setValue(null);
                    Gson gson = viewModel.gson;
                    JsonElement group = message.get("group");
                    LiveGroupRoom room = (LiveGroupRoom) (!(gson instanceof Gson) ? gson.fromJson(group, LiveGroupRoom.class)
                            : GsonInstrumentation.fromJson(gson, group, LiveGroupRoom.class));
                    LogHub.debug(new StringBuilder().append("room group parse result ").append(room).append(' ').append(message.get("group")).append(' ').toString());
                    LiveDataUtils.asMutable((LiveData) viewModel.groupParticipantCount.getValue()).setValue(room.getParticipantCount());
                    LiveDataUtils.asMutable(viewModel.getGroupRoom()).setValue(room);
                    // Both lists are emptied before the disclaimer goes in at index 0, so it
                    // becomes the only and first group message.
                    viewModel.getPendingGroupMessages().clear();
                    viewModel.getGroupMessages().clear();
                    viewModel.getGroupMessages().add(0, (GroupChatItem) viewModel.disclaimerModel.getValue());
                    viewModel.isEventEnding = false;
                    // Runs the group message trigger 3000 ms after the room is set.
                    viewModel.mainHandler.postDelayed((Runnable) viewModel.openGroupMessageTrigger.getValue(), 3000);
                    FullStreamData data = (FullStreamData) viewModel.getStreamData().getValue();
                    // The analytics event is sent only when stream data exists and the event sink
                    // is set; a missing auth token is sent as "".
                    if (data != null) {
                        String authToken;
                        AnalyticsEvent12 event = new AnalyticsEvent12(data.getStreamer().getName(), data.getEventId(), data.barcodeId, viewModel.getUserId(), room.getName(), (authToken = AuthSession.getAuthToken()) == null ? "" : authToken);
                        EventSink sharedState = MoEngageHelper.sharedState;
                        if (sharedState != null) {
                            sharedState.send(event);
                            return;
                        }
                        return;
                    }
                    return;
                }
                SingleLiveEvent<String> groupError = viewModel.getGroupCreateJoinError();
                String error = CommonUtils3.asStringOrNull((JsonElement) message.get("msg"));
                // Falls back to a fixed message when the reply has no msg.
                groupError.setValue(error == null ? "Failed to create room" : error);
                return;
            case 7:
                Context context = (Context) this.first;
                NotificationPayload sdkInstance = (NotificationPayload) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(sdkInstance, "$sdkInstance");
                new ViewBuilder(context, sdkInstance).e();
                return;
            default:
                ClickCallback listener = (ClickCallback) this.first;
                CampaignPayload campaignData = (CampaignPayload) this.second;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // The campaign data is only null-checked; the click callback receives nothing from
                // it.
                Intrinsics.checkNotNullParameter(campaignData, "$data");
                listener.onClick();
                return;
        }
    }

    /**
     * No checks here; type and both arguments are stored as given.
     */
    public TaskDispatcher2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
