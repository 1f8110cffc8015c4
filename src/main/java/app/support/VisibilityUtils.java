/*
 * Helpers for toro players: a global-visibility test for a player's view, and comparators that
 * sort players by player order and integers in ascending order. The visibility test writes into
 * shared static Rect and Point objects.
 */
package app.support;

import android.graphics.Point;
import android.graphics.Rect;

import im.ene.toro.ToroPlayer;

import java.util.Comparator;

public final class VisibilityUtils {

    /**
     * Overwritten by each isPlayerVisible call, so after a call it holds that player's visible
     * area until the next call.
     */
    public static final Rect visibleRect = new Rect();
    public static final Point visibleOffset = new Point();

    public static boolean isPlayerVisible(ToroPlayer player) {
        boolean isVisible = false;
        // Cleared first, so a player that is not a ViewPlayer leaves an empty rectangle instead of
        // the previous result.
        visibleRect.setEmpty();
        visibleOffset.set(0, 0);

        if (player instanceof ViewPlayer) {
            isVisible = player.getPlayerView().getGlobalVisibleRect(visibleRect, visibleOffset);
        }

        return isVisible;
    }

    /**
     * A {@link Comparator} to sort Players by ascending order.
     */
    public static Comparator<ToroPlayer> playerOrderAscending = new Comparator<ToroPlayer>() {
        @Override
        public final int compare(ToroPlayer o1, ToroPlayer o2) {
            int p1 = o1.getPlayerOrder();
            int p2 = o2.getPlayerOrder();
            // Compares directly instead of subtracting, which could overflow for orders far apart.
            // For example, orders 2 and 5 give -1.
            return p1 < p2 ? -1 : p1 == p2 ? 0 : 1;
        }
    };

    /**
     * A {@link Comparator} to sort {@link Integer} by ascending order.
     */
    public static final Comparator<Integer> integerAscending = new Comparator<Integer>() {
        @Override
        public final int compare(Integer o1, Integer o2) {
            // A null element throws NullPointerException.
            return o1.compareTo(o2);
        }
    };
}
