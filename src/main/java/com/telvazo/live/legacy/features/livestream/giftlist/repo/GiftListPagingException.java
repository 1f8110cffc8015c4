/*
 * Checked exception carrying a required, non-null PagingState2 as its error; it sets no message
 * and exposes no getter.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.repo;

import app.support.Intrinsics;
import app.support.PagingState2;

public final class GiftListPagingException extends Exception {

    private final PagingState2 error;

    public GiftListPagingException(PagingState2 error) {
        super();
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }
}
