/*
 * Observer whose behavior is picked by kind. Kind 0 forwards each value to a Function1 target. Any
 * other kind treats the target as a LiveStreamViewModel and restarts its chat authentication
 * timer.
 */
package com.telvazo.live.legacy.features.livestream;

import kotlin.jvm.functions.Function1;
import app.support.ChatAuthTask;
import app.support.LogHub;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.data.model.api.FullStreamData;

import java.util.Timer;

public final class StreamEventObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public StreamEventObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // The target must be a Function1 for this kind; any other type fails the cast.
            case 0:
                ((Function1) this.target).invoke(obj);
                return;
            default:
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(liveStreamViewModel, "this$0");
                StringBuilder builder = new StringBuilder().append("chat_socket connect chat room ID ");
                FullStreamData fullStreamData = (FullStreamData) liveStreamViewModel.getStreamData().getValue();
                builder.append(fullStreamData != null ? fullStreamData.getTitle() : null);
                LogHub.debug(builder.toString());
                // Cancels the previous timer first, so repeated events leave only one repeating
                // task running.
                Timer timer = liveStreamViewModel.timer;
                if (timer != null) {
                    timer.cancel();
                }
                Timer timer2 = new Timer(false);
                // Runs ChatAuthTask immediately and then every 6000 ms on a non-daemon timer
                // thread.
                timer2.scheduleAtFixedRate(new ChatAuthTask(liveStreamViewModel), 0L, 6000L);
                liveStreamViewModel.timer = timer2;
                liveStreamViewModel.stopReconnect();
                return;
        }
    }
}
