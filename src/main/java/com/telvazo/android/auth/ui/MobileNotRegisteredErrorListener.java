/*
 * Callbacks from the not-registered error view: register tapped, and error closed.
 */
package com.telvazo.android.auth.ui;

public interface MobileNotRegisteredErrorListener {
    void onRegisterClicked();

    void onErrorClose();
}
