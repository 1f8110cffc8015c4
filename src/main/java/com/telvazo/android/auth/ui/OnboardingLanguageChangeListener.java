/*
 * Single callback receiving the language row the user clicked in the onboarding list.
 */
package com.telvazo.android.auth.ui;

public interface OnboardingLanguageChangeListener {
    public void onSelected(Language country);
}
