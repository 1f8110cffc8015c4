package com.telvazo.android.presentation.home.fragment.exploretab.item;

/**
 * Unknown is the fallback beside the two orientations.
 */
public enum StreamingOrientation {
    Landscape,
    Portrait,
    Unknown
}
