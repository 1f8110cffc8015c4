/*
 * A FrameLayout for one gift-history chip: it inflates the history binding into itself, holds the
 * chip model and stores an action that takes a Long. The constructors all end in the
 * three-argument one, through the default-argument form and its mask. The chip model is read
 * through a getter that throws until setChipModel has run.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history;

import support.Callback2;
import app.support.GiftHistoryBinding;
import support.GiftHistoryChipModel;
import kotlin.jvm.internal.Intrinsics;
import app.support.UnitValue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftHistoryEpoxyView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;
    public GiftHistoryChipModel chipModel;
    /**
     * The setter stores any value, null included, and this class never calls it.
     */
    public Callback2<? super Long, UnitValue> actionOnClickingHistoryItem;
    /**
     * This initializer runs after super(...) in the three-argument constructor, so getContext() is
     * already the context passed in.
     */
    public final GiftHistoryBinding binding = GiftHistoryBinding.inflate(LayoutInflater.from(getContext()), this);

    // Default-argument constructor: bit 2 of mask drops attrs, the style is always 0.
    public GiftHistoryEpoxyView(Context c, AttributeSet attrs, int mask, int marker) {
        // Mask 6 (from the one-argument constructor) gives 6 & 2 = 2 and drops attrs; mask 4 (from
        // the two-argument constructor) keeps them.
        this(c, (mask & 2) != 0 ? null : attrs, 0);
    }

    public GiftHistoryEpoxyView(
        Context c,
        AttributeSet attrs,
        int defStyle
    ) {
        super(c, attrs, defStyle);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    public GiftHistoryEpoxyView(Context c) {
        this(c, null, 6, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    public GiftHistoryEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    /**
     * Calling this before setChipModel throws an uninitialized-property error.
     */
    public final GiftHistoryChipModel getChipModel() {
        GiftHistoryChipModel chipModel = this.chipModel;
        if (chipModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipModel");
            throw null;
        }
        return chipModel;
    }

    public final void setActionOnClickingHistoryItem(Callback2<? super Long, UnitValue> actionOnClickingHistoryItem) {
        this.actionOnClickingHistoryItem = actionOnClickingHistoryItem;
    }

    public final void setChipModel(GiftHistoryChipModel chipModel) {
        // Null is refused, so the chip model can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(chipModel, "<set-?>");
        this.chipModel = chipModel;
    }
}
