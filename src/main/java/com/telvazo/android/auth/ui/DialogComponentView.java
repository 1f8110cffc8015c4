/*
 * Setters a dialog view exposes for title, message, illustration and action label.
 */
package com.telvazo.android.auth.ui;

public interface DialogComponentView {
    void setMessage(String text);

    void setTitle(String text);

    void setIllustration(Integer imageResId);

    void setActionTitle(String text);
}
