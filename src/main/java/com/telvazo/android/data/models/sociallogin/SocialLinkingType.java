/*
 * Two channels for account linking, each with a lowercase string value such as "email".
 */
package com.telvazo.android.data.models.sociallogin;

public enum SocialLinkingType {
    EMAIL("email"),
    PHONE("phone");

    private final String value;

    SocialLinkingType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
