/*
 * Returns a fresh, empty observable list of strings each time it is invoked.
 */
package com.telvazo.live.legacy.features.home.messaging

import androidx.databinding.ObservableArrayList

object NewsTickerListFactory : () -> ObservableArrayList<String> {
    override fun invoke(): ObservableArrayList<String> {
        return ObservableArrayList()
    }
}
