/*
 * Runs one of two fragment actions chosen by the kind given at construction. Kind 0 hides the
 * shout box through ShoutBoxShowCallback, and every other value resumes the renderers of the
 * binding's floating view.
 */
package com.telvazo.live.legacy.features.livestream.messaging;

import app.support.LiveStreamMessageActionsBinding;

import app.support.FragmentMessageActionsBinding;
import app.support.Intrinsics;

/**
 * Runnables posted by LiveStreamMessageActionsFragment; kind selects the action.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final LiveStreamMessageActionsFragment fragment;

    public ActionRunnable(int kind, LiveStreamMessageActionsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ShoutBoxShowCallback.Companion.hideShoutBox(fragment);
                break;
            default:
                LiveStreamMessageActionsFragment this$0 = fragment;
                int i = LiveStreamMessageActionsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Throws if the fragment's binding is not set when the runnable runs, so it must
                // run while that binding is live.
                LiveStreamMessageActionsBinding fragmentMessageActionsBinding = this$0.binding;
                if (fragmentMessageActionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentMessageActionsBinding.floatingView.resumeRenderers();
                break;
        }
    }
}
