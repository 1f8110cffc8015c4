/*
 * Holds a regex that matches any single character that is neither a Unicode letter nor a digit.
 */
package app.support;

import kotlin.text.Regex;

public final class SearchPatterns {
    public static final Regex nonAlphanumericPattern = new Regex("[^\\p{L}\\p{Digit}]");
}
