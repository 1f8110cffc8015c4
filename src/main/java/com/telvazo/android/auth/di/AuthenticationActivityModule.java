/*
 * Declares how the authentication activity gets its view model, Google sign-in client and social
 * login helper, and lists three fragments that get their own injectors. Each static method on the
 * outer class only forwards to the matching method of the single Companion instance, which holds
 * the construction logic. The providers chain: the GoogleSignInClient built from the activity and
 * options is the argument the SocialLoginUtil is built from, both under the forAuthActivity name.
 */
package com.telvazo.android.auth.di;

import app.support.RetrofitClients;
import app.support.SharedPrefsUtils;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telvazo.android.auth.common.SocialLoginUtil;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment;
import com.telvazo.android.data.repo.newgateway.NewLoginGatewayRepo;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.auth.AuthViewModel;

import javax.inject.Named;

public abstract class AuthenticationActivityModule {
    /**
     * One Companion is created when the class loads. The outer static methods and any holder of
     * the Companion reach the same logic.
     */
    public static final Companion Companion = new Companion();

    @Named("forAuthActivity")
    public static final AuthViewModel provideAuthViewModel(AuthenticationActivity authenticationActivity,
                                                           RetrofitClients authRepo, OfflineAssetRepo offlineAssetRepo, SharedPrefsUtils sharedPrefsUtils, NewLoginGatewayRepo newLoginGatewayRepo) {
        return Companion.provideAuthViewModel(authenticationActivity, authRepo, offlineAssetRepo, sharedPrefsUtils, newLoginGatewayRepo);
    }

    @Named("forAuthActivity")
    public static final GoogleSignInClient provideGoogleSignInClient(AuthenticationActivity activity, GoogleSignInOptions options) {
        return Companion.provideGoogleSignInClient(activity, options);
    }

    @Named("forAuthActivity")
    public static final SocialLoginUtil provideSocialLoginUtil(@Named("forAuthActivity") GoogleSignInClient googleSignInClient) {
        return Companion.provideSocialLoginUtil(googleSignInClient);
    }

    /**
     * These abstract fragment declarations have no body. The matching module adapter classes pair
     * each fragment type with an AndroidInjector factory.
     */
    public abstract AuthenticationSignInFragment authSignInFragment$goplay_release();

    public abstract AuthenticationLinkingAccountFragment authMergeAccountFragment$goplay_release();


    public abstract VerifyOtpPopupFragment verifyOtpPopupFragment$goplay_release();

    public static final class Companion {

        private Companion() {}

        @Named("forAuthActivity")
        public final AuthViewModel provideAuthViewModel(AuthenticationActivity authenticationActivity,
                                           RetrofitClients authRepo, OfflineAssetRepo offlineAssetRepo, SharedPrefsUtils sharedPrefsUtils, NewLoginGatewayRepo newLoginGatewayRepo) {
            // ViewModelProvider returns the AuthViewModel already stored for this activity if one
            // exists, so the same model survives configuration changes. Each call reassigns the
            // repository fields on that shared instance.
            AuthViewModel model = new ViewModelProvider(authenticationActivity).get(AuthViewModel.class);
            model.authRepo = authRepo;
            model.offlineAssetRepo = offlineAssetRepo;
            model.newLoginGatewayRepo = newLoginGatewayRepo;
            return model;
        }

        @Named("forAuthActivity")
        public final GoogleSignInClient provideGoogleSignInClient(AuthenticationActivity activity, GoogleSignInOptions options) {
            return GoogleSignIn.getClient(activity, options);
        }

        @Named("forAuthActivity")
        public final SocialLoginUtil provideSocialLoginUtil(@Named("forAuthActivity") GoogleSignInClient googleSignInClient) {
            // The SocialLoginUtil wraps exactly the client passed in, so it follows whatever
            // client the forAuthActivity qualifier resolves to.
            return new SocialLoginUtil(googleSignInClient);
        }

    }
}
