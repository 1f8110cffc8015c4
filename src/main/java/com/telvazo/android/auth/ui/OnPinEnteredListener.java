/*
 * Reports a complete PIN string, or that the entry is incomplete.
 */
package com.telvazo.android.auth.ui;

public interface OnPinEnteredListener {
    public void onPinEntered(String pin);

    public void onPinIncomplete();
}
