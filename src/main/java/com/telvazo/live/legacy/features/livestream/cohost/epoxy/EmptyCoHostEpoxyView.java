/*
 * Placeholder co-host cell: a FrameLayout that inflates dummy_empty_cohost_view under a fixed dark
 * pink theme and keeps the inflated root in a ViewRootHolder.
 */
package com.telvazo.live.legacy.features.livestream.cohost.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.ViewRootHolder;
import app.support.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telvazo.live.legacy.R;

public final class EmptyCoHostEpoxyView extends FrameLayout {
    /**
     * Nothing in this class reads or calls this callback.
     */
    public Function0<Unit> cb;
    public final ViewRootHolder root;

    public EmptyCoHostEpoxyView(Context context) {
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public EmptyCoHostEpoxyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public EmptyCoHostEpoxyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "c");
        // Inflated with attachToRoot set to false so that the layout's own root view comes back;
        // it is then added explicitly.
        View inflate = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark)).inflate(R.layout.dummy_empty_cohost_view, this, false);
        addView(inflate);
        if (inflate != null) {
            this.root = new ViewRootHolder(inflate);
            return;
        }
        throw new NullPointerException("rootView");
    }

    // i is a bit mask: bit 2 set means no AttributeSet was supplied
    public EmptyCoHostEpoxyView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The one-argument constructor passes 6 and the two-argument one passes 4. Since 6 & 2 is
        // 2, attrs become null; since 4 & 2 is 0, the given attrs are kept. The last argument is
        // ignored, and defStyleAttr is always 0.
        this(context, (i & 2) != 0 ? null : attributeSet, 0);
    }
}
