/*
 * Defines four fixed constants, DEFAULT first, for an extra item type.
 */
package com.telvazo.android.presentation.home.adapter.chip.model;

public enum SearchHistoryItemChipTag$Companion$ExtraItemType {
    DEFAULT,
    LIKES,
    FOLLOWERS,
    EVENT_VIEWERS
}
