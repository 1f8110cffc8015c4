/*
 * Hosts a HeartsRenderer on a transparent GL surface drawn above the window. It builds the
 * renderer's Config from XML attributes when they are present.
 */
package com.telvazo.live.legacy.features.livestream.customview;

import app.support.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.telvazo.live.legacy.R;

import org.rajawali3d.view.SurfaceView;

public final class HeartsView extends SurfaceView {
    public final HeartsRenderer renderer;

    public HeartsView(Context context) {
        this(context, null);
    }

    public HeartsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.renderer = new HeartsRenderer(context);
        // Without an attribute set the renderer keeps DEFAULT_CONFIG; with one, each absent
        // attribute falls back to the matching default value.
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.HeartsView);
            float xMax = array.getFloat(R.styleable.HeartsView_x_max, 5.0F);
            float sizeCoeff = array.getFloat(R.styleable.HeartsView_size_coeff, 1.0F);
            float floatingTimeCoeff = array.getFloat(R.styleable.HeartsView_floating_time_coeff, 2.0F);
            getConfig().getClass();
            this.renderer.config = new HeartsRenderer.Config(xMax, floatingTimeCoeff, sizeCoeff);
            array.recycle();
        }
        this.setFrameRate(60.0);
        this.setZOrderOnTop(true);
        // Eight bits for each of red, green, blue and alpha, a 16-bit depth buffer and no stencil;
        // the alpha channel lets the surface stay see-through.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(-3);
        this.setTransparent(true);
        // Attached last, after the surface format and EGL settings are in place.
        this.setSurfaceRenderer(this.renderer);
    }

    /**
     * Reads the renderer's live field, so it returns the XML-built config once the constructor has
     * run.
     */
    public final HeartsRenderer.Config getConfig() {
        return this.renderer.config;
    }
}
