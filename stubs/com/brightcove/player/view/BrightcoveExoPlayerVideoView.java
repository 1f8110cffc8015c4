// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the SDK class, this sets up no ExoPlayer playback.
 */
public class BrightcoveExoPlayerVideoView extends BaseVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
