/*
 * A FrameLayout that inflates the gift-history binding into itself as soon as it is built and
 * stores a no-argument action that a caller can set. The four constructors all end in the
 * three-argument one: the one- and two-argument forms pass a mask to the default-argument form,
 * which picks the attrs and a style of 0.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy;

import support.Function0;
import app.support.GiftHistoryBinding;
import kotlin.jvm.internal.Intrinsics;
import app.support.UnitValue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftHistoryEmptyEpoxyView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * This initializer runs right after super(...) returns in the three-argument constructor, so
     * getContext() already gives the context passed in.
     */
    public final GiftHistoryBinding binding = GiftHistoryBinding.inflate(LayoutInflater.from(getContext()), this);
    /**
     * The setter stores any value unchanged, null included, and nothing in this class calls it.
     */
    public Function0<UnitValue> actionOnClickingHistoryItem;

    // Default-argument constructor: bit 2 of mask drops attrs, the style is always 0.
    public GiftHistoryEmptyEpoxyView(Context context, AttributeSet attrs, int mask, int marker) {
        // Worked masks: the one-argument constructor passes 6, and 6 & 2 = 2, so attrs becomes
        // null; the two-argument one passes 4, and 4 & 2 = 0, so the caller's attrs are kept.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public GiftHistoryEmptyEpoxyView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public GiftHistoryEmptyEpoxyView(Context context) {
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public GiftHistoryEmptyEpoxyView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public final void setActionOnClickingHistoryItem(Function0<UnitValue> actionOnClickingHistoryItem) {
        this.actionOnClickingHistoryItem = actionOnClickingHistoryItem;
    }
}
