/*
 * Maps a duration pattern name to a format string with one %s per field.
 */
package app.support;

import java.util.Map;

import kotlin.Pair;

public final class TimeFormats {
    public static final Map<String, String> timeFormats = kotlin.collections.MapsKt.mapOf(new Pair("MM:SS", "%s:%s"), new Pair("H:MM:SS", "%s:%s:%s"));
}
