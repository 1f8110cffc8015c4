/*
 * Shows a gift leaderboard in a bottom sheet. The view inflates its layout, makes sure three child
 * views exist, and feeds a RecyclerView through a Groupie GroupAdapter. The constructor puts a
 * single empty-state item into the adapter, so the list shows that placeholder until
 * setLeaderboardItems is called. That method clears the adapter and refills it from the given
 * data, so the adapter field is the state the two share.
 */
package com.telvazo.live.legacy.features.livestream.giftlist;

import app.support.AlohaEmptyBindingFactory;
import app.support.LeaderboardEntry;
import app.support.LeaderboardRankItem;
import app.support.VGLeaderboardData;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.xwray.groupie.GroupAdapter;
import com.telvazo.live.legacy.R;

public final class GiftLeaderboardBottomSheetView extends FrameLayout {
    /**
     * This is the adapter attached to the RecyclerView. Anything added to it from outside shows in
     * the list until the next setLeaderboardItems call clears it.
     */
    public final GroupAdapter controller;

    public GiftLeaderboardBottomSheetView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        // The layout is inflated with attachToRoot false and then added by hand. That way the
        // returned view is the layout's own root, which the cast below relies on.
        final View inflate = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_gift_leaderboard_bottom_sheet, this, false);
        this.addView(inflate);
        AlohaTextView bottomSheetDescription = ((AlohaTextView) ViewFinder2.find(R.id.bottom_sheet_description, inflate));
        // Construction fails at once with a NullPointerException naming the resource if the layout
        // lacks this view. The title and the list below get the same check.
        if (bottomSheetDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.bottom_sheet_description)));
        }
        final AppCompatTextView bottomSheetTitle = ((AppCompatTextView) ViewFinder2.find(R.id.bottom_sheet_title, inflate));
        if (bottomSheetTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.bottom_sheet_title)));
        }
        final RecyclerView giftLeaderboardRv = ((RecyclerView) ViewFinder2.find(R.id.gift_leaderboard_rv, inflate));
        if (giftLeaderboardRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.gift_leaderboard_rv)));
        }
        // The layout's root element must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        final ConstraintLayout root = (ConstraintLayout) inflate;
        final GroupAdapter controller = new GroupAdapter();
        // This placeholder is what the list shows before any leaderboard data arrives.
        controller.add(new AlohaEmptyBindingFactory());
        this.controller = controller;
        giftLeaderboardRv.setAdapter(controller);
    }

    public GiftLeaderboardBottomSheetView(Context c) {
        this(c, null, 0);
    }

    public GiftLeaderboardBottomSheetView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    /**
     * Shows the ranked entries, or a single empty-state item when there are none.
     */
    public final void setLeaderboardItems(VGLeaderboardData leaderboardData) {
        // Clearing first makes each call replace the previous contents instead of appending to
        // them.
        this.controller.clear();
        // leaderboardData and its list must be non-null, or this line throws. An empty list leaves
        // exactly one empty-state item and no rank items.
        if (leaderboardData.getLeaderboard().isEmpty()) {
            this.controller.add(new AlohaEmptyBindingFactory());
            return;
        }
        int n = 0;
        for (final Object next : leaderboardData.getLeaderboard()) {
            final int n2 = n;
            // The counter can only go negative by wrapping past Integer.MAX_VALUE, and in that
            // case the loop stops with an overflow error.
            if (n < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            // Every element must be a LeaderboardEntry, or this cast throws ClassCastException.
            final LeaderboardEntry leaderboardEntry = (LeaderboardEntry) next;
            // The 1-based rank is written back into the caller's entry. For example, the third
            // element gets position 3, and that same value is passed to the rank item.
            leaderboardEntry.position = n2 + 1;
            this.controller.add(new LeaderboardRankItem(leaderboardEntry.position, leaderboardEntry.getUserName(), (float)leaderboardEntry.getPercentage()));
            n = n2 + 1;
        }
    }
}
