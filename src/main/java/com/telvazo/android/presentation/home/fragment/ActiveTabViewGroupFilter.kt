/*
 * Predicate that accepts a value only when it is a ViewGroup.
 */
package com.telvazo.android.presentation.home.fragment

import android.view.ViewGroup

object ActiveTabViewGroupFilter : (Any?) -> Boolean {

    override fun invoke(it: Any?): Boolean = it is ViewGroup

}
