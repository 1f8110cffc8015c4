/*
 * Row view for one leaderboard entry. It inflates its binding into itself on construction and
 * holds the entry, its position, the value unit and the leaderboard type, the same four values the
 * controller sets on each item model. The entry and the two strings start unset, and their getters
 * throw until the matching setter has stored a value. Whatever binds this view must therefore call
 * those setters before anything reads the fields.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.leaderboard;

import app.support.LeaderboardEntry;
import app.support.GiftLeaderboardEpoxyViewBinding;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftLeaderboardEpoxyView extends FrameLayout {

    public final GiftLeaderboardEpoxyViewBinding binding;
    public LeaderboardEntry model;

    /**
     * Plain int with no unset check, so it reads 0 until setPosition is called.
     */
    public int position;

    public String valueUnit;

    public String leaderboardType;

    // Default-arguments constructor: bit 2 of the mask means attrs was left out
    public GiftLeaderboardEpoxyView(final Context context, final AttributeSet attrs, int defaultsMask, int marker) {
        // Bit value 2 drops attrs. The one-argument constructor passes 6, and 6 & 2 = 2 gives
        // null. The two-argument constructor passes 4, and 4 & 2 = 0 keeps attrs. defStyleAttr is
        // always 0 and marker is ignored.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public GiftLeaderboardEpoxyView(Context c, AttributeSet attrs, int i) {
        super(c, attrs, i);
        Intrinsics.checkNotNullParameter(c, "c");
        // Inflates into this view as parent, so the layout's contents become children of this
        // FrameLayout; getContext() is already usable because super has run.
        this.binding = GiftLeaderboardEpoxyViewBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public GiftLeaderboardEpoxyView(Context c) {
        this(c, null, 6, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    public GiftLeaderboardEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    public final String getLeaderboardType() {
        String leaderboardType = this.leaderboardType;
        if (leaderboardType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leaderboardType");
            throw null;
        }
        return leaderboardType;
    }

    public final LeaderboardEntry getModel() {
        LeaderboardEntry model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return model;
    }

    public final String getValueUnit() {
        String valueUnit = this.valueUnit;
        if (valueUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueUnit");
            throw null;
        }
        return valueUnit;
    }

    /**
     * Like the other object setters, it rejects null, which is what lets the getters treat null as
     * never set.
     */
    public final void setLeaderboardType(String leaderboardType) {
        Intrinsics.checkNotNullParameter(leaderboardType, "<set-?>");
        this.leaderboardType = leaderboardType;
    }

    public final void setModel(LeaderboardEntry model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setValueUnit(String valueUnit) {
        Intrinsics.checkNotNullParameter(valueUnit, "<set-?>");
        this.valueUnit = valueUnit;
    }
}
