/*
 * Hosts the GoClub flow. On first creation it puts a SplashFragment into the GoClub container and
 * passes on the "Tier" string from the launching intent as the fragment's argument.
 */
package com.telvazo.android.presentation.goclub.activity;

import app.support.CommonUtils2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.presentation.goclub.fragment.SplashFragment;

import kotlin.Pair;

public final class GoClubActivity extends GoPlayBaseActivity {
    public static final int DEFAULT_TIER;

    static {
        DEFAULT_TIER = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_goclub);
        // A non-null bundle means the activity is being recreated, and the fragment manager then
        // restores the existing fragment. Adding it again would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            String stringExtra = getIntent().getStringExtra("Tier");
            // A missing extra becomes an empty string, so the fragment's "Tier" argument is never
            // null.
            if (stringExtra == null) {
                stringExtra = "";
            }
            Fragment fragment = new SplashFragment();
            fragment.setArguments(CommonUtils2.bundleOf(new Pair<>("Tier", stringExtra)));
            // The tag lets the fragment be found again later through findFragmentByTag.
            transaction.add(R.id.goclub_fragment_container, fragment, "GoClub_Fragment_Tag");
            transaction.commit();
        }
    }
}
