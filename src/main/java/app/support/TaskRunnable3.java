/*
 * Runnable that defers one of several small jobs, chosen by kind, with first and second cast to
 * the types that job needs. Each branch checks its inputs for null and then acts: dismissing a
 * toast, appending a chat recap to the public message list, keeping the public chat scrolled to
 * its newest entry, running a remote-config handler, or running the device-add handler. Kinds 4 to
 * 7 have their own cases; any other kind, including 0 to 3 and negatives, reaches the default
 * branch.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.telvazo.common.views.ToastLocation;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;
import com.moengage.core.internal.CoreController;
import com.moengage.core.internal.data.device.DeviceAddHandler;
import com.moengage.core.internal.remoteconfig.RemoteConfigHandler;

/**
 * One Runnable for several tasks, chosen by kind. The types of first and second depend on kind,
 * and any kind above 7 runs the DeviceAddHandler branch. Kinds 0 to 3 stand in
 * TaskRunnable3LibraryCopies.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first, second;

    public TaskRunnable3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Hands the activity and toast location to ToastHelper.dismissToast.
            case 4: {
                Activity activity = (Activity) this.first;
                ToastLocation toastLocation = (ToastLocation) this.second;
                RuntimeChecks.requireParameter(activity, "$activity");
                RuntimeChecks.requireParameter(toastLocation, "$toastLocation");
                ToastHelper.dismissToast(activity, toastLocation);
                return;
            }
            // Appends the recap model to the view model's public message list when this runnable
            // runs, not when it is posted.
            case 5: {
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.first;
                LiveChatVGRecapModel liveChatVGRecapModel = (LiveChatVGRecapModel) this.second;
                RuntimeChecks.requireParameter(liveStreamViewModel, "this$0");
                RuntimeChecks.requireParameter(liveChatVGRecapModel, "$chatModel");
                liveStreamViewModel.getPublicMessages().add(liveChatVGRecapModel);
                return;
            }
            case 6: {
                LiveStreamPublicChat liveStreamPublicChat = (LiveStreamPublicChat) this.first;
                View view = (View) this.second;
                int i = LiveStreamPublicChat.DEFAULT_FLAG;
                RuntimeChecks.requireParameter(liveStreamPublicChat, "this$0");
                LayoutBinding layoutBinding = liveStreamPublicChat.binding;
                if (layoutBinding == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                // Assumes the scroll view has at least one child, since the result of
                // getChildAt(count - 1) is dereferenced. Example: a last-child bottom of 2000,
                // height 800 and scrollY 1100 leave 100 px below the viewport. A new view 120 px
                // tall gives 100 <= 120, so the chat scrolls to the latest message.
                MyNestedScrollView myNestedScrollView = layoutBinding.scrollView;
                RuntimeChecks.requireExpression(myNestedScrollView, "binding.scrollerChatList");
                // Only follow new messages when the list is already near its bottom.
                if ((myNestedScrollView.getChildAt(myNestedScrollView.getChildCount() - 1).getBottom() - (myNestedScrollView.getHeight() + myNestedScrollView.getScrollY())) <= view.getHeight()) {
                    liveStreamPublicChat.scrollToLatest();
                }
                return;
            }
            // Creates a new RemoteConfigHandler on every run and calls it with the context and a
            // field of the controller.
            case 7: {
                Context context = (Context) this.first;
                CoreController coreController = (CoreController) this.second;
                RuntimeChecks.requireParameter(context, "$context");
                RuntimeChecks.requireParameter(coreController, "this$0");

                RemoteConfigHandler remoteConfigHandler = new RemoteConfigHandler();
                remoteConfigHandler.b(context, coreController.a);
                return;
            }
            // Also reached by kinds 0 to 3. first must be a DeviceAddHandler and second a Context,
            // and both are passed to its static helper without a null check here.
            default: {
                DeviceAddHandler deviceAddHandler = (DeviceAddHandler) this.first;
                Context context2 = (Context) this.second;
                DeviceAddHandler.a(deviceAddHandler, context2);
            }
        }
    }
}
