/*
 * Four show states in declared order: currently live, live ended, pre-event and empty.
 */
package com.telvazo.live.legacy.features.livecontainer;

public enum ShowStatus {
    CurrentlyLive,
    LiveEnded,
    PreEvent,
    Empty
}
