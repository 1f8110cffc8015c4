package app.support;

import android.content.Context;
import android.view.View;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.moengage.core.internal.ComplianceHelper;

/**
 * The task ids of DispatchRunnable6 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Firebase Messaging's token task, the Facebook SDK's app settings
 * callback, metadata view observer and app-event queue, and MoEngage's compliance repository
 * task on SdkInstanceRegistry and SdkComponents, copies of MoEngage internals that stay out). The
 * served libraries hold them (private there), so this file stays out of the build (README).
 */
public final class DispatchRunnable6LibraryCopies implements Runnable {
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable6LibraryCopies(int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 9: {
                Context context = (Context)this.firstArg;
                ComplianceHelper complianceHelper = (ComplianceHelper)this.secondArg;
                Intrinsics.checkNotNullParameter((Object)context, "$context");
                Intrinsics.checkNotNullParameter((Object)complianceHelper, "this$0");
                SdkInstanceRegistry sdkInstanceRegistry = SdkInstanceRegistry.INSTANCE;
                SdkComponents sdkComponents = (SdkComponents) complianceHelper.a;
                sdkInstanceRegistry.getClass();
                SdkInstanceRegistry.getRepository(context, sdkComponents).o();
                return;
            }
            case 4: {
                FirebaseMessaging.j((FirebaseMessaging)this.firstArg, (TaskCompletionSource)this.secondArg);
                return;
            }
            case 3: {
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback)this.firstArg, (FetchedAppSettings)this.secondArg);
                return;
            }
            case 2: {
                MetadataViewObserver.a((View)this.firstArg, (MetadataViewObserver)this.secondArg);
                return;
            }
            case 1: {
                AppEventQueue.c((AccessTokenAppIdPair)this.firstArg, (AppEvent)this.secondArg);
                return;
            }
        }
    }
}
