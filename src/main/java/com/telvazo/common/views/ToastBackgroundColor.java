/*
 * Two toast background colours, each holding a #RRGGBB hex string that getColor returns.
 */
package com.telvazo.common.views;

public enum ToastBackgroundColor {
    RED("#ff323d"),
    WHITE("#FFFFFF");

    private final String color;

    ToastBackgroundColor(String color){
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
