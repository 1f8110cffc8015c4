/*
 * A predicate object that returns true only for a RecyclerView, and false for null or any other
 * value.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.recyclerview.widget.RecyclerView

object CustomizeSnapHelperFilter : (Any?) -> Boolean {
    override operator fun invoke(viewGroup: Any?): Boolean {
        return viewGroup is RecyclerView
    }
}
