/*
 * One-shot layout listener: after the first layout of its view it detaches itself and adds a
 * window-insets listener on the MessageActionsFragment root view that updates the floating spawn
 * point from that view.
 */
package com.telvazo.live.legacy.features.home.messaging;

import app.support.Intrinsics;

import android.view.View;

import com.telvazo.common.ext.ViewExtKt;

public final class FloatingSpawnPointLayoutListener implements View.OnLayoutChangeListener {
    public final MessageActionsFragment fragment;

    public FloatingSpawnPointLayoutListener(MessageActionsFragment messageActionsFragment) {
        this.fragment = messageActionsFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Detaching here limits each attachment to one insets listener, however often the view
        // lays out; requireView throws if the fragment has no view.
        view.removeOnLayoutChangeListener(this);
        View requireView = this.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        ViewExtKt.addWindowInsetsListener(requireView, new MessageActionsFragment$updateFloatingSpawnPoint$1$1(view, this.fragment));
    }
}
