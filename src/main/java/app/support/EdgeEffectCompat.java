/*
 * Routes edge-effect pull and distance queries to the API 31 EdgeEffect methods when they are
 * available, and to plain onPull or a zero distance otherwise. The nested API 31 helpers catch any
 * Throwable and fall back in the same way.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat
{
    public static float getDistance(final EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Below API 31 the given distance comes back unchanged, so 0.3 in gives 0.3 out. On API 31 and
     * later the result is whatever onPullDistance reports.
     */
    public static float onPull(final EdgeEffect edgeEffect, float onPullDistance, final float n) {
        if (Build.VERSION.SDK_INT >= 31) {
            onPullDistance = EdgeEffectApi31.onPullDistance(edgeEffect, onPullDistance, n);
        }
        else {
            LegacyEdgeEffect.onPull(edgeEffect, onPullDistance, n);
        }
        return onPullDistance;
    }

    public static final class LegacyEdgeEffect
    {
        public static void onPull(final EdgeEffect edgeEffect, final float n, final float n2) {
            edgeEffect.onPull(n, n2);
        }
    }

    public static final class EdgeEffectApi31
    {
        /**
         * Falls back to the context-only constructor if the attribute-set constructor throws.
         */
        public static EdgeEffect create(final Context context, final AttributeSet set) {
            try {
                return new EdgeEffect(context, set);
            }
            catch (Throwable t) {
                return new EdgeEffect(context);
            }
        }

        public static float onPullDistance(final EdgeEffect edgeEffect, final float n, final float n2) {
            try {
                return edgeEffect.onPullDistance(n, n2);
            }
            catch (Throwable t) {
                // If onPullDistance throws, the pull is still applied through onPull and zero is
                // reported.
                edgeEffect.onPull(n, n2);
                return 0.0f;
            }
        }

        public static float getDistance(final EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            }
            catch (Throwable t) {
                return 0.0f;
            }
        }
    }
}
