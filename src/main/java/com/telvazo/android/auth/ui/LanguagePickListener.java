/*
 * Callback pair: report a chosen language, then apply the changes.
 */
package com.telvazo.android.auth.ui;

public interface LanguagePickListener {
    public void onLanguageSelected(Language language);

    public void applyChanges();
}
