/*
 * Shared string constants: one key string and a " | " separator.
 */
package com.telvazo.android.presentation.video.datamodel;

public class GoPlayVideoConstants {
    public static final String KEY_GO_VIDEO_MODEL_DATA = "gpvideomodel";
    public static final String SEPARATOR = " | ";
}
