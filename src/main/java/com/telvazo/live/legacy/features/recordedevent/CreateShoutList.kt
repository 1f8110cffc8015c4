/*
 * Creates an empty observable list of string pairs for data binding.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.databinding.ObservableArrayList

fun RecordedEvent2ViewModel.createShoutList() = ObservableArrayList<Pair<String, String>>()
