/*
 * Holds three unrelated static helpers: an explicit Intent with one boolean extra, a list lookup
 * preceded by zzh.zzh, and number-plus-suffix string building.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;

import java.util.List;

public final class IntentUtils {

    public static Intent newIntentWithBooleanExtra(Context context, Class cls, String key, boolean value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * zzh.zzh receives the command's enum name, the count and the list before the lookup; the
     * index itself is checked only by list.get.
     */
    public static Object getValidatedItem(zzbl command, int count, List list, int index) {
        zzh.zzh(command.name(), count, list);
        return list.get(index);
    }

    /**
     * Returns the whole builder text, so earlier contents come back too: a builder holding "id="
     * plus 42 and "ms" gives "id=42ms".
     */
    public static String appendLongAndString(StringBuilder builder, long number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

}
