package com.telvazo.android.data.beacon;

import app.support.SharedPrefsUtils;
import app.support.StringPairConsumer;
import app.support.ValueProvider2;
import app.support.Intrinsics;

import com.telvazo.android.data.authenticator.GoPlayAuthenticatorService;
import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.handler.ReactionHandler;
import com.telvazo.beacon.model.EventReaction;

import java.util.ArrayList;

/**
 * Beacon handler whose token renewal goes through authenticatorService. Every event handed to it
 * gets the same reaction.
 */
public final class BeaconUnauthorizedHandler implements ValueProvider2 {
    public final GoPlayAuthenticatorService authenticatorService;
    public final SharedPrefsUtils coroutineScope;
    public final ReactionHandler reactionHandler;
    public final ArrayList<StringPairConsumer> pendingEvents;

    public BeaconUnauthorizedHandler(GoPlayAuthenticatorService authenticatorService, SharedPrefsUtils coroutineScope) {
        this.authenticatorService = authenticatorService;
        this.coroutineScope = coroutineScope;
        reactionHandler = new ReactionHandler();
        pendingEvents = new ArrayList<>();
    }

    // Flow that fetches a new token, retried on failure, with errors caught at the end
    @Override
    public final Object getValue() {
        // Retry wraps only the fetch, and the catch wraps the retrying flow, so errorHandler sees
        // an error only after retrying has stopped.
        // Nothing is fetched until the returned flow is collected.
        return BeaconUnauthorizedHandlerFetchNewTokenKt.fetchNewToken(this);
    }

    @Override
    public final EventReaction handle(Beacon beacon) {
        Intrinsics.checkNotNullParameter(beacon, "beacon");
        reactionHandler.getClass();
        // Always Delete, whatever the beacon holds.
        return EventReaction.Delete;
    }
}
