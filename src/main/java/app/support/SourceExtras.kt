package app.support

import android.content.Intent

/**
 * Tells the sign-in screen where it was opened from: the trigger (the screen and its element) and
 * the source, which it sends with its analytics events.
 */
fun Intent.putSourceExtras(trigger: String, source: String): Intent =
    putExtra("AUTH.AUTH_ANALYTICS_TRIGGER", trigger).putExtra("AUTH.AUTH_ANALYTICS_SOURCE", source)
