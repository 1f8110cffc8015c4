/*
 * Fixed picture-in-picture settings: enter PiP when the user leaves, use a 16:9 window, and show
 * captions at half scale.
 */
package com.telvazo.android.presentation.video.datamodel;

import android.util.Rational;

public class GoPlayVideoConfig {
    public static final boolean PIP_USER_LEAVE_ENABLED = true;
    public static final Rational PIP_ASPECT_RATIO = new Rational(16, 9);
    public static final boolean PIP_CC_ENABLED = true;
    public static final float PIP_CC_SCALE = 0.5f;
}
