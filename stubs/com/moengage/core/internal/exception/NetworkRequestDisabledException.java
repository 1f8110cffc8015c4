// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.exception;

public final class NetworkRequestDisabledException extends Exception {
    public NetworkRequestDisabledException(String message) {
        super(message);
    }
}
