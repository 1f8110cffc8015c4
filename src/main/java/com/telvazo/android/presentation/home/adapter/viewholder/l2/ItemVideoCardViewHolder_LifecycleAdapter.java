package com.telvazo.android.presentation.home.adapter.viewholder.l2;

import app.support.CallLogger;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

/**
 * Routes lifecycle events to the holder; only ON_RESUME and ON_PAUSE reach it.
 */
public class ItemVideoCardViewHolder_LifecycleAdapter implements GeneratedAdapter {
    public final ItemVideoCardViewHolder holder;

    public ItemVideoCardViewHolder_LifecycleAdapter(ItemVideoCardViewHolder holder) {
        this.holder = holder;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void a(Lifecycle.Event event, boolean onAny, CallLogger logger) {
        boolean hasLogger = logger != null;
        // Calls for the any-event pass are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, a handler runs only if the logger approves its name; without one it
            // always runs.
            if (!hasLogger || logger.approveCall("onLifecycleComponentResume")) {
                this.holder.onLifecycleComponentResume();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onLifecycleComponentPause"))) {
            this.holder.onLifecycleComponentPause();
        }
    }
}
