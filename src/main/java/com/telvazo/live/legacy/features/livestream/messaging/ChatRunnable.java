/*
 * Performs one of three deferred chat-screen actions chosen by kind. Kinds 0 and 1 act on a
 * LiveStreamPrivateChat: 0 opens the keyboard on the create/join dialog's room-name field, and 1
 * swaps the menu and chat list for that dialog. Any other kind asks a LiveStreamPublicChat to
 * scroll if needed.
 */
package com.telvazo.live.legacy.features.livestream.messaging;

import app.support.ChatListBinding;
import app.support.Intrinsics;
import app.support.KeyboardUtils;
import app.support.ViewHelper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

public final class ChatRunnable implements Runnable {

    public final int kind;
    public final Fragment fragment;

    public ChatRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The fragment is cast according to kind. The caller must pair kinds 0 and 1 with
                // a private chat and any other kind with a public chat, or run throws
                // ClassCastException.
                LiveStreamPrivateChat chat = (LiveStreamPrivateChat) fragment;
                int i = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(chat, "this$0");
                ChatListBinding binding = chat.binding;
                if (binding != null) {
                    KeyboardUtils.showKeyboard(chat, binding.createJoinDialog.etRoomName);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                LiveStreamPrivateChat chat2 = (LiveStreamPrivateChat) fragment;
                int j = LiveStreamPrivateChat.defaultType;
                Intrinsics.checkNotNullParameter(chat2, "this$0");
                ChatListBinding binding2 = chat2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The transition begins before the visibility changes so that they animate
                // together on the root. With a null transition the framework uses its default one.
                TransitionManager.beginDelayedTransition(binding2.root, null);
                ChatListBinding binding3 = chat2.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The menu and chat list go GONE before the dialog is shown, so only the dialog
                // stays visible. Each step re-reads the binding and throws if it is unset.
                binding3.menu.getRoot().setVisibility(View.GONE);
                ChatListBinding binding4 = chat2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.chatList.getRoot().setVisibility(View.GONE);
                ChatListBinding binding5 = chat2.binding;
                if (binding5 != null) {
                    ViewHelper.show(binding5.createJoinDialog.getRoot());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                ((LiveStreamPublicChat) fragment).scrollIfNeeded();
                break;
        }
    }
}
