/*
 * Wraps a non-null Errors model as a checked exception. Because no message is passed to the
 * superclass, getMessage returns null.
 */
package com.telvazo.android.data.utils;

import app.support.Intrinsics;

import com.telvazo.android.data.models.network.Errors;

public final class GoPlayAPIException extends Exception {
    private final Errors errors;

    public GoPlayAPIException(Errors errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.errors = errors;
    }
}
