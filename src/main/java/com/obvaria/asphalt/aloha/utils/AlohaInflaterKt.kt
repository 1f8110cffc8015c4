/*
 * Gives a LayoutInflater whose context depends on the activity: an ActivityThemeWrapper yields its
 * inner activity styled with its theme, and any other activity is used as is.
 */
@file:JvmName("AlohaInflaterKt")

package com.obvaria.asphalt.aloha.utils

import android.view.ContextThemeWrapper
import android.app.Activity
import android.view.LayoutInflater

fun alohaLayoutInflater(activity: Activity): LayoutInflater = LayoutInflater.from(
    if (activity is ActivityThemeWrapper) {
      ContextThemeWrapper(activity.activity, activity.themeRes)
    } else {
      activity
    }
)
