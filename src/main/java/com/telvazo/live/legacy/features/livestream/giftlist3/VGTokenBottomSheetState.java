/*
 * Exactly two constants, VIRTUAL_GIFT and TOKEN_TOPUP, with no fields or methods.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3;

public enum VGTokenBottomSheetState {
    VIRTUAL_GIFT, TOKEN_TOPUP
}
