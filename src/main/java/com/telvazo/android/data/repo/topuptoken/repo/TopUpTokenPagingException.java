/*
 * Carries a TopUpTokenPagingReason as a checked exception, and a null reason is rejected at
 * construction.
 */
package com.telvazo.android.data.repo.topuptoken.repo;

import app.support.Intrinsics;

import shared.TopUpTokenPagingReason;

public final class TopUpTokenPagingException extends Exception {
    private final TopUpTokenPagingReason error;

    public TopUpTokenPagingException(TopUpTokenPagingReason errorInfo) {
        Intrinsics.checkNotNullParameter(errorInfo, "error");
        this.error = errorInfo;
    }
}
