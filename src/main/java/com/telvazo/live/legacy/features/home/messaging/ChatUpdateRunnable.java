/*
 * Holds a fragment and an action code, and when run performs one of two UI updates on that
 * fragment. Action 0 casts the fragment to MessagingPublicChat and hands it to its scroll-update
 * routine. Any other value casts it to MessagingPrivateChat and switches that screen from the menu
 * and chat list to the create/join panel with an animated transition. The caller must pair the
 * code with the matching fragment type, or the cast throws ClassCastException.
 */
package com.telvazo.live.legacy.features.home.messaging;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.support.ChatListBinding;
import app.support.ViewHelper;
import app.support.Intrinsics;

public final class ChatUpdateRunnable implements Runnable {
    public final Fragment fragment;
    /**
     * Only 0 selects the public-chat branch; every other value, negative ones included, falls to
     * the default branch.
     */
    public final int action;

    public ChatUpdateRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: scroll update of the public chat; otherwise the private chat switches to the create/join view
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MessagingPublicChat$scrollUpdateRunnable$2.runScrollUpdate((MessagingPublicChat) this.fragment);
                return;
            default:
                MessagingPrivateChat messagingPrivateChat = (MessagingPrivateChat) this.fragment;
                int i = MessagingPrivateChat.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(messagingPrivateChat, "this$0");
                // The binding is re-read from the fragment before each step, and each read is
                // null-checked again.
                ChatListBinding chatListBinding = messagingPrivateChat.binding;
                if (chatListBinding != null) {
                    // Starting the delayed transition before the visibility changes lets the
                    // framework animate the switch from the old panels to the new one.
                    androidx.transition.TransitionManager.beginDelayedTransition(chatListBinding.root, null);
                    ChatListBinding chatListBinding2 = messagingPrivateChat.binding;
                    if (chatListBinding2 != null) {
                        View view = chatListBinding2.inMenu.root;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.inMenu.root");
                        // 8 is View.GONE, so the hidden menu and chat list also give up their
                        // layout space to the create/join panel.
                        view.setVisibility(8);
                        ChatListBinding chatListBinding3 = messagingPrivateChat.binding;
                        if (chatListBinding3 != null) {
                            View view2 = chatListBinding3.inChatList.root;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.inChatList.root");
                            view2.setVisibility(8);
                            ChatListBinding chatListBinding4 = messagingPrivateChat.binding;
                            if (chatListBinding4 != null) {
                                ConstraintLayout constraintLayout = chatListBinding4.inCreateJoin.root;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.inCreateJoin.root");
                                ViewHelper.show(constraintLayout);
                                return;
                            }
                            throw null;
                        }
                        throw null;
                    }
                    throw null;
                }
                // throw null raises a NullPointerException, so this branch may run only while the
                // fragment's binding is set, which is between view creation and view destruction.
                throw null;
        }
    }
}
