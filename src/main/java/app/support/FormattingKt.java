package app.support;

import android.content.Context;
import android.widget.Toast;

import com.telvazo.android.R;

import java.util.Calendar;

/**
 * The tipping module of the graph, under this made-up name: ServiceFactory5 builds its
 * TippingAPIService binding. Other files call static helpers on the same name.
 */
public final class FormattingKt {
    /** A short plain toast of a string resource (the chat bars' shout quota and sent notices). */
    public static void showToast(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** The viewer count of a live event, shortened (1.2k) (the live event search result's chip). */
    public static String formatViewers(Context context, long viewers) {
        return context.getString(R.string.search_result_viewers_format, NumberFormatter.INSTANCE.formatCount(viewers));
    }

    /** Sets the calendar to the start of its day (the date headers compare days, not times). */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
