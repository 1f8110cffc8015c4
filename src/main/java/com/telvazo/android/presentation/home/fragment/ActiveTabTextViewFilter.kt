/*
 * Predicate that accepts a value only when it is a TextView.
 */
package com.telvazo.android.presentation.home.fragment

import android.widget.TextView

object ActiveTabTextViewFilter : (Any?) -> Boolean {

    override fun invoke(it: Any?): Boolean = it is TextView

}
