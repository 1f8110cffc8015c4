package com.telvazo.common.alohacustom;

/**
 * Enum representing the location of the Aloha Toast Custom.
 * The location can be either TOP or BOTTOM.
 */
public enum AlohaToastCustom$ToastLocation {
    /**
     * Representing the top location of the Aloha Toast Custom.
     */
    TOP,
    /**
     * Representing the bottom location of the Aloha Toast Custom.
     */
    BOTTOM
}
