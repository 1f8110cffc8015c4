/*
 * Pairs a header store preference, exposed as a HeaderAccessor, with a beacon handler that starts
 * as DefaultBeaconHandler and may be replaced.
 */
package app.support;

import com.telvazo.beacon.handler.DefaultBeaconHandler;
import com.telvazo.beacon.persistent.HeaderStorePreference;

public final class HeaderStoreHolder {
  public final HeaderAccessor preference;

  public BeaconHandler handler;

  public HeaderStoreHolder(HeaderStorePreference preference) {
    this.preference = preference;
    handler = new DefaultBeaconHandler();
  }
}
