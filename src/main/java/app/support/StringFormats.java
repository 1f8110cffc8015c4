package app.support;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;

import java.util.Arrays;

/**
 * String building, formatting and null checks shared by the models and views, plus remote config
 * strings read by key with a fallback.
 */
public final class StringFormats {
    private StringFormats() {
    }

    // Remote config.

    public static String getString(String key, String defaultValue) {
        return new RemoteConfigImpl(FirebaseRemoteConfig.getInstance()).getString(key, defaultValue);
    }

    public static String getConfigString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getConfigValue(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    // Formatting: the first count arguments fill the format; expression names the caller's call.

    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static String formatArgs(Object[] args, int count, String format, String expression) {
        return format(args, count, format, expression);
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    // Builders.

    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }

    public static StringBuilder startCharBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder charBuilder(char c) {
        return startCharBuilder(c);
    }

    public static StringBuilder startWith(char c) {
        return startCharBuilder(c);
    }

    public static StringBuilder startStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends the value and the closing text, and returns the whole string. */
    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String buildWith(StringBuilder builder, Object value, String end) {
        return finish(builder, value, end);
    }

    // Dimensions: dp in the context's density; expression names the caller's receiver.

    public static float toPixels(Context context, String expression, int dp, Context densityContext) {
        return dp * densityContext.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, String expression, int dp, Context densityContext) {
        return toPixels(context, expression, dp, densityContext);
    }

    public static float formatInt(Context context, String expression, int dp, Context densityContext) {
        return toPixels(context, expression, dp, densityContext);
    }

    // Null checks over (value, name) pairs: the first null value throws with its name.

    public static void checkNotNull(Object... valuesAndNames) {
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
    }

    public static void checkNotNullParameters(Object... valuesAndNames) {
        checkNotNull(valuesAndNames);
    }

    public static void requireNonNullPairs(Object... valuesAndNames) {
        checkNotNull(valuesAndNames);
    }

    public static void requireNonNullParams(Object... valuesAndNames) {
        checkNotNull(valuesAndNames);
    }
}
