/*
 * Contract for a provider sign-in: start it, forward activity results to it, register its
 * listener.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import android.content.Intent;

public interface ISocialLoginManager {
  void handleActivityResult(int requestCode, int resultCode, Intent data);

  boolean signIn();

  void listen(SocialLoginManagerListener loginManagerListener);
}
