/*
 * Logs every activity lifecycle transition at verbose level and attaches one injected callbacks
 * object to activities as they come and go. When a FragmentActivity is created, an entry built
 * from the shared fragmentCallbacks is added to its support fragment manager. When a
 * GoPlayBaseActivity is destroyed, the same object is passed to that activity's fragment manager
 * through f0. The class is a singleton, so every activity sees the same callbacks instance.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telvazo.android.common.base.GoPlayBaseActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    /**
     * The single instance supplied by injection; the create and destroy handlers both use it, and
     * it is kept for the tracker's whole life.
     */
    public final FragmentManager.k fragmentCallbacks;

    @Inject
    public ActivityLifecycleTracker2(FragmentManager.k fragmentListener) {
        this.fragmentCallbacks = fragmentListener;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Rejects a null activity before the log call or the type checks below touch it.
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityCreated %s", activity.getLocalClassName());
        // Only FragmentActivity subclasses have a support fragment manager; any other activity
        // gets null here and skips the registration.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentManager.k callbacks = this.fragmentCallbacks;
                // Adds an object built from the shared callbacks and false to the manager's n.a
                // collection; each created FragmentActivity gets its own entry, but they all
                // reference the same callbacks object.
                supportFragmentManager.n.a.add(new androidx.fragment.app.n.a(callbacks, false));
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityDestroyed %s", activity.getLocalClassName());
        // Only GoPlayBaseActivity instances get the f0 call with the shared callbacks; for other
        // activities this handler only logs.
        if (activity instanceof GoPlayBaseActivity) {
            ((GoPlayBaseActivity) activity).getSupportFragmentManager().f0(this.fragmentCallbacks);
        }
    }

    /**
     * This and the remaining callbacks only check their arguments and log the class name; they
     * change no state.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityPaused %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityResumed %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is checked as well, so a null bundle throws even though it is never read.
        Intrinsics.checkNotNullParameter(outState, "outState");
        LogHub.verbose("onActivitySaveInstanceState %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityStarted %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogHub.verbose("onActivityStopped %s", activity.getLocalClassName());
    }
}
