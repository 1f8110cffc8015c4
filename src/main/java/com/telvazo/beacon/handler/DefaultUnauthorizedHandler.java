package com.telvazo.beacon.handler;

import app.support.Flow2;
import app.support.ValueProvider2;
import app.support.fx1;

import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.model.EventReaction;

public final class DefaultUnauthorizedHandler implements ValueProvider2 {
    @Override
    public Object getValue() {
        DefaultUnauthorizedHandler$onTokenRefreshed$2 provider = new DefaultUnauthorizedHandler$onTokenRefreshed$2(null);
        return new Flow2(provider);
    }

    @Override
    public EventReaction decideReaction(Beacon beacon) {
        fx1.f(beacon, "beacon");
        return EventReaction.Delete;
    }
}
