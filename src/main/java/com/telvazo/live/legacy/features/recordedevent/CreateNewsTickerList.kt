/*
 * Creates an empty observable list of strings for data binding.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.databinding.ObservableArrayList

fun RecordedEvent2ViewModel.createNewsTickerList() = ObservableArrayList<String>()
