/*
 * Holds the settings for the floating-hearts effect shown by HeartsView. HeartsConfig bundles
 * three float coefficients, and DEFAULT_CONFIG supplies 5, 2 and 1. The public config field starts
 * at that default until HeartsView replaces it with one built from layout attributes. The renderer
 * is built from a Context that it passes to its superclass, and its h() override sets fixed values
 * on the object reached through y.p.
 */
package com.telvazo.live.legacy.features.recordedevent.customview;

import app.support.ds3;
import app.support.Intrinsics;
import app.support.p;
import app.support.AppUtils2;

import android.content.Context;
import android.util.SparseArray;

import java.util.Random;

/**
 * Renderer untuk [HeartsView].
 *
 */
public final class HeartsRenderer extends ds3 {

    /**
     * Parameter untuk efek hearts yang melayang.
     */
    public static final class HeartsConfig {

        /**
         * X value maximum hati bisa melayang.
         */
        public final float xMax;

        /**
         * Coefficient untuk waktu melayang.
         */
        public final float floatingTimeCoeff;

        /**
         * Coefficient untuk ukuran hati.
         */
        public final float sizeCoeff;

        public HeartsConfig(float xMax, float floatingTimeCoeff, float sizeCoeff) {
            this.xMax = xMax;
            this.floatingTimeCoeff = floatingTimeCoeff;
            this.sizeCoeff = sizeCoeff;
        }

        @Override
        public String toString() {
            StringBuilder startStringBuilder = AppUtils2.startStringBuilder("Config(xMax=");
            startStringBuilder.append(xMax);
            startStringBuilder.append(", floatingTimeCoeff=");
            startStringBuilder.append(floatingTimeCoeff);
            startStringBuilder.append(", sizeCoeff=");
            startStringBuilder.append(sizeCoeff);
            startStringBuilder.append(')');
            return startStringBuilder.toString();
        }

        /**
         * Compares the three floats with Float.compare, so two configs holding NaN in the same
         * slot are equal, while 0.0f and -0.0f are not, unlike with the == operator.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HeartsConfig)) return false;

            HeartsConfig o = (HeartsConfig) other;

            if (Float.compare(xMax, o.xMax) != 0) return false;
            if (Float.compare(floatingTimeCoeff, o.floatingTimeCoeff) != 0) return false;
            if (Float.compare(sizeCoeff, o.sizeCoeff) != 0) return false;

            return true;
        }

        /**
         * Uses floatToIntBits for each float, which treats NaN and signed zero the same way equals
         * does, keeping the two consistent.
         */
        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(xMax);
            result = 31 * result + Float.floatToIntBits(floatingTimeCoeff);
            result = 31 * result + Float.floatToIntBits(sizeCoeff);
            return result;
        }
    }

    /**
     * Default value untuk [HeartsConfig].
     */
    public static final HeartsConfig DEFAULT_CONFIG = new HeartsConfig(5f, 2f, 1f);

    private final SparseArray<Object> drawableLayers = new SparseArray<>();

    /**
     * HeartsView replaces this as a whole when layout attributes are present; HeartsConfig fields
     * are final, so changing one value means assigning a new HeartsConfig.
     */
    public HeartsConfig config = DEFAULT_CONFIG;

    private final Random random = new Random();

    public HeartsRenderer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.b = context;
        c(60d);
    }

    @Override
    public final void h() {
        p sceneNode = y.p;
        sceneNode.b.c = 4.2;
        sceneNode.o = true;
    }
}
