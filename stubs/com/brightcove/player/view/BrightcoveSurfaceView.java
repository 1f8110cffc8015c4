// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class BrightcoveSurfaceView extends SurfaceView {
    SurfaceTexture surfaceTexture;

    public BrightcoveSurfaceView(Context context) {
        super(context);
    }

    public BrightcoveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the texture the view was given. */
    public static void a(BrightcoveSurfaceView view, SurfaceTexture texture) {
        view.surfaceTexture = texture;
    }
}
