/*
 * Builds an empty observable list of string pairs, a new one per call.
 */
package com.telvazo.live.legacy.features.home.messaging

import androidx.databinding.ObservableArrayList

object ShoutListFactory : () -> ObservableArrayList<Pair<String, String>> {
    override fun invoke(): ObservableArrayList<Pair<String, String>> {
        return ObservableArrayList()
    }
}
