/*
 * Two screen positions a toast can be placed at: top or bottom.
 */
package com.telvazo.common.views;

public enum ToastLocation {
    TOP,
    BOTTOM
}
