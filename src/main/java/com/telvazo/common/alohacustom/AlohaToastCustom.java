package com.telvazo.common.alohacustom;

/**
 * The options of an Aloha custom toast: how long it stays, where it shows and its background.
 */
public final class AlohaToastCustom {
    private AlohaToastCustom() {
    }

    /**
     * Enum representing the duration of a toast in milliseconds.
     * The duration can be either SHORT (2 seconds) or LONG (4 seconds).
     */
    public enum ToastDuration {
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

        ToastDuration(long durationInMs) {
            this.durationInMs = durationInMs;
        }

        public final long getDurationInMs() {
            return this.durationInMs;
        }
    }

    /**
     * Enum representing the location of the Aloha Toast Custom.
     * The location can be either TOP or BOTTOM.
     */
    public enum ToastLocation {
        /**
         * Representing the top location of the Aloha Toast Custom.
         */
        TOP,
        /**
         * Representing the bottom location of the Aloha Toast Custom.
         */
        BOTTOM
    }

    /**
     * Enum representing the background color of the Aloha Toast Custom.
     * The background color can be either WHITE or RED.
     */
    public enum ToastBackgroundColor {
        /**
         * Representing the red color #ff323d.
         */
        RED("#ff323d"),
        /**
         * Representing the white color #FFFFFF.
         */
        WHITE("#FFFFFF");

        /**
         * Kept as a "#RRGGBB" text value, not a packed int; letter case differs between constants.
         */
        private final String color;

        ToastBackgroundColor(String color) {
            this.color = color;
        }

        public final String getColor() {
            return this.color;
        }
    }
}
