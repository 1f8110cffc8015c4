/*
 * Chooses click behaviour from the mode fixed at construction; mode 0 writes a verbose "Expand"
 * log line.
 */
package app.support;

import android.view.View;

import com.telvazo.android.downloads.view.HomeDownloadsFragment2;
import com.telvazo.common.tooltip.CustomTooltipView;

public final class ViewClickListener implements View.OnClickListener {


	public final int mode;

	public ViewClickListener(int mode) {
		this.mode = mode;
	}


	@Override
	public void onClick(View view) {
		// Modes other than 0 produce no log output.
		switch (mode) {
			case 0:
				LogHub.verbose("Expand");
				break;
			case 1:
				int FETCH_DOWNLOADS_DATA = HomeDownloadsFragment2.INITIAL_COUNT;
				break;
			default:
				int DEFAULT_VALUE = CustomTooltipView.DEFAULT_VALUE;
		}
	}
}
