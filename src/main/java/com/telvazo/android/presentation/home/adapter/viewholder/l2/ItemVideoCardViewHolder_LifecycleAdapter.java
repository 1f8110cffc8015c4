/*
 * Routes lifecycle events from an owner to one ItemVideoCardViewHolder: ON_RESUME calls its resume
 * handler, ON_PAUSE calls its pause handler, and every other event does nothing.
 */
package com.telvazo.android.presentation.home.adapter.viewholder.l2;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ItemVideoCardViewHolder_LifecycleAdapter implements GeneratedAdapter {
    public final ItemVideoCardViewHolder holder;

    public ItemVideoCardViewHolder_LifecycleAdapter(ItemVideoCardViewHolder holder) {
        this.holder = holder;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for the any-event pass return at once, since the holder has no handler for
        // it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, a handler runs only if the logger approves it, so it runs once per
            // event even when it is reached through several adapters.
            if (!hasLogger || logger.approveCall("onLifecycleComponentResume", 1)) {
                this.holder.onLifecycleComponentResume();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onLifecycleComponentPause", 1))) {
            this.holder.onLifecycleComponentPause();
        }
    }
}
