/*
 * Static helpers that build strings, write a log line, send a local broadcast and read a payment
 * UI setting, and none of them keep state. The StringBuilder helpers change the builder they are
 * given, so the caller's own builder holds the appended text as well as any string returned.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.util.Log;

import com.midtrans.sdk.corekit.core.MidtransSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

public final class AppUtils2 {

    /**
     * Formats the epoch-millisecond time with the caller's pattern, then passes the result and the
     * expression text to Intrinsics.checkNotNullExpressionValue before returning it.
     */
    public static String formatDate(long time, SimpleDateFormat format, String expression) {

        String result = format.format(new Date(time));

        Intrinsics.checkNotNullExpressionValue(result, expression);

        return result;

    }

    /**
     * Returns the whole builder content, not just the new part: a builder holding "id=" with 7 and
     * ';' yields "id=7;".
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char input) {

        builder.append(value);

        builder.append(input);

        String result = builder.toString();

        return result;

    }

    public static String appendIntAndString(StringBuilder builder, int index, String url) {

        builder.append(index);

        builder.append(url);

        return builder.toString();

    }

    /**
     * n is only the starting capacity; longer text still fits because the builder grows.
     */
    public static StringBuilder newStringBuilder(int n, String host, String second, String third, String fourth) {

        StringBuilder result = new StringBuilder(n);

        result.append(host);

        result.append(second);

        result.append(third);

        result.append(fourth);

        return result;

    }

    public static StringBuilder startStringBuilder(String str) {

        StringBuilder result = new StringBuilder();

        result.append(str);

        return result;

    }

    /**
     * Error line in the measurement log (tag "FA"), as the analytics service writes its own.
     */
    public static void logInfo(String message) {

        Log.e("FA", message);

    }

    public static void appendClassName(Class obj, StringBuilder builder, String input) {

        builder.append(obj.getName());

        builder.append(input);

    }

    /**
     * The intent carries only the action and no extras, and only receivers registered with this
     * manager for that action get it.
     */
    public static void sendIntent(String action, LocalBroadcastManager sender) {

        Intent intent = new Intent(action);

        sender.sendBroadcast(intent);

    }

    /**
     * Equal arguments collapse, so passing the same string twice adds one element, not two.
     */
    public static void addFourToSet(HashSet set, String first, String second, String third, String fourth) {

        set.add(first);

        set.add(second);

        set.add(third);

        set.add(fourth);

    }

    public static boolean isAnimationEnabled() {

        // Reads the animation flag from the UI kit settings of the shared MidtransSDK instance on
        // every call.
        return MidtransSDK.getInstance().getUIKitCustomSetting().isEnabledAnimation();

    }

}
