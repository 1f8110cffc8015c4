package app.support

/**
 * First-time guides of the live screens, by index (0 the swipe-up guide, 1 the swipe/discovery
 * guide, 2 the settings tooltip): each is shown until it is marked viewed.
 */
fun markFtueViewed(prefs: SharedPrefsUtils, index: Int) = prefs.putBoolean("ftue_viewed_$index", true)

/** Whether the discovery (swipe) guide has not been viewed yet. */
fun shouldShowDiscoveryHint(prefs: SharedPrefsUtils): Boolean = !prefs.getBoolean("ftue_viewed_1", false)
