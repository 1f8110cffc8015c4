/*
 * Predicate true only for TextView or its subclasses; null yields false.
 */
package com.telvazo.android.presentation.home.fragment

import android.widget.TextView

object TabFontsTextViewFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 is TextView
}
