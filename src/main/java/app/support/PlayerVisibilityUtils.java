/*
 * Computes what fraction of a player's view area is visible on screen, as the global visible rect
 * area divided by the drawing rect area. A null parent, a view that is not visible or a zero-size
 * view gives 0; for example, a 100x200 view with 100x50 visible gives 0.25.
 */
package app.support;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import im.ene.toro.ToroPlayer;

public final class PlayerVisibilityUtils {
	public static float calculateVisibleFraction(ToroPlayer toroPlayer, ViewParent viewParent) {
		if (viewParent != null) {
			View playerView = toroPlayer.getPlayerView();
			Rect drawingRect = new Rect();
			playerView.getDrawingRect(drawingRect);
			int originSize = drawingRect.width() * drawingRect.height();
			Rect visibleRect = new Rect();
			if (playerView.getGlobalVisibleRect(visibleRect, new Point()) && originSize > 0) {
				int visibleSize = visibleRect.height() * visibleRect.width();
				return (float) visibleSize / (float) originSize;
			}
		}
		return 0f;
	}
}
