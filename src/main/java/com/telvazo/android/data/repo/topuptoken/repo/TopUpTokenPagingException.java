package com.telvazo.android.data.repo.topuptoken.repo;

import app.support.fx1;

import shared.TopUpTokenPagingReason;

public final class TopUpTokenPagingException extends Exception {
    private final TopUpTokenPagingReason error;

    /**
     * No message is passed to Exception, so getMessage() returns null.
     */
    public TopUpTokenPagingException(TopUpTokenPagingReason errorInfo) {
        fx1.f(errorInfo, "error");
        this.error = errorInfo;
    }
}
