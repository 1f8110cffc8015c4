package com.telvazo.common.alohacustom;

/**
 * Enum representing the background color of the Aloha Toast Custom.
 * The background color can be either WHITE or RED.
 */
public enum AlohaToastCustom$ToastBackgroundColor {
    /**
     * Representing the red color #ff323d.
     */
    RED("#ff323d"),
    /**
     * Representing the white color #FFFFFF.
     */
    WHITE("#FFFFFF");

    /**
     * Kept as a "#RRGGBB" text value, not a packed int; letter case differs between constants.
     */
    private final String color;

    AlohaToastCustom$ToastBackgroundColor(String color) {
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }
}
