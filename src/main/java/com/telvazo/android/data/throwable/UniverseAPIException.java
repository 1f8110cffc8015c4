package com.telvazo.android.data.throwable;

import app.support.Checks2;

public final class UniverseAPIException extends Exception {
    private final String errorCode;
    private final String errorMessage;
    private final String errorTitle;

    public UniverseAPIException(String errorCode, String errorTitle, String errorMessage) {
        // All three arguments are checked for null before super runs; errorMessage also becomes
        // the exception message.
        Checks2.checkNamedNotNull(errorCode, "errorCode", errorTitle, "errorTitle", errorMessage, "errorMessage");
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
