/*
 * Runnable that holds a target object and a kind code; when run, it casts the target to the type
 * tied to that kind and calls one operation on it. Kinds 2, 4, 5 and 7 have their own branches,
 * and every other value falls to the default branch, which treats the target as a CoreController.
 * Callers must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.firebase.perf.transport.TransportManager;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;
import com.moengage.core.internal.CoreController;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int kind;

    /**
     * Holds the constructor's target; its runtime type must match what the branch for kind
     * expects.
     */
    public final Object args;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.args = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0, 1, 3 and 6 stand in TaskRunnable2Copies.
        switch (this.kind) {
            case 2:
                // Passes the TransportManager to its static b method.
                TransportManager.b((TransportManager)this.args);
                return;
            case 4:
                ((LiveStreamPrivateChat) this.args).updatePinnedMerch();
                return;
            case 5: {
                LiveStreamPrivateChat liveStreamPrivateChat = (LiveStreamPrivateChat)this.args;
                int i7 = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(liveStreamPrivateChat, "this$0");
                ChatListBinding chatListBinding = liveStreamPrivateChat.binding;
                // Each read of the chat's binding throws if the binding has not been set yet.
                if (chatListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The delayed transition starts before any visibility change, so the hide and show
                // steps below are animated together; a null transition means the default one.
                androidx.transition.TransitionManager.beginDelayedTransition(chatListBinding.root, null);
                ChatListBinding chatListBinding2 = liveStreamPrivateChat.binding;
                if (chatListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View menuRoot = chatListBinding2.menu.getRoot();
                Intrinsics.checkNotNullExpressionValue(menuRoot, "binding.inMenu.root");
                // GONE removes the menu from the layout rather than only hiding it.
                menuRoot.setVisibility(View.GONE);
                ChatListBinding chatListBinding3 = liveStreamPrivateChat.binding;
                if (chatListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View chatListRoot = chatListBinding3.chatList.getRoot();
                Intrinsics.checkNotNullExpressionValue(chatListRoot, "binding.inChatList.root");
                chatListRoot.setVisibility(View.GONE);
                ChatListBinding chatListBinding4 = liveStreamPrivateChat.binding;
                if (chatListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = chatListBinding4.createJoinDialog.getRoot();
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.inCreateJoin.root");
                // Runs last, after the menu and chat list are hidden, so the create/join dialog
                // root replaces them within the same transition.
                ViewHelper.show(constraintLayout);
                return;
            }
            case 7:
                ((DataEmitterFilter)this.args).flushPending();
                return;
            default:
                // Any kind not matched above reaches this branch, and the target is cast to
                // CoreController before its a method runs.
                CoreController coreController = (CoreController)this.args;
                Intrinsics.checkNotNullParameter(coreController, "this$0");
                coreController.a();
                return;
        }
    }
}
