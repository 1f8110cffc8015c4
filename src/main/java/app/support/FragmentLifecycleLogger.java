/*
 * Logs each fragment lifecycle callback that a FragmentManager reports, at verbose level through
 * LogHub. Every override follows the same three steps: reject null required parameters through
 * Intrinsics, forward to the superclass, then log the callback's name. savedInstanceState bundles
 * are not checked because they are null when a fragment starts without restored state. The
 * messages carry no fragment identity, so entries from different fragments look alike. The
 * Singleton scope gives one shared instance per injection component.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Singleton;

@Singleton
public final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Logged after the fragment's activity-created step; savedInstanceState may be null.
     */
    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f,
                                          Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        LogHub.verbose("onFragmentActivityCreated");
    }

    /**
     * Logged after the fragment is attached to its host; context must be non-null.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(context, "context");
        super.onFragmentAttached(fm, f, context);
        LogHub.verbose("onFragmentAttached");
    }

    /**
     * Logged after the fragment's onCreate; savedInstanceState may be null.
     */
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentCreated(fm, f, savedInstanceState);
        LogHub.verbose("onFragmentCreated");
    }

    /**
     * Logged after the fragment's onDestroy.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentDestroyed(fm, f);
        LogHub.verbose("onFragmentDestroyed");

    }

    /**
     * Logged after the fragment is detached from its host, the last callback for that fragment.
     */
    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentDetached(fm, f);
        LogHub.verbose("onFragmentDetached");

    }

    /**
     * Logged after the fragment's onPause.
     */
    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentPaused(fm, f);
        LogHub.verbose("onFragmentPaused");

    }

    /**
     * Fires before onAttach, so this message comes before onFragmentAttached for the same
     * fragment.
     */
    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(context, "context");
        super.onFragmentPreAttached(fm, f, context);
        LogHub.verbose("onFragmentPreAttached");

    }

    /**
     * Fires before onCreate, so this message comes before onFragmentCreated.
     */
    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        LogHub.verbose("onFragmentPreCreated");

    }

    /**
     * Logged after the fragment's onResume.
     */
    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentResumed(fm, f);
        LogHub.verbose("onFragmentResumed");

    }

    /**
     * outState must be non-null here, unlike the nullable savedInstanceState of the creation
     * callbacks.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onFragmentSaveInstanceState(fm, f, outState);
        LogHub.verbose("onFragmentSaveInstanceState");

    }

    /**
     * Logged after the fragment's onStart.
     */
    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStarted(fm, f);
        LogHub.verbose("onFragmentStarted");

    }

    /**
     * Logged after the fragment's onStop.
     */
    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStopped(fm, f);
        LogHub.verbose("onFragmentStopped");

    }

    /**
     * Logged after onViewCreated; the created view v must be non-null.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                      Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        Intrinsics.checkNotNullParameter(v, "v");
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        LogHub.verbose("onFragmentViewCreated");

    }

    /**
     * Logged after the fragment's view is destroyed, which comes before onFragmentDestroyed.
     */
    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentViewDestroyed(fm, f);
        LogHub.verbose("onFragmentViewDestroyed");

    }
}
