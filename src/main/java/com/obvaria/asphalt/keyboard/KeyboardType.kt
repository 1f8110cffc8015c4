package com.obvaria.asphalt.keyboard

/**
 * NumericKeyboard modes; each sets the operator column and the key_10/key_11 labels.
 */
enum class KeyboardType {
    AMOUNT,
    AMOUNT_WITH_CALCULATOR,
    PIN,
    PHONE_NUMBER,
}
