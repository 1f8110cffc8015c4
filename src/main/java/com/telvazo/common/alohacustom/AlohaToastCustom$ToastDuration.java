package com.telvazo.common.alohacustom;

/**
 * Enum representing the duration of a toast in milliseconds.
 * The duration can be either SHORT (2 seconds) or LONG (4 seconds).
 */
public enum AlohaToastCustom$ToastDuration {
    /**
     * Representing the long duration of a toast (4 seconds).
     */
    LONG(4000),
    /**
     * Representing the short duration of a toast (2 seconds).
     */
    SHORT(2000);

    /**
     * Milliseconds: LONG is 4000 (4 s), SHORT is 2000 (2 s); LONG is declared first, so its
     * ordinal is 0.
     */
    private final long durationInMs;

    AlohaToastCustom$ToastDuration(long durationInMs) {
        this.durationInMs = durationInMs;
    }

    public final long getDurationInMs() {
        return this.durationInMs;
    }
}
