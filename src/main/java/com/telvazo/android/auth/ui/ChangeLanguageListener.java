/*
 * Callback contract: receive the selected language, and dismiss the caller.
 */
package com.telvazo.android.auth.ui;

public interface ChangeLanguageListener {
    public void onCountrySelected(Language country);
    
    public void dismiss();
}
