/*
 * Holds up to four sender labels: the three most recent super VG senders plus one label for the
 * sender sliding out. setRecentSendersList copies the given items into recentSenders, and
 * mapItemsToViews binds positions 0 to 3 to the latest, second, third and animated-out labels.
 * createSlideAnimator builds vertical slide animations whose length comes from
 * commonAnimationDuration at build time. getItemCount reports at most three.
 */
package com.telvazo.live.legacy.features.livestream.supervg.custom;

import app.support.StringFormats;
import app.support.Intrinsics;
import app.support.LastThreeSendersListBinding;
import app.support.SenderNameItem;
import app.support.SlideAnimatorListener;
import app.support.ViewFinder2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Custom view for displaying the last three super VG senders,
 * with slide animations for the sender labels.
 */
public final class LastThreeSendersListView extends FrameLayout {
    /**
     * Created in the constructor from the inflated layout. Construction fails if any of the four
     * labels is missing.
     */
    public final LastThreeSendersListBinding binding;

    public ObjectAnimator firstSlideAnimator;
    public ObjectAnimator secondSlideAnimator;
    public ObjectAnimator thirdSlideAnimator;
    public ObjectAnimator fourthSlideAnimator;

    /**
     * One linear interpolator is shared by every animator this view creates.
     */
    public final LinearInterpolator interpolator = new LinearInterpolator();
    public final ArrayList<SenderNameItem> recentSenders = new ArrayList<>();
    /**
     * Set once in the constructor to the negated dpToPx result for 18, so it is negative.
     */
    public final float translationOffset;
    /**
     * Slide duration in milliseconds, 75 by default. It is read each time createSlideAnimator
     * runs.
     */
    public long commonAnimationDuration = 75;

    // Bit 2 of flags means the attribute set was omitted.
    public LastThreeSendersListView(Context context, AttributeSet attrs, int flags, int unused) {
        // Example: flags 6 has bit 2 set, so attrs becomes null, while flags 4 does not, so attrs
        // passes through. The last argument is ignored, and defStyleAttr is always 0 on this path.
        this(context, (flags & 2) != 0 ? null : attrs, 0);
    }

    public LastThreeSendersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "c");
        // The layout is inflated without attaching and then added by hand, so its root becomes
        // this frame's child before the labels are looked up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_last_three_senders_list_view, this, false);
        addView(view);
        int id = R.id.animated_out_sender;
        // The four labels are looked up in order, and id always holds the one last tried, so a
        // missing label falls through with its own id.
        AppCompatTextView animatedOutSender = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
        if (animatedOutSender != null) {
            id = R.id.latest_sender;
            AppCompatTextView latestSender = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
            if (latestSender != null) {
                id = R.id.second_latest_sender;
                AppCompatTextView secondLatestSender = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
                if (secondLatestSender != null) {
                    id = R.id.third_latest_sender;
                    AppCompatTextView thirdLatestSender = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
                    if (thirdLatestSender != null) {
                        binding = new LastThreeSendersListBinding((ConstraintLayout) view, animatedOutSender, latestSender, secondLatestSender, thirdLatestSender);
                        Context context1 = getContext();
                        translationOffset = -StringFormats.dpToPx(context1, "context", 18, context1);
                        return;
                    }
                }
            }
        }
        // The exception names the first missing label. For example, a layout without
        // second_latest_sender fails with that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LastThreeSendersListView(Context context) {
        // Passes flags 6, which drops attrs and forwards defStyleAttr 0.
        this(context, (AttributeSet)null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    public LastThreeSendersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(context, "c");
    }

    /**
     * X animates from 0 to 0, so only Y moves, from startY back to 0. The duration is fixed at
     * creation, so later setCommonAnimationDuration calls affect only new animators.
     */
    public final ObjectAnimator createSlideAnimator(float startY, AppCompatTextView view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0F, 0.0F),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, 0.0F));
        animator.setDuration(commonAnimationDuration);
        animator.setInterpolator(interpolator);
        animator.addListener(new SlideAnimatorListener(view));
        return animator;
    }

    public final void mapItemsToViews() {
        // An index with no item hides its view and leaves the old text and tint in place.
        SenderNameItem item = CollectionsKt.getOrNull(this.recentSenders, 0);
        AppCompatTextView view = binding.latestSender;
        int visibility;
        if (item != null) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        if (item != null) {
            view.setText(item.senderName);
            view.setBackgroundTintList(ColorStateList.valueOf(item.tintColor));
        }

        item = CollectionsKt.getOrNull(this.recentSenders, 1);
        view = binding.secondLatestSender;
        if (item != null) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        if (item != null) {
            view.setText(item.senderName);
            view.setBackgroundTintList(ColorStateList.valueOf(item.tintColor));
        }

        item = CollectionsKt.getOrNull(this.recentSenders, 2);
        view = binding.thirdLatestSender;
        if (item != null) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        if (item != null) {
            view.setText(item.senderName);
            view.setBackgroundTintList(ColorStateList.valueOf(item.tintColor));
        }

        // Index 3 goes to animatedOutSender. Items from index 4 onward are not shown anywhere.
        item = CollectionsKt.getOrNull(this.recentSenders, 3);
        view = binding.animatedOutSender;
        if (item != null) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        if (item != null) {
            view.setText(item.senderName);
            view.setBackgroundTintList(ColorStateList.valueOf(item.tintColor));
        }
    }

    /**
     * The given list is copied into recentSenders, so later changes to the caller's list do not
     * reach the views. An empty list hides all four labels.
     */
    public final void setRecentSendersList( List<SenderNameItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.recentSenders.clear();
        this.recentSenders.addAll(list);
        this.mapItemsToViews();
    }

    public final long getCommonAnimationDuration() {
        return commonAnimationDuration;
    }

    public final int getItemCount() {
        // Capped at three, which leaves out the animated-out slot. Five stored items give 3, two
        // give 2, and none gives 0.
        return Math.min(recentSenders.size(), 3);
    }

    public final void setCommonAnimationDuration(long commonAnimationDuration) {
        this.commonAnimationDuration = commonAnimationDuration;
    }
}
