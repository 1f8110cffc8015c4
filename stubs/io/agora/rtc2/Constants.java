// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;

    /** Where a video comes from, as the size-change callback names it. */
    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA,
        VIDEO_SOURCE_REMOTE
    }
}
