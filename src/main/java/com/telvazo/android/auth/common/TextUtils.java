/*
 * Text checks reached through the Companion singleton. isEmpty() treats only null and zero-length
 * strings as empty. isEmptyOrNullString() also treats text made only of characters at or below a
 * space as empty, and the literal text null in any letter case.
 */
package com.telvazo.android.auth.common;

import app.support.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Util class for text operations
 * */
public final class TextUtils {
    public static final Companion Companion = new Companion(null);

    private static final String BLANK = "";

    public static final class Companion {

        public final boolean isEmpty(String value) {
            // True for null or length 0. A string of only spaces is not empty here.
            return value != null && value.length() != 0 ? false : true;
        }

        public final boolean isEmptyOrNullString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            if (!this.isEmpty(value)) {
                int index = value.length() - 1;
                boolean startFound = false;
                int start = 0;
                int end = index;

                // Trim characters up to and including space from both ends
                while (true) {
                    boolean isWhitespace;
                    if (start <= end) {
                        if (!startFound) {
                            index = start;
                        } else {
                            index = end;
                        }

                        // Characters with code 32 or less count as blank, the same trimming rule
                        // OtpSmsParser uses.
                        if (Intrinsics.compare(value.charAt(index), 32) <= 0) {
                            isWhitespace = true;
                        } else {
                            isWhitespace = false;
                        }

                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            }

                            --end;
                        } else if (!isWhitespace) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else {
                        break;
                    }
                }

                index = end + 1;
                // Example: "NULL" and "   " return true, and "abc" returns false. The null test
                // uses the untrimmed text, so " null " returns false.
                if (!this.isEmpty(value.subSequence(start, index).toString())) {
                    String lowerCase = value.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    if (!Intrinsics.areEqual(lowerCase, "null")) {
                        return false;
                    }
                }
            }

            return true;
        }

        public final String getBLANK() {
            return TextUtils.BLANK;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored. It only lets the static field call this constructor with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
