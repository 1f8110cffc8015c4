/*
 * Builds an ExoPlayer load control that buffers 15 to 50 s ahead and plays once 2.5 s are
 * buffered, also after a rebuffer.
 */
package com.telvazo.live.legacy.features.livestream.video

import com.google.android.exoplayer2.DefaultLoadControl

object LoadControlFactory : () -> DefaultLoadControl {
    override fun invoke(): DefaultLoadControl {
        return DefaultLoadControl.Builder().setBufferDurationsMs(15000, 50000, 2500, 2500).createDefaultLoadControl()
    }
}
