/*
 * Names the two kinds of OTP target, each carrying its wire string.
 */
package com.telvazo.android.data.models.auth.otp;

public enum OtpDataType {
    EMAIL("email"),
    PHONE("phone");

    private final String type;

    public final String getType() {
        return this.type;
    }

    private OtpDataType(String type) {
        this.type = type;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static OtpDataType fromValue(String value) {
            // Only an exact "email" maps to EMAIL; any other string, including null, yields PHONE.
            return EMAIL.getType().equals(value) ? EMAIL : PHONE;
        }
    }

}
