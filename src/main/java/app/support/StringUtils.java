/*
 * Static string helpers that many callers share: blank and empty checks, a prefix test,
 * null-tolerant equality under several names, plain and case-insensitive replacement, and date
 * formatting. Each equality alias delegates to areEqual, so they all agree on null handling. Some
 * helpers accept null input and others throw NullPointerException on it, as noted at each one.
 */
package app.support;

import java.text.DateFormat;
import java.util.Date;

/** The Kotlin string helpers (blank, prefix, equality, replace) under the names compiled callers use. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Returns true for empty text and for text made only of characters that Character.isWhitespace
     * accepts, such as " \t\n". A null argument throws NullPointerException.
     */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A null input becomes the empty string. Otherwise trim removes leading and trailing
     * characters up to U+0020.
     */
    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * regionMatches returns false, without throwing, when prefix is longer than text. For example,
     * startsWith("Movie", "mo", true) is true and startsWith("Mo", "Movie", true) is false.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * Two nulls are equal, one null is not, and non-null values compare by equals.
     */
    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean matches(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean isSameText(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean equalsWith(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean equalsString(String first, String second) {
        return areEqual(first, second);
    }

    public static boolean equalsNullable(String first, String second) {
        return areEqual(first, second);
    }

    /** A language key matches the locale's language whatever its case. */
    public static boolean matchesLanguage(String key, String language) {
        return key == null ? language == null : key.equalsIgnoreCase(language);
    }

    /**
     * A null text throws here, while containsText returns false for it.
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }

    public static boolean containsText(CharSequence text, CharSequence other) {
        return text != null && text.toString().contains(other);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        // Matches are searched in lowercased copies, but the output takes its slices from the
        // original text, so unmatched parts keep their case. For example, replace("Ab ab", "AB",
        // "x", true) gives "x x".
        StringBuilder out = new StringBuilder();
        int from = 0;
        int at;
        String lower = text.toLowerCase();
        String lowerOld = oldValue.toLowerCase();
        // An empty oldValue skips the loop, so the text comes back unchanged.
        while (oldValue.length() > 0 && (at = lower.indexOf(lowerOld, from)) >= 0) {
            out.append(text, from, at).append(newValue);
            // The search resumes after the match, so matches never overlap.
            from = at + oldValue.length();
        }
        return out.append(text.substring(from)).toString();
    }

    public static String replaceText(String text, String oldValue, String newValue, boolean ignoreCase) {
        return replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replaceChar(boolean ignoreCase, String text, char oldChar, char newChar) {
        if (!ignoreCase) {
            return text.replace(oldChar, newChar);
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both sides are lowercased, so replacing 'a' with '-' in "Aa" gives "--".
            out.append(Character.toLowerCase(c) == Character.toLowerCase(oldChar) ? newChar : c);
        }
        return out.toString();
    }

    /** Formats millis with format; expression names the call for the null check. */
    public static String formatDate(long millis, DateFormat format, String expression) {
        String text = format.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }
}
