/*
 * Single callback that closeDialog invokes when a dialog view closes.
 */
package com.telvazo.android.auth.ui;

public interface DialogActionListener {
    public void onClose();
}
