/*
 * Consumer adapter that casts each value it receives to LayoutInfo and passes it, with its stored
 * channel, to WindowInfoTrackerImpl$windowLayoutInfo$1.a.
 */
package androidx.window.layout;

import app.support.Channel;
import app.support.Consumer2;
import app.support.LayoutInfo;

import kotlinx.coroutines.channels.BufferedChannel;

public final class b implements Consumer2 {
    public final Channel a;

    public b(BufferedChannel channel) {
        this.a = channel;
    }

    @Override
    public final void accept(Object value) {
        WindowInfoTrackerImpl$windowLayoutInfo$1.a(this.a, (LayoutInfo) value);
    }
}
