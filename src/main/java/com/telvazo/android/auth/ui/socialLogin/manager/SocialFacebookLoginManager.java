/*
 * Runs sign-in through the Facebook SDK's LoginManager for a given fragment and reports the
 * outcome to a single listener. The constructor registers one callback with the shared
 * LoginManager through the injected CallbackManager. signIn starts a login requesting email and
 * friends permissions, and handleActivityResult must receive the resulting activity result so the
 * CallbackManager can dispatch it to that callback. The callback turns cancel, error and success
 * into listener calls, and drops them if listen has not yet been called.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import kotlin.collections.CollectionsKt;
import app.support.LogHub;
import app.support.TitleExtractor;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telvazo.android.data.models.sociallogin.SocialLoginType;

import java.util.List;

import javax.inject.Inject;

public final class SocialFacebookLoginManager implements ISocialLoginManager {
  private final Fragment fragment;
  private final CallbackManager facebookLoginCallbackManager;
  private SocialLoginManagerListener listener;
  private final List<String> facebookLoginReadPermissions = CollectionsKt.listOf(
      new String[]{"email", "user_friends"});
  private FacebookCallback<LoginResult> facebookLoginCallback;

  @Inject
  public SocialFacebookLoginManager(@NonNull Fragment fragment,
      @NonNull CallbackManager facebookLoginCallbackManager) {
    this.fragment = fragment;
    this.facebookLoginCallbackManager = facebookLoginCallbackManager;
    this.facebookLoginCallback = new FacebookCallback<LoginResult>() {
      @Override
      public void onCancel() {
        LogHub.debug("facebook login cancel");
        if (listener != null) {
          // A cancel is reported as an error with the fixed text "cancel", so the listener has no
          // separate cancel path.
          listener.onError("cancel");
        }
      }

      @Override
      public void onError(@NonNull FacebookException error) {
        LogHub.debug("facebook login failure " + error);
        if (listener != null) {
          listener.onError(error.toString());
        }
      }

      @Override
      public void onSuccess(@NonNull LoginResult result) {
        AuthenticationToken authenticationToken = result.getAuthenticationToken();
        LogHub.debug(
            "facebook login success " + result + "\n" + "authentication token present: "
                + (authenticationToken != null));
        // The access token string, not the authentication token, is what the listener receives as
        // the Facebook identifier.
        String idFacebook = result.getAccessToken().getToken();
        if (listener != null) {
          listener.onSuccess(idFacebook, SocialLoginType.FACEBOOK);
        }
      }
    };

    LoginManager.Companion.getInstance()
        .registerCallback(facebookLoginCallbackManager, facebookLoginCallback);
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    facebookLoginCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean signIn() {
    if (listener != null) {
      listener.onLoading();
    }
    boolean isLoggedIn;
    AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();

    if (accessToken != null && !accessToken.isExpired()) {
      isLoggedIn = true;
    } else {
      isLoggedIn = false;
    }
    LogHub.debug(TitleExtractor.concatFlag("facebook is logged in ", isLoggedIn));

    // A valid unexpired session is logged out first, so each call goes through a fresh login and
    // ends in the callback rather than reusing the current token.
    if (!isLoggedIn) {
      LoginManager.Companion.getInstance().logInWithReadPermissions(fragment, facebookLoginCallbackManager, facebookLoginReadPermissions);
    } else {
      LoginManager.Companion.getInstance().logOut();
      LoginManager.Companion.getInstance().logInWithReadPermissions(fragment, facebookLoginCallbackManager, facebookLoginReadPermissions);
    }
    // Always returns true; the outcome arrives later through the listener.
    return true;
  }

  @Override
  public void listen(@NonNull SocialLoginManagerListener listener) {
    this.listener = listener;
  }
}
