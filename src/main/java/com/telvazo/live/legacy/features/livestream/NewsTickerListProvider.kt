/*
 * The provider is a single object, but each invoke builds a new empty observable list, so callers
 * never share one list.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.databinding.ObservableArrayList

object NewsTickerListProvider : () -> ObservableArrayList<String> {
    override fun invoke(): ObservableArrayList<String> {
        return ObservableArrayList<String>()
    }
}
