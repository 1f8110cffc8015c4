package app.support;

import android.os.Bundle;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.LoginLogger;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledFuture;

/**
 * The cases of TaggedRunnable that copy library-private lambdas (the Facebook SDK's billing client
 * wrapper, bolts' delayed task, login logger, Firebase Messaging's token task), moved out of it: the
 * served libraries hold them (private there) and nothing in the app creates them, so this file
 * stays out of the build (README).
 */
public final class TaggedRunnableLibraryCopies implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaggedRunnableLibraryCopies(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(type) {
        case 0:
            InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper)first, (Runnable)second);
            break;
        case 1:
            Task.Companion.a((ScheduledFuture)first, (TaskCompletionSource)second);
            break;
        case 2:
            LoginLogger.a((LoginLogger)first, (Bundle)second);
            break;
        case 3:
            FirebaseMessaging.i((FirebaseMessaging)first, (com.google.android.gms.tasks.TaskCompletionSource)second);
            break;
        }
    }
}
