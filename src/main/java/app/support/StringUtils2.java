/*
 * Small helpers for building strings and logging, plus a conversion of a dp value to an int pixel
 * size using a badge's context.
 */
package app.support;

import android.content.Context;

import com.obvaria.asphalt.badge.RibbonBadge;
import com.obvaria.asphalt.utils.DimensionsExtKt;
import android.util.Log;

public final class StringUtils2 {
    public static int badgeDpToPx(RibbonBadge badge, String text, float dp) {
        Context context = badge.getContext();
        // text is only the name reported if the context is null; it plays no part in the
        // conversion.
        Intrinsics.checkExpressionValueIsNotNull(context, text);
        return DimensionsExtKt.toDpInt(dp, context);
    }

    public static int lengthPlus(String text, int number) {
        // String.valueOf turns null into "null", so a null text counts as 4 characters. Example:
        // "abc" and 2 give 5.
        return String.valueOf(text).length() + number;
    }

    public static String concatFields(
            int length,
            String first, int firstNumber,
            String second, int secondNumber) {
        // length only sets the builder's initial capacity, so any non-negative length gives the
        // same result. Example: "w=", 3, " h=", 4 gives "w=3 h=4".
        return new StringBuilder(length)
                .append(first)
                .append(firstNumber)
                .append(second)
                .append(secondNumber)
                .toString();
    }

    public static String concatMixed(
            String first, int firstNumber,
            String second, int secondNumber) {
        // Gives the same output as concatFields, without the capacity hint.
        return first + firstNumber + second + secondNumber;
    }

    public static String concatStrings(
            String first, String second,
            String third, String fourth) {
        // Null arguments appear as "null" in the result.
        return first + second + third + fourth;
    }

    public static void logMessage(String tag, int code, String message) {
        // The code is appended to the tag: "Ad" and 3 give "Ad3", the log tag.
        Log.d(tag + code, message);
    }

    /**
     * Appends the three strings in argument order to the caller's builder and returns nothing.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

}
