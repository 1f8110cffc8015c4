// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2.video;

import android.view.View;

/** A view that shows a uid's video, and how the video fills it. */
public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
