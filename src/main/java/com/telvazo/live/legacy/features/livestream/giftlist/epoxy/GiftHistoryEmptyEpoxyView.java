/*
 * A FrameLayout that inflates a gift history binding into itself when it is built. It holds a
 * no-argument callback, set through setActionOnClickingHistoryItem, for other code to read.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy;

import app.support.GiftHistoryBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftHistoryEmptyEpoxyView extends FrameLayout {
    public final GiftHistoryBinding binding;
    /**
     * Null until setActionOnClickingHistoryItem is called. The setter only stores the callback.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onHistoryItemClick;

    public GiftHistoryEmptyEpoxyView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        this.binding = GiftHistoryBinding.inflate(LayoutInflater.from(this.getContext()), this);
    }

    public GiftHistoryEmptyEpoxyView(Context c) {
        this(c, null, 0);
    }

    public GiftHistoryEmptyEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public final void setActionOnClickingHistoryItem(final kotlin.jvm.functions.Function0<kotlin.Unit> onHistoryItemClick) {
        this.onHistoryItemClick = onHistoryItemClick;
    }
}
