/*
 * Runnable that performs one of two deferred fragment updates, chosen by kind: kind 0 runs the
 * scroll update of a MessagingPrivateChat, and any other value asks the MessageActionsFragment
 * pager to lay out again.
 */
package com.telvazo.live.legacy.features.home.messaging;

import app.support.Intrinsics;
import app.support.MainLayoutBinding;

import androidx.fragment.app.Fragment;

public final class ChatListLayoutRunnable implements Runnable {
    // 0: MessagingPrivateChat scroll update, otherwise MessageActionsFragment pager relayout
    public final int kind;
    public final Fragment fragment;

    public ChatListLayoutRunnable(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the fragment paired with kind 0 is not a
                // MessagingPrivateChat.
                MessagingPrivateChat$scrollUpdateRunnable$2.invokeScrollUpdate((MessagingPrivateChat) this.fragment);
                return;
            default:
                MainLayoutBinding mainLayoutBinding = ((MessageActionsFragment) this.fragment).binding;
                // A null binding never reaches requestLayout; the helper call plus throw null
                // makes that path end in an exception.
                if (mainLayoutBinding != null) {
                    mainLayoutBinding.pager.requestLayout();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
