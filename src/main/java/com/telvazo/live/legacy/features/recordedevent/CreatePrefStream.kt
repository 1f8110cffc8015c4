/*
 * Opens the private shared preferences file named pref_stream through the given Application.
 */
package com.telvazo.live.legacy.features.recordedevent

import android.app.Application
import android.content.Context

fun RecordedEvent2ViewModel.createPrefStream(application: Application) = application.getSharedPreferences("pref_stream", Context.MODE_PRIVATE)
