/*
 * Represents a backend error from the universe API as a checked exception carrying a code, a title
 * and a message. The message doubles as the exception message, and only the code has a getter.
 */
package com.telvazo.android.data.throwable;

import app.support.Intrinsics;

public final class UniverseAPIException extends Exception {
    private final String errorCode;
    private final String errorMessage;
    private final String errorTitle;

    public UniverseAPIException(String errorCode, String errorTitle, String errorMessage) {
        // errorMessage also becomes the exception message; all three arguments are checked for null.
        super(errorMessage);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorTitle, "errorTitle");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    /**
     * Callers branch on this code; errorTitle and errorMessage have no getters.
     */
    public final String getErrorCode() {
        return this.errorCode;
    }
}
