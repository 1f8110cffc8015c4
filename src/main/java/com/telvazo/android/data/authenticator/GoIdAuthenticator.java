package com.telvazo.android.data.authenticator;

import app.support.vx3;

import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequest;

public final class GoIdAuthenticator {
    public final GoIdAuthenticationService authenticationService;

    public GoIdAuthenticator(GoIdAuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    /**
     * Passes the request unchanged to the refresh block, together with this instance, which
     * supplies the service.
     */
    public final vx3 doRefresh(GmRefreshTokenRequest gmRefreshTokenRequest) {
        return new vx3<>(new GoIdAuthenticatorService$doRefresh$2(this, gmRefreshTokenRequest, null));
    }
}
