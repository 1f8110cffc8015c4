/*
 * A predicate that returns true only for RecyclerView instances, and false for null.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.recyclerview.widget.RecyclerView

object RestoreCurrentPageFilter : (Any?) -> Boolean {
    override fun invoke(viewGroup: Any?): Boolean {
        return viewGroup is RecyclerView }
}
