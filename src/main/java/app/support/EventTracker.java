package app.support;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Pair;

/**
 * The live screens' in-app signals and screen helpers: named local broadcasts with extras (keyboard
 * shown, chat sent, action picked), receivers for them, layout inflaters, screen and system bar
 * sizes and window flags. An instance forwards analytics events to the app-wide {@link EventSink}.
 */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    /** Screen size in pixels; state is the width the landscape offsets are measured from. */
    public static final class ScreenSize {
        public final int width;
        public final int height;
        public final int state;

        ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
            this.state = width;
        }
    }

    /** Sends the event to the app-wide sink; dropped while none is set. */
    public void track(AnalyticsEvent event) {
        EventSink sink = EventSink.getTracker();
        if (sink != null) {
            sink.trackEvent(event);
        }
    }

    /** Notes which screen is open for which stream in the log. */
    public void trackScreen(String streamId, String screenName) {
        LogHub.debug("screen " + screenName + " stream " + streamId);
    }

    // Local broadcasts: the action is the name, each pair becomes an extra.

    @SafeVarargs
    public static void track(Context context, String action, Pair<String, ?>... extras) {
        Intent intent = new Intent(action);
        intent.putExtras(BundleKt.bundleOf(extras));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @SafeVarargs
    public static void trackEvent(Context context, String action, Pair<String, ?>... extras) {
        track(context, action, extras);
    }

    @SafeVarargs
    public static void sendEvent(Context context, String action, Pair<String, ?>... extras) {
        track(context, action, extras);
    }

    @SafeVarargs
    public static void openAction(Context context, String action, Pair<String, ?>... extras) {
        track(context, action, extras);
    }

    public static void register(Context context, BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String... actions) {
        register(context, receiver, actions);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    // Inflaters.

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater layoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater from(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater inflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater inflaterFor(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater inflaterFrom(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater wrapContext(Context context) {
        return LayoutInflater.from(context);
    }

    // Screen and system bars.

    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public static ScreenSize screenSize(Context context) {
        return getScreenSize(context);
    }

    public static ScreenSize getDisplayMetrics(Context context) {
        return getScreenSize(context);
    }

    public static ScreenSize getInstance(Context context) {
        return getScreenSize(context);
    }

    /** The navigation bar height, or 0 where the system has none. */
    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /** The status bar and navigation bar together. */
    public static int getInsetHeight(Context context) {
        return systemDimension(context, "status_bar_height") + getNavigationBarHeight(context);
    }

    /** A gap below the content no taller than this is the navigation bar, not the keyboard. */
    public static int getKeyboardThreshold(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int getDefaultKeyboardHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int getDefaultHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int defaultKeyboardHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // Window.

    /** Hides the status and navigation bars; they come back for a moment on a swipe. */
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Sets the window flags when on is true, clears them otherwise. */
    public static void applyWindowFlags(Activity activity, int flags, boolean on) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(flags);
        } else {
            window.clearFlags(flags);
        }
    }
}
