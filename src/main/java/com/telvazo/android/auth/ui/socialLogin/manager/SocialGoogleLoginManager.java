/*
 * Runs Google sign-in by launching the client's sign-in intent from the fragment and turning the
 * returned activity result into a listener call. signIn and handleActivityResult are paired
 * through one request code, and results carrying any other code are ignored.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.telvazo.android.data.models.sociallogin.SocialLoginType;

import javax.inject.Inject;

public final class SocialGoogleLoginManager implements ISocialLoginManager {
  /**
   * Passed to startActivityForResult and compared in handleActivityResult; both must use the same
   * value.
   */
  private static final int SIGN_IN_REQUEST_CODE = 9001;

  private Fragment fragment;
  private GoogleSignInClient client;
  private SocialLoginManagerListener listener;

  @Inject
  public SocialGoogleLoginManager(@NonNull Fragment fragment, @NonNull GoogleSignInClient client) {
    this.fragment = fragment;
    this.client = client;
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == SIGN_IN_REQUEST_CODE) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      if (task.isSuccessful()) {
        String idGoogle = task.getResult().getIdToken();
        if (idGoogle != null) {
          if (listener != null) {
            listener.onSuccess(idGoogle, SocialLoginType.GOOGLE);
          }
        }
      } else {
        if (listener != null) {
          Exception exception = task.getException();
          // With no exception, or one without a message, the listener receives the text "null".
          listener.onError(String.valueOf(exception != null ? exception.getMessage() : null));
        }
      }
    }
  }

  @Override
  public boolean signIn() {
    if (listener != null) {
      // onLoading fires before the intent launches, so the listener sees loading even if the flow
      // later fails.
      listener.onLoading();
    }
    Intent signInIntent = client.getSignInIntent();
    fragment.startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE);
    return true;
  }

  @Override
  public void listen(@NonNull SocialLoginManagerListener listener) {
    this.listener = listener;
  }
}
