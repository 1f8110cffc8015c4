/*
 * Adapts a stored target to a ListenerSet event, so each listener is handed to one of two
 * CastPlayer static helpers chosen by kind.
 */
package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CastEventInvoker implements ListenerSet.Event {

    public final int kind;

    public final Object target;

    public CastEventInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        // Any nonzero kind treats target as a CastPlayer, while kind 0 treats it as a Timeline; a
        // mismatched kind fails with ClassCastException.
        if (this.kind != 0) {
            CastPlayer.j((CastPlayer) this.target, (Player.EventListener) obj);
        } else {
            CastPlayer.e((Timeline) this.target, (Player.EventListener) obj);
        }
    }
}
