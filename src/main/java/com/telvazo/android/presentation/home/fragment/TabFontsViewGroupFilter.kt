/*
 * Predicate true only for ViewGroup or its subclasses; null yields false.
 */
package com.telvazo.android.presentation.home.fragment

import android.view.ViewGroup

object TabFontsViewGroupFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 is ViewGroup
}
