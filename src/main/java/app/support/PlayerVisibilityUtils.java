package app.support;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import im.ene.toro.ToroPlayer;

public final class PlayerVisibilityUtils {
	/**
	 * Visible area over drawing area. For example, a 1000x500 view showing 1000x250 gives 0.5.
	 * Returns 0 with no parent, no visible part, or zero size.
	 */
	public static float calculateVisibleFraction(ToroPlayer toroPlayer, ViewParent viewParent) {
		if (viewParent != null) {
			View playerView = toroPlayer.getPlayerView();
			Rect s1 = new Rect();
			playerView.getDrawingRect(s1);
			int originSize = s1.width() * s1.height();
			Rect s2 = new Rect();
			if (playerView.getGlobalVisibleRect(s2, new Point()) && originSize > 0) {
				int visibleSize = s2.height() * s2.width();
				float fraction = (float) visibleSize / (float) originSize;
				return fraction;
			}
		}
		return 0f;
	}
}
