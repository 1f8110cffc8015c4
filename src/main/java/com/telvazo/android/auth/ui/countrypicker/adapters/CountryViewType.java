/*
 * Ordinals serve as adapter view-type keys: GROUP is 0, COUNTRY 1.
 */
package com.telvazo.android.auth.ui.countrypicker.adapters;

public enum CountryViewType {
    GROUP,
    COUNTRY
}
