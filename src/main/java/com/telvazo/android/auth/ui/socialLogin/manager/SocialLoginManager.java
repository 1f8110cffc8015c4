/*
 * Routes social sign-in to one of three injected provider managers chosen by SocialLoginType, and
 * sends their results to a single listener. signIn records the pending type and starts that
 * manager. handleActivityResult later passes the activity result to the manager for that same
 * pending type, so it only has an effect after signIn. listen wraps the caller's listener so that
 * an error or success clears the pending type, while getSocialLoginType keeps reporting the last
 * non-null type chosen.
 */
package com.telvazo.android.auth.ui.socialLogin.manager;

import android.content.Intent;

import com.telvazo.android.data.models.sociallogin.SocialLoginType;

import javax.inject.Inject;

public final class SocialLoginManager {
    private final ISocialLoginManager googleLoginManager;
    private final ISocialLoginManager facebookLoginManager;
    private final ISocialLoginManager appleLoginManager;

    /**
     * Pending login type; while it is null, handleActivityResult does nothing.
     */
    private SocialLoginType socialLoginType;

    /**
     * Last non-null type set, never reset to null; it stays GOJEK until a sign-in picks another.
     */
    private SocialLoginType type = SocialLoginType.GOJEK;

    @Inject
    public SocialLoginManager(
            ISocialLoginManager googleLoginManager,
            ISocialLoginManager facebookLoginManager,
            ISocialLoginManager appleLoginManager
    ) {
        this.googleLoginManager = googleLoginManager;
        this.facebookLoginManager = facebookLoginManager;
        this.appleLoginManager = appleLoginManager;
    }

    /**
     * GOJEK and null have no manager here, so callers treat a null result as nothing to delegate
     * to.
     */
    private ISocialLoginManager getManager(SocialLoginType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case GOJEK:
                return null;
            case GOOGLE:
                return googleLoginManager;
            case FACEBOOK:
                return facebookLoginManager;
            case APPLE:
                return appleLoginManager;
            default:
                return null;
        }
    }

    /**
     * A null argument clears only the pending type and leaves the reported type unchanged.
     */
    void setSocialLoginType(SocialLoginType socialLoginType) {
        this.socialLoginType = socialLoginType;
        if (socialLoginType != null)
            this.type = socialLoginType;
    }

    public void listen(SocialLoginManagerListener listener) {
        // Forwards every event and clears the pending login type once a login ends
        final SocialLoginManagerListener newListener = new SocialLoginManagerListener() {
            @Override
            public void onError(String error) {
                listener.onError(error);
                setSocialLoginType(null);
            }

            @Override
            public void onSuccess(String token, SocialLoginType type) {
                listener.onSuccess(token, type);
                setSocialLoginType(null);
            }

            @Override
            public void onLoading() {
                listener.onLoading();
            }
        };

        // Registers the same wrapper with every type that maps to a non-null manager, so events
        // from any provider reach the one listener.
        for (SocialLoginType type : SocialLoginType.values()) {
            ISocialLoginManager manager = getManager(type);
            if (manager != null) {
                manager.listen(newListener);
            }
        }
    }

    public boolean signIn(SocialLoginType socialLoginType) {
        setSocialLoginType(socialLoginType);
        ISocialLoginManager manager = getManager(this.socialLoginType);
        // Returns false without starting anything when the type has no manager; for example,
        // signIn(GOJEK) leaves GOJEK pending and returns false.
        return manager != null && manager.signIn();

    }

    public SocialLoginType getSocialLoginType() {
        return type;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ISocialLoginManager manager = getManager(socialLoginType);
        if (manager != null) {
            manager.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
