package com.telvazo.android.data.repo.topuptoken.repo;

import app.support.fx1;

import app.support.ErrorInfo;

public final class TopUpTokenPagingException extends Exception {
    private final ErrorInfo error;

    /**
     * No message is passed to Exception, so getMessage() returns null.
     */
    public TopUpTokenPagingException(ErrorInfo errorInfo) {
        fx1.f(errorInfo, "error");
        this.error = errorInfo;
    }
}
