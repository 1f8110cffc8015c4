// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.data;

public final class DataTrackingHandler {
    /** The SDK instance this handler tracks for. */
    public Object a;
}
