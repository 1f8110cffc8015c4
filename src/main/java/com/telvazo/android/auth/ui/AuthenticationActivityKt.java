/*
 * Holds a single int constant, REQUEST_CODE_MOB_NO, set to 19.
 */
package com.telvazo.android.auth.ui;

public final class AuthenticationActivityKt {
    public static final int REQUEST_CODE_MOB_NO = 19;
}
