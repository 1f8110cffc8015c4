/*
 * Timing state of an event: past, live, upcoming or unknown.
 */
package com.telvazo.android.presentation.home.fragment.exploretab.item;

public enum EventState {
    Past,
    Live,
    Upcoming,
    Unknown
}
