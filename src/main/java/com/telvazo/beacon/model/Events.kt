package com.telvazo.beacon.model

import kotlinx.serialization.Serializable

/** The body of one upload: the events in the order they were stored. */
@Serializable
data class Events(val events: List<Event>)
