// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.exception;

public final class NetworkRequestFailedException extends Exception {
    public NetworkRequestFailedException(String message) {
        super(message);
    }
}
