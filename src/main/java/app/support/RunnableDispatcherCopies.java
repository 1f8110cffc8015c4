/*
 * Runs one of several fixed actions, chosen by kind, on a target object with one argument. Both
 * fields are cast to the types the chosen case expects, so a mismatched pair fails with
 * ClassCastException only when run is called, not when the object is built. All three fields are
 * set once by the constructor and only read by run.
 */
package app.support;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.moengage.inapp.internal.ConfigurationChangeHandler;

/**
 * The kinds of RunnableDispatcher that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (the Facebook SDK's install publish, datatransport's job finish,
 * ExoPlayer's audio error dispatch, MoEngage's in-app configuration change), and another version's
 * super-like and new-follower chat jobs (this version's view models hold no such lists). This file
 * stays out of the build (README).
 */
public final class RunnableDispatcherCopies implements Runnable {
    /**
     * Values 0 to 4 pick a case; any other value falls to the default case.
     */
    public final int kind;
    public final Object target, argument;

    /**
     * Nothing is checked here; every cast and null check happens later, in run.
     */
    public RunnableDispatcherCopies(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(this.kind)
        {
            case 0:
                FacebookSdk.f((Context) this.target, (String) this.argument);
                return;

            case 1:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                return;

            case 2:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.argument);
                return;

            // The super-like always joins the full list, and joins the visible list too only when
            // getActiveChatLive().d() is non-null; both branches return without further work.
            case 3:
                MessagingViewModel messagingViewModel = (MessagingViewModel) this.target;
                LiveChatSuperLikeModel liveChatModel = (LiveChatSuperLikeModel) this.argument;
                // These throw NullPointerException naming the parameter before either list is
                // touched.
                Intrinsics.checkNotNullParameter(messagingViewModel, "this$0");
                Intrinsics.checkNotNullParameter(liveChatModel, "$liveChatSuperLikeModel");
                messagingViewModel.getAllSuperLikes().add(liveChatModel);
                if (messagingViewModel.getActiveChatLive().d() != null)
                {
                    messagingViewModel.getVisibleSuperLikes().add(liveChatModel);
                    return;
                }
                return;

            // The announce model is appended to the chat list unconditionally.
            case 4:
                LiveStreamViewModel livePlayViewModel = (LiveStreamViewModel) this.target;
                LiveChatNewFollowerAnnounceModel chatModal = (LiveChatNewFollowerAnnounceModel) this.argument;
                Intrinsics.checkNotNullParameter(livePlayViewModel, "this$0");
                Intrinsics.checkNotNullParameter(chatModal, "$chatModel");
                livePlayViewModel.getChatModels().add(chatModal);
                return;

            // Every kind outside 0 to 4, negatives included, lands here.
            default:
                Activity activity = (Activity) this.target;
                NotificationPayload notificationPayload = (NotificationPayload) this.argument;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(notificationPayload, "$sdkInstance");
                ConfigurationChangeHandler configChangeHandler = ConfigurationChangeHandler.c;
                // The shared handler is created lazily. The first read avoids locking once it is
                // set, and the second read under the class lock means that of the threads that
                // found it null, only the first to take the lock creates and stores it.
                if (configChangeHandler == null)
                {
                    synchronized(ConfigurationChangeHandler.class)
                    {
                        configChangeHandler = ConfigurationChangeHandler.c;
                        if(configChangeHandler == null)
                            configChangeHandler = new ConfigurationChangeHandler();

                        ConfigurationChangeHandler.c = configChangeHandler;
                    }
                }
                // Whether found or just created, the handler receives the activity and the
                // payload.
                configChangeHandler.b(activity, notificationPayload);
                return;
        }
    }
}
