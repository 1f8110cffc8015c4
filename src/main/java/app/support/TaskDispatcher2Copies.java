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
 * The kinds of TaskDispatcher2 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (the Facebook SDK's progress stream, ExoPlayer's audio dispatcher and
 * spherical view, Guava's removal listeners, MoEngage's in-app view builder and click callback), a
 * toast dismissal and the legacy MessagingPrivateChat's scroll (that fragment stays out). This file
 * stays out of the build (README).
 *
 * One Runnable for several posted actions; type picks the action and gives first and second their
 * meaning. Casts happen only in run, so a mismatched pair fails there, not at construction.
 */
public final class TaskDispatcher2Copies implements Runnable {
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
    public TaskDispatcher2Copies(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
