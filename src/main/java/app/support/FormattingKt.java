package app.support;

import android.content.Context;
import android.widget.Toast;

/**
 * The tipping module of the graph, under this made-up name: ServiceFactory5 builds its
 * TippingAPIService binding. Other files call static helpers on the same name.
 */
public final class FormattingKt {
    /** A short plain toast of a string resource (the chat bars' shout quota and sent notices). */
    public static void showToast(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
