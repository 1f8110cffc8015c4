/*
 * Maps eight player states to fixed integer codes 0 to 7 in declaration order, read back through
 * getState.
 */
package com.telvazo.android.presentation.vod.state;

/**
 * Playback states, each with its numeric code.
 */
public enum ApsaraState {
    IDLE(0),
    INITIALIZED(1),
    PREPARED(2),
    STARTED(3),
    PAUSED(4),
    STOPPED(5),
    COMPLETION(6),
    ERROR(7);
    private final int state;
    private ApsaraState(int state){this.state = state;}
    public final int getState() { return state;}
}
