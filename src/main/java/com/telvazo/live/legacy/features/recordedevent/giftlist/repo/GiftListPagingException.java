/*
 * Checked exception carrying a PagingResult, stored in a private final field that is set once by
 * its only constructor.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.repo;

import app.support.PagingResult;

public final class GiftListPagingException extends Exception {
  private final PagingResult error;

  public GiftListPagingException(PagingResult error) {
      this.error = error;
  }
}
