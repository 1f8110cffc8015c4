/*
 * Implements ValueProvider2 with a fixed policy: handle rejects a null beacon and otherwise always
 * answers Delete, and getValue returns onTokenRefreshedFlow().
 */
package com.telvazo.beacon.handler;

import app.support.ValueProvider2;
import app.support.Intrinsics;

import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.model.EventReaction;

public final class DefaultUnauthorizedHandler implements ValueProvider2 {
    @Override
    public Object getValue() {
        return OnTokenRefreshedFlowKt.onTokenRefreshedFlow();
    }

    @Override
    public EventReaction handle(Beacon beacon) {
        Intrinsics.checkNotNullParameter(beacon, "beacon");
        return EventReaction.Delete;
    }
}
