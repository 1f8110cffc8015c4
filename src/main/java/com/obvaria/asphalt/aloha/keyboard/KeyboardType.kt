package com.obvaria.asphalt.aloha.keyboard

/**
 * AlohaKeyboard modes: BASIC has digits and delete only, CALCULATOR adds "000" and the operators.
 */
enum class KeyboardType {
    BASIC,
    CALCULATOR,
}
