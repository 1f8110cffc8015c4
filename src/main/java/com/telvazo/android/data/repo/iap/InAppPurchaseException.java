/*
 * Unchecked exception for failed in-app purchases that keeps an error code, a title and a
 * subtitle. Callers read the error code through the getter.
 */
package com.telvazo.android.data.repo.iap;

public final class InAppPurchaseException extends RuntimeException {
    private final String errorCode;
    private final String subtitle;
    private final String title;

    public InAppPurchaseException(String errorCode, String title, String subtitle) {
        // A null subtitle makes the message end in "Reason: null".
        super("Error while processing in-app purchase. Reason: " + subtitle);
        this.errorCode = errorCode;
        this.title = title;
        this.subtitle = subtitle;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
