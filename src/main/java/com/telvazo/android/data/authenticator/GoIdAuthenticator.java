/*
 * Wraps a token refresh in a cold Flow of Resource values. doRefresh only builds the flow; each
 * time it is collected, the collector, this authenticator and the request are handed to
 * GoIdAuthenticatorDoRefreshKt.doRefresh, which emits the results.
 */
package com.telvazo.android.data.authenticator;

import app.support.Resource;

import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequest;
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponse;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class GoIdAuthenticator {
    public final GoIdAuthenticationService authenticationService;

    public GoIdAuthenticator(GoIdAuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    public final Flow<Resource<GmRefreshTokenResponse>> doRefresh(GmRefreshTokenRequest gmRefreshTokenRequest) {
        return FlowKt.flow((collector, continuation) -> GoIdAuthenticatorDoRefreshKt.doRefresh((FlowCollector) collector, this, gmRefreshTokenRequest, continuation));
    }
}
