/*
 * Adapts MoEngageHelper.wrapGroup into a Function1 that maps a ViewGroup to a sequence of views.
 */
package com.telvazo.android.presentation.home.fragment

import android.view.View
import android.view.ViewGroup
import app.support.MoEngageHelper

internal object TabFontsGroupWrapper : Function1<ViewGroup, Sequence<View>> {
    override fun invoke(p1: ViewGroup): Sequence<View> {
        return MoEngageHelper.wrapGroup(p1)
    }
}
