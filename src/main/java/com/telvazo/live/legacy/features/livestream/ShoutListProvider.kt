/*
 * Supplies a new, empty observable list of string pairs for shouts on every call.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.databinding.ObservableArrayList

internal object ShoutListProvider : () -> ObservableArrayList<Pair<String, String>> {
    override fun invoke() = ObservableArrayList<Pair<String, String>>()
}
