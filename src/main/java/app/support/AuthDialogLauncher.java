/*
 * Shows one of two authentication dialogs on top of an activity, chosen from the launch intent and
 * the auth type given at construction. showAuthDialog reads the intent's new-account flag and
 * builds either a verify-account fragment or a success fragment, each given the type's value under
 * the "AUTH.AUTH_TYPE" argument. It then adds that fragment through the activity's support
 * fragment manager, tagged with the fragment class's simple name.
 */
package app.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvazo.android.data.models.auth.ui.AuthDialogType;
import com.telvazo.live.legacy.features.dialog.AuthenticationSuccessDialogFragment;
import com.telvazo.live.legacy.features.dialog.AuthenticationVerifyAccountFragment;

import kotlin.Pair;

public final class AuthDialogLauncher {
    public final FragmentActivity activity;
    public final Intent intent;
    public final AuthDialogType type;

    /**
     * Only activity and type go through the null checks, so intent may be null, and a null intent
     * is treated as "not a new account".
     */
    public AuthDialogLauncher(FragmentActivity activity, Intent intent, AuthDialogType type) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(type, "type");
        this.activity = activity;
        this.intent = intent;
        this.type = type;
    }

    public final void showAuthDialog() {
        Intent intent = this.intent;
        // A missing intent and a missing extra both give false, so only an explicit true extra can
        // select the verify dialog.
        boolean isNewAccount = intent != null && intent.getBooleanExtra("AUTH_IS_NEW_ACCOUNT", false);
        Pair pair;
        // Example: a new account with a non-LIVE type gets the verify dialog, while a LIVE type
        // gets the success dialog even for a new account.
        if (isNewAccount && this.type != AuthDialogType.LIVE) {
            int i = AuthenticationVerifyAccountFragment.DEFAULT_FLAG;
            String type = this.type.getValue();
            Intrinsics.checkNotNullParameter(type, "type");
            Fragment verifyDialog = new AuthenticationVerifyAccountFragment();
            Bundle arguments = new Bundle();
            arguments.putString("AUTH.AUTH_TYPE", type);
            verifyDialog.setArguments(arguments);
            pair = new Pair(verifyDialog, AuthenticationVerifyAccountFragment.class.getSimpleName());
        } else {
            int flags = AuthenticationSuccessDialogFragment.NO_VALUE;
            String authType = this.type.getValue();
            Intrinsics.checkNotNullParameter(authType, "type");
            Fragment fragment = new AuthenticationSuccessDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("AUTH.AUTH_TYPE", authType);
            fragment.setArguments(bundle);
            pair = new Pair(fragment, AuthenticationSuccessDialogFragment.class.getSimpleName());
        }

        Fragment verifyFragment = (Fragment) pair.component1();
        String tag = (String) pair.component2();
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(verifyFragment, tag);
        // commitAllowingStateLoss goes ahead even after the activity has saved its state, where
        // commit() would throw. The added dialog may then be missing after the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
