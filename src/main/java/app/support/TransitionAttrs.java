/*
 * Framework attribute id arrays used to read transition settings from XML, one array per
 * transition kind. The position of each id in its array is the index at which its value is read
 * back from a TypedArray. Reordering entries changes those indexes for every reader.
 */
package app.support;

import android.annotation.SuppressLint;

public final class TransitionAttrs {

    /**
     * InlinedApi is suppressed because these framework attributes belong to newer API levels, and
     * lint would otherwise warn that their constants are inlined into older builds.
     */
    @SuppressLint({"InlinedApi"})
    public static final int[] fadingModeAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] pathMotionAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] patternPathDataAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] reparentAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] resizeClipAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] slideEdgeAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] transitionAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] transitionOrderingAttrs;
    @SuppressLint({"InlinedApi"})
    public static final int[] transitionVisibilityModeAttrs;

    static {
        // Read-back indexes follow this order: interpolator at 0, duration at 1, startDelay at 2
        // and matchOrder at 3.
        transitionAttrs = new int[] {
                android.R.attr.interpolator,
                android.R.attr.duration,
                android.R.attr.startDelay,
                android.R.attr.matchOrder
        };
        resizeClipAttrs = new int[] {
                android.R.attr.resizeClip
        };
        transitionVisibilityModeAttrs = new int[] {
                android.R.attr.transitionVisibilityMode
        };
        fadingModeAttrs = new int[] {
                android.R.attr.fadingMode
        };
        // reparent is read at index 0 and reparentWithOverlay at index 1.
        reparentAttrs = new int[] {
                android.R.attr.reparent,
                android.R.attr.reparentWithOverlay
        };
        slideEdgeAttrs = new int[] {
                android.R.attr.slideEdge
        };
        transitionOrderingAttrs = new int[] {
                android.R.attr.transitionOrdering
        };
        // Read-back indexes are 0 for the minimum horizontal angle, 1 for the minimum vertical
        // angle and 2 for the maximum angle.
        pathMotionAttrs = new int[] {
                android.R.attr.minimumHorizontalAngle,
                android.R.attr.minimumVerticalAngle,
                android.R.attr.maximumAngle
        };
        patternPathDataAttrs = new int[] {
                android.R.attr.patternPathData
        };
    }
}
