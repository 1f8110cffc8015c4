/*
 * Cell for the user's own co-host slot: a FrameLayout that inflates user_cohost_view under a fixed
 * dark pink theme and binds it through CohostViewBinding. It holds the host item being shown, a
 * mute flag and a stop-cohosting callback, each of which is set from outside.
 */
package com.telvazo.live.legacy.features.livestream.cohost.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.CohostViewBinding;
import app.support.HostListItem;
import app.support.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telvazo.live.legacy.R;

public final class YourCoHostEpoxyView extends FrameLayout {
    public final CohostViewBinding binding;
    public Function0<Unit> cb;
    public HostListItem hostListItem;
    public boolean muted;

    public YourCoHostEpoxyView(Context context) {
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public YourCoHostEpoxyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    /**
     * Works like a late-initialized property: reading it before setHostListItem has stored a value
     * throws instead of returning null.
     */
    public final HostListItem getHostListItem() {
        HostListItem hostListItem = this.hostListItem;
        if (hostListItem != null) {
            return hostListItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hostListItem");
        throw null;
    }

    public final void setHostListItem(HostListItem hostListItem) {
        Intrinsics.checkNotNullParameter(hostListItem, "<set-?>");
        this.hostListItem = hostListItem;
    }

    /**
     * Muting hides the video surface container with GONE, and unmuting makes it VISIBLE again.
     */
    private final void setMuteVideoStream(boolean z) {
        this.muted = z;
        View view = this.binding.agoraSurfaceViewContainer;
        Intrinsics.checkNotNullExpressionValue(view, "binding.agoraSurfaceViewContainer");
        view.setVisibility(this.muted ^ true ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores the callback; nothing in this class invokes it.
     */
    public final void setStopCohostingCallback(Function0<Unit> function0) {
        this.cb = function0;
    }

    public YourCoHostEpoxyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "c");
        View inflate = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark)).inflate(R.layout.user_cohost_view, this, false);
        addView(inflate);
        this.binding = CohostViewBinding.bind(inflate);
    }

    // i is a bit mask: bit 2 set means no AttributeSet was supplied
    public YourCoHostEpoxyView(Context context, AttributeSet attributeSet, int i, int i2) {
        // As in the empty cell, mask 6 from the one-argument form nulls the attrs (6 & 2 = 2),
        // while 4 from the two-argument form keeps them; defStyleAttr is always 0.
        this(context, (i & 2) != 0 ? null : attributeSet, 0);
    }
}
