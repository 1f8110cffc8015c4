/*
 * Returns the navigation host fragment with the given tag. When the fragment manager has none, it
 * creates one and attaches it inside the home nav host container.
 */
package app.support;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.telvazo.android.R;

public final class NavHostSetup {
    public static NavHostFragment addNavHost(
            FragmentManager fragmentManager,
            String navHostTag,
            int navHostGraphId

    ) {
        NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(navHostTag);

        // Early return if navhost already exists
        if (navHostFragment != null)
            return navHostFragment;

        int containerId = R.id.home_nav_host_fragment;
        Bundle bundle = null;

        // A graph id of 0 means no graph argument, so the fragment starts without one. commitNow
        // below attaches the fragment before returning, so a later call with the same tag finds
        // this instance instead of adding another.
        if (navHostGraphId != 0) {
            bundle = new Bundle();
            bundle.putInt("android-support-nav:fragment:graphId", navHostGraphId);
        }

        navHostFragment = new NavHostFragment();

        if (bundle != null)
            navHostFragment.setArguments(bundle);

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(containerId, navHostFragment, navHostTag);
        fragmentTransaction.commitNow();

        return navHostFragment;
    }
}
