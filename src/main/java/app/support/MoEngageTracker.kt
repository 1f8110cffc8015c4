package app.support

import android.app.Application

/** The tracker's MoEngage side: the app whose context the MoEngage calls take. */
class MoEngageTracker(val application: Application)
