/*
 * Holds a Google sign-in client that can be swapped, plus a static in-progress flag. logout()
 * signs out of Google and Facebook together.
 */
package com.telvazo.android.auth.common;

import app.support.Intrinsics;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class SocialLoginUtil {
    /** True while an account sign-in runs; the home screen clears it when the sign-in fails. */
    public static boolean isAccountSignInInProgress;

    private GoogleSignInClient client;

    public SocialLoginUtil(GoogleSignInClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    public final void logout() {
        // signOut() returns a task that is not awaited, so the Facebook logout runs without
        // waiting for Google to finish.
        client.signOut();
        LoginManager.Companion.getInstance().logOut();
    }

    public final GoogleSignInClient getClient() {
        return this.client;
    }

    public final void setClient(GoogleSignInClient client) {
        Intrinsics.checkNotNullParameter(client, "<set-?>");
        this.client = client;
    }
}
