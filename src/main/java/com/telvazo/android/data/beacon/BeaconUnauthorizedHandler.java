package com.telvazo.android.data.beacon;

import app.support.EventHandler;
import app.support.fx1;
import app.support.h44;
import app.support.vx3;

import com.telvazo.android.data.authenticator.GoPlayAuthenticatorService;
import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.handler.ReactionHandler;
import com.telvazo.beacon.model.EventReaction;

import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Beacon handler whose token renewal goes through authenticatorService. Every event handed to it
 * gets the same reaction.
 */
public final class BeaconUnauthorizedHandler implements EventHandler {
    public final GoPlayAuthenticatorService authenticatorService;
    public final h44 coroutineScope;
    public final ReactionHandler reactionHandler;
    public final ArrayList items;

    public BeaconUnauthorizedHandler(GoPlayAuthenticatorService authenticatorService, h44 coroutineScope) {
        this.authenticatorService = authenticatorService;
        this.coroutineScope = coroutineScope;
        reactionHandler = new ReactionHandler();
        items = new ArrayList<>();
    }

    // Flow that fetches a new token, retried on failure, with errors caught at the end
    @Override
    public final Object fetchNewToken() {
        BeaconUnauthorizedHandlerImpl$fetchNewToken$2 fetchBlock = new BeaconUnauthorizedHandlerImpl$fetchNewToken$2(this, null);
        // Retry wraps only the fetch, and the catch wraps the retrying flow, so errorHandler sees
        // an error only after retrying has stopped.
        FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1 retryingFlow = FlowKt.retryWhen(new vx3<>(fetchBlock),
                new BeaconUnauthorizedHandlerImpl$fetchNewToken$3(null));
        BeaconUnauthorizedHandlerImpl$fetchNewToken$4 errorHandler = new BeaconUnauthorizedHandlerImpl$fetchNewToken$4(null);
        // Nothing is fetched until the returned flow is collected.
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(retryingFlow, errorHandler);
    }

    @Override
    public final EventReaction handleEvent(Beacon beacon) {
        fx1.f(beacon, "beacon");
        reactionHandler.getClass();
        // Always Delete, whatever the beacon holds.
        return EventReaction.Delete;
    }
}
