/*
 * Receives the progress, the failure message, or the account and provider type of a social login.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import com.telvazo.android.data.models.sociallogin.SocialLoginType;

public interface SocialLoginManagerListener {
    void onLoading();

    void onError(String error);

    void onSuccess(String account, SocialLoginType socialLoginType);
}
