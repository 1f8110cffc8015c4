/*
 * Unchecked exception for a rejected promo code that keeps the rejection reason and an error code.
 * The message embeds the reason, and the constructor rejects a null for either value.
 */
package com.telvazo.android.data.repo.promo;

import app.support.Intrinsics;

public final class InvalidPromoCodeException extends RuntimeException {

    private final String reason;
    private final String errorCode;

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getReason() {
        return this.reason;
    }

    public InvalidPromoCodeException(String reason, String errorCode) {
        super("Invalid promo code. Reason: " + reason);
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.reason = reason;
        this.errorCode = errorCode;
    }

}
