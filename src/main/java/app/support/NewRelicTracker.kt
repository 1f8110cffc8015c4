package app.support

import android.app.Application

/** The tracker's New Relic side: it keeps the app, its settings and who the user is. */
class NewRelicTracker(val application: Application, val remoteConfig: SettingsStore, val userIdProvider: UserIdProvider)
