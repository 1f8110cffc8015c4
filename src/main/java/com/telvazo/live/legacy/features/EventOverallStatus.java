/*
 * Enumerates five event states, from waiting through streaming to finished.
 */
package com.telvazo.live.legacy.features;

public enum EventOverallStatus {
    WAITING,
    STARTED_NO_STREAM,
    STARTED_STREAMING,
    FINISHED_NO_RECORDING,
    FINISHED_HAS_RECORDING
}
