/*
 * String constants for language codes and for whether the language came from the device or a
 * manual choice; the private constructor leaves INSTANCE the only object.
 */
package com.telvazo.android.auth.ui;

public final class LanguageType {
    public static final String BAHASA = "id";

    public static final String ENGLISH = "en";

    public static final String FROM_DEVICE = "from_device";

    public static final String MANUAL = "manual";

    public static final LanguageType INSTANCE = new LanguageType();

    private LanguageType() {

    }
}
