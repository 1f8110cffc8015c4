package com.telvazo.android.presentation.goclub.activity;

import app.support.CommonUtils2;
import app.support.FragmentTransactions;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing SplashFragment, so adding it again would stack a duplicate under the same tag.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = FragmentTransactions.begin(supportFragmentManager, supportFragmentManager);
            int companion = SplashFragment.COMPANION;
            String stringExtra = getIntent().getStringExtra("Tier");
            // A missing Tier extra is passed on as an empty string, so the fragment always
            // receives a Tier argument.
            if (stringExtra == null) {
                stringExtra = "";
            }
            Fragment fragment = new SplashFragment();
            fragment.setArguments(CommonUtils2.bundleOf(new Pair<>("Tier", stringExtra)));
            // Operation 1 adds the fragment to the container
            transaction.doAddOp(R.id.goclub_fragment_container, fragment, "GoClub_Fragment_Tag", 1);
            transaction.i();
        }
    }
}
