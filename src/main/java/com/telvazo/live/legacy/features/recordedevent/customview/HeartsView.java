/*
 * Shows the hearts effect in a Rajawali SurfaceView that sits above the rest of the window on a
 * transparent background. Construction creates the HeartsRenderer, optionally overrides its config
 * from XML attributes, configures the surface, and only then attaches the renderer. getConfig
 * returns whatever config the renderer currently holds.
 */
package com.telvazo.live.legacy.features.recordedevent.customview;

import app.support.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;

import com.telvazo.live.legacy.R;

public final class HeartsView extends org.rajawali3d.view.SurfaceView {

    public final com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer renderer;

    public HeartsView(Context context) {
        // Passing null attrs skips the attribute block, so the renderer keeps DEFAULT_CONFIG.
        this(context, null);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    public HeartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        renderer = new com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer(context);
        // Each attribute left out of the layout falls back to the matching DEFAULT_CONFIG value;
        // for example, a layout that sets only x_max to 8 yields (8, 2, 1). The TypedArray is
        // recycled afterwards.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(
                    attrs, R.styleable.HeartsView);
            renderer.config =
                    new com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer.HeartsConfig(
                            attributes.getFloat(R.styleable.HeartsView_x_max, com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer.DEFAULT_CONFIG.xMax),
                            attributes.getFloat(R.styleable.HeartsView_floating_time_coeff,
                                    com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer.DEFAULT_CONFIG.floatingTimeCoeff),
                            attributes.getFloat(R.styleable.HeartsView_size_coeff,
                                    com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer.DEFAULT_CONFIG.sizeCoeff)
                    );
            attributes.recycle();
        }
        setFrameRate(60d);
        // Z-order on top, the 8-bit alpha channel in the EGL config, the translucent holder format
        // and setTransparent together let the content under the view show between the hearts.
        setZOrderOnTop(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setTransparent(true);
        setSurfaceRenderer(renderer);
    }

    public com.telvazo.live.legacy.features.recordedevent.customview.HeartsRenderer.HeartsConfig getConfig() {
        return renderer.config;
    }
}
