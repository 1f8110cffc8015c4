/*
 * A predicate over (key, fragment) pairs that keeps every pair except the one keyed itemExcept.
 */
package com.telvazo.live.legacy.features.swipe

import androidx.fragment.app.Fragment

internal class RemoveAllExceptFilter(private val itemExcept: String) : (Pair<String, Fragment>) -> Boolean {
    override fun invoke(pair: Pair<String, Fragment>): Boolean {
        // Only the key is compared, so the fragment itself never affects the result.
        return pair.first != itemExcept
    }
}
