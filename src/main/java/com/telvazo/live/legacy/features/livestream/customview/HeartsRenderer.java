/*
 * Configures a Rajawali renderer for floating hearts: it sets a 60 fps frame rate, moves the
 * camera back along z, and ignores offset and touch input. Its settings live in an immutable
 * Config value. The renderer starts with DEFAULT_CONFIG, and the view that owns it replaces that
 * value whole.
 */
package com.telvazo.live.legacy.features.livestream.customview;

import app.support.Intrinsics;

import app.support.AppUtils2;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.Random;

import org.rajawali3d.renderer.Renderer;

public final class HeartsRenderer extends Renderer {
    /**
     * Holds xMax 5, floatingTimeCoeff 2 and sizeCoeff 1, the same fallbacks HeartsView uses for
     * absent XML attributes.
     */
    public final static Config DEFAULT_CONFIG;
    /**
     * Changed by assigning a new Config; a Config's own fields are final.
     */
    public Config config;

    static {
        Config config0 = new Config(5f, 2f, 1f);
        DEFAULT_CONFIG = config0;
    }

    public HeartsRenderer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.config = HeartsRenderer.DEFAULT_CONFIG;
        new SparseArray();
        new Random();
        // mContext is the Rajawali Renderer's context field, set to the constructor argument.
        this.mContext = context;
        this.setFrameRate(60.0);
    }

    @Override
    public final void initScene() {
        // The camera moves back to z 4.2; setZ marks its model matrix for recalculation.
        getCurrentCamera().setZ(4.2);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // The hearts ignore wallpaper offsets
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // and touches
    }

    public static final class Config {
        public final float xMax;
        public final float floatingTimeCoeff;
        public final float sizeCoeff;

        /**
         * Arguments go in the order xMax, floatingTimeCoeff, sizeCoeff, which differs from the
         * order in which HeartsView reads the attributes.
         */
        public Config(float xMax, float floatingTimeCoeff, float sizeCoeff) {
            this.xMax = xMax;
            this.floatingTimeCoeff = floatingTimeCoeff;
            this.sizeCoeff = sizeCoeff;
        }

        public String toString() {
            return AppUtils2.startStringBuilder("Config(xMax=").append(this.xMax).append(", floatingTimeCoeff=").append(this.floatingTimeCoeff).append(", sizeCoeff=").append(this.sizeCoeff).append(')').toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Config)) {
                return false;
            }
            Config config0 = (Config)object;
            if (Float.compare(this.xMax, config0.xMax) != 0) {
                return false;
            }
            if (Float.compare(this.floatingTimeCoeff, config0.floatingTimeCoeff) != 0) {
                return false;
            }
            return Float.compare(this.sizeCoeff, config0.sizeCoeff) == 0;
        }

        public int hashCode() {
            // equals uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0;
            // floatToIntBits gives equal codes in exactly those cases, keeping hashCode consistent
            // with equals.
            return (Float.floatToIntBits(this.xMax) * 0x1F + Float.floatToIntBits(this.floatingTimeCoeff)) * 0x1F + Float.floatToIntBits(this.sizeCoeff);
        }
    }
}
