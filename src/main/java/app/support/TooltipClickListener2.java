/*
 * Click listener whose onClick only reads TwoButtonTooltipView.DEFAULT_VALUE into a local and
 * takes no other action.
 */
package app.support;

import android.view.View;

import com.telvazo.common.tooltip.TwoButtonTooltipView;

public final class TooltipClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int i = TwoButtonTooltipView.DEFAULT_VALUE;
    }
}
