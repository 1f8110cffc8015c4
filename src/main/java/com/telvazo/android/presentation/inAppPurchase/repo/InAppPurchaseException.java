/*
 * Unchecked exception type with private error code, title and subtitle strings.
 */
package com.telvazo.android.presentation.inAppPurchase.repo;

public final class InAppPurchaseException extends RuntimeException {
    private String errorCode;
    private String subtitle;
    private String title;
}
