// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/** The bar holding the player's buttons. */
public class BrightcoveControlBar extends LinearLayout {
    public BrightcoveControlBar(Context context) {
        super(context);
    }

    public BrightcoveControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true lays the buttons out from the start, false centres them. */
    public void setAlign(boolean alignStart) {
        setGravity(alignStart ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }
}
