/*
 * Builds the social sign-in objects for the sign-in screen: one ISocialLoginManager each for
 * Facebook, Google and Apple, the CallbackManager and GoogleSignInClient that the first two take,
 * and a SocialLoginManager that groups all three. The three ISocialLoginManager bindings share one
 * type, so the @Named strings are the only thing that tells them apart. A qualifier on a provider
 * method must therefore match the qualifier on the matching parameter of
 * provideSocialLoginManager. Each method is reached through a matching Provider class in this
 * package, which fetches its arguments and passes them in.
 */
package com.telvazo.android.auth.di;

import app.support.Intrinsics;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.auth.ui.socialLogin.manager.ISocialLoginManager;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialAppleLoginManager;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialFacebookLoginManager;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialGoogleLoginManager;
import com.telvazo.android.auth.ui.socialLogin.manager.SocialLoginManager;

import javax.inject.Named;

public final class AuthenticationSignInFragmentModule {

    /**
     * The Facebook and Google managers are built on the fragment, while the Apple one below is
     * built on the host activity.
     */
    @Named("facebookLoginManager")
    public final ISocialLoginManager provideSocialFacebookLoginManager(
            AuthenticationSignInFragment fragment,
            CallbackManager facebookCallbackManager
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(facebookCallbackManager, "facebookCallbackManager");
        return new SocialFacebookLoginManager(
                fragment,
                facebookCallbackManager
        );
    }

    @Named("googleLoginManager")
    public final ISocialLoginManager provideSocialGoogleLoginManager(
            AuthenticationSignInFragment fragment,
            GoogleSignInClient client
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(client, "client");
        return new SocialGoogleLoginManager(
                fragment,
                client
        );
    }

    /**
     * The string bound under AppleAuthRedirectUri is passed on as baseUrl. Renaming that qualifier
     * on either side breaks the link to whatever binds the string.
     */
    @Named("appleLoginManager")
    public final ISocialLoginManager provideSocialAppleLoginManager(
            AuthenticationActivity activity,
            @Named("AppleAuthRedirectUri") String baseUrl
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        return new SocialAppleLoginManager(
                activity,
                baseUrl
        );
    }

    /**
     * CallbackManager.Factory.create returns a new instance on each call, so any CallbackManager
     * sharing depends on how often this method is invoked.
     */
    public final CallbackManager provideFacebookLoginCallbackManager() {
        return CallbackManager.Factory.create();
    }

    /**
     * Wraps GoogleSignIn.getClient and binds the client to the activity rather than the fragment.
     * The options are used as given, so what sign-in requests is decided wherever
     * GoogleSignInOptions is provided.
     */
    public final GoogleSignInClient provideGoogleSignInClient (
            AuthenticationActivity activity,
            GoogleSignInOptions options
    ){
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(options, "options");
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        Intrinsics.checkNotNullExpressionValue(client, "getClient(activity, options)");
        return client;
    }

    /**
     * The managers are passed positionally as Google, Facebook, Apple. All three share the
     * ISocialLoginManager type, so swapping two qualifiers or arguments still compiles but puts
     * the wrong network in each slot.
     */
    public final SocialLoginManager provideSocialLoginManager(
            @Named("googleLoginManager") ISocialLoginManager googleLoginManager,
            @Named("facebookLoginManager") ISocialLoginManager facebookLoginManager,
            @Named("appleLoginManager") ISocialLoginManager appleLoginManager
    ) {
        Intrinsics.checkNotNullParameter(googleLoginManager, "googleLoginManager");
        Intrinsics.checkNotNullParameter(facebookLoginManager, "facebookLoginManager");
        Intrinsics.checkNotNullParameter(appleLoginManager, "appleLoginManager");
        return new SocialLoginManager(
                googleLoginManager,
                facebookLoginManager,
                appleLoginManager
        );
    }
}
