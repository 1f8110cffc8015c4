/*
 * Provides an insets callback that sets the view's bottom padding to its initial bottom padding
 * plus the system bars' bottom inset, e.g. 8 + 24 = 32 px, so repeated calls never stack padding.
 */
package com.telvazo.live.legacy.features.dialog

import app.support.InitialPadding
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

val AuthenticationVerifyAccountFragment.setupViewInsetsListener:
        (view: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit
    get() = { view, insets, initialPadding ->
        val rootWindowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, null)
        val bottomInset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.updatePadding(bottom = bottomInset + initialPadding.bottom)
    }
