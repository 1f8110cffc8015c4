// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.rest.exceptions;

public final class InvalidRequestException extends Exception {
    public InvalidRequestException(String message) {
        super(message);
    }
}
