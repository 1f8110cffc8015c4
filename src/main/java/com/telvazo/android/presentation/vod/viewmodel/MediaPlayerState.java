/*
 * Five playback states with no attached data or codes.
 */
package com.telvazo.android.presentation.vod.viewmodel;

public enum MediaPlayerState {
    INITIALIZED,
    STARTED,
    PAUSED,
    STOPPED,
    COMPLETED
}
