/*
 * A FrameLayout for one gift history chip. It inflates a gift history binding into itself and
 * holds the chip model plus a click action that receives a Long. Both are set through setters that
 * only store them for later reads.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history;

import app.support.GiftHistoryBinding;
import app.support.GiftHistoryChip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftHistoryEpoxyView extends FrameLayout {
    /**
     * Null until setChipModel is called. getChipModel returns whatever was stored last.
     */
    public GiftHistoryChip chipModel;
    public final GiftHistoryBinding binding;
    /**
     * The action takes a Long argument and is null until setActionOnClickingHistoryItem is called.
     */
    public kotlin.jvm.functions.Function1<? super Long, kotlin.Unit> actionOnClickingHistoryItem;

    public GiftHistoryEpoxyView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        this.binding = GiftHistoryBinding.inflate(LayoutInflater.from(this.getContext()), this);
    }

    public GiftHistoryEpoxyView(Context c) {
        this(c, null, 0);
    }

    public GiftHistoryEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public final GiftHistoryChip getChipModel() {
        return this.chipModel;
    }

    public final void setActionOnClickingHistoryItem(final kotlin.jvm.functions.Function1<? super Long, kotlin.Unit> actionOnClickingHistoryItem) {
        this.actionOnClickingHistoryItem = actionOnClickingHistoryItem;
    }

    public final void setChipModel(final GiftHistoryChip chipModel) {
        this.chipModel = chipModel;
    }
}
