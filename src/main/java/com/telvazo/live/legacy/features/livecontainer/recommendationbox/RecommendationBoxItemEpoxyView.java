/*
 * Inflates one recommendation card under the AsphaltAloha pink dark theme, checks that each
 * required child exists, and packs them into a binding, throwing if any is absent. Callers then
 * set the event to show and a click listener; these are plain fields that the matching Epoxy model
 * reads while binding, so the event must be set before getSwipeupEvent is called. The nested
 * interface reports clicks on the whole card or on the performer row, each carrying the current
 * event.
 */
package com.telvazo.live.legacy.features.livecontainer.recommendationbox;

import android.view.ContextThemeWrapper;
import kotlin.jvm.internal.Intrinsics;
import support.RecommendationBoxItemBinding;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.data.models.swipeup.SwipeupEvents;
import com.telvazo.live.legacy.R;

public final class RecommendationBoxItemEpoxyView extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;
    public final RecommendationBoxItemBinding binding;
    /**
     * May be null; the click handlers set by the model check it before calling.
     */
    public RecommendationItemClickListener clickListener;
    /**
     * Null until set; read it through getSwipeupEvent, which throws while it is still null.
     */
    public SwipeupEvents swipeupEvent;

    public interface RecommendationItemClickListener {
        void onItemClicked(SwipeupEvents swipeupEvents);

        void onPerformerClicked(SwipeupEvents swipeupEvents);
    }

    public RecommendationBoxItemEpoxyView(Context c, AttributeSet a, int s) {
        super(c, a, s);
        // Inflating through a ContextThemeWrapper applies the theme to this subtree only;
        // attachToRoot is false, so the root is added explicitly on the next line and kept as a
        // handle for the child lookups.
        View root = LayoutInflater.from(new ContextThemeWrapper(getContext(),
                com.obvaria.asphalt.aloha.R.style.AsphaltAloha_PinkThemeDark))
                .inflate(R.layout.item_live_recommendation_box, this, false);
        addView(root);
        // Looks up every required child in turn; the id of the first missing one is reported.
        int missingId = R.id.cv_recommendation;
        CardView cvRecommendation = (CardView) ViewFinder2.findChildViewById(missingId, root);
        if (cvRecommendation != null) {
            missingId = R.id.live_indicator_label;
            AlohaTextView liveIndicatorLabel = (AlohaTextView) ViewFinder2.findChildViewById(missingId, root);
            if (liveIndicatorLabel != null) {
                missingId = R.id.ll_profile_performer;
                LinearLayout llProfilePerformer = (LinearLayout) ViewFinder2.findChildViewById(missingId, root);
                if (llProfilePerformer != null) {
                    missingId = R.id.recommendation_image;
                    ImageView recommendationImage = (ImageView) ViewFinder2.findChildViewById(missingId, root);
                    if (recommendationImage != null) {
                        missingId = R.id.recommendation_image_container;
                        ConstraintLayout recommendationImageContainer = (ConstraintLayout) ViewFinder2.findChildViewById(missingId, root);
                        if (recommendationImageContainer != null) {
                            missingId = R.id.recommendation_performer_image;
                            AppCompatImageView recommendationPerformerImage = (AppCompatImageView) ViewFinder2.findChildViewById(missingId, root);
                            if (recommendationPerformerImage != null) {
                                missingId = R.id.recommendation_performer_name;
                                AppCompatTextView recommendationPerformerName = (AppCompatTextView) ViewFinder2.findChildViewById(missingId, root);
                                if (recommendationPerformerName != null) {
                                    missingId = R.id.recommendation_title;
                                    AppCompatTextView recommendationTitle = (AppCompatTextView) ViewFinder2.findChildViewById(missingId, root);
                                    if (recommendationTitle != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element must be one or this cast fails.
                                        this.binding = new RecommendationBoxItemBinding((ConstraintLayout) root, cvRecommendation,
                                                liveIndicatorLabel, llProfilePerformer, recommendationImage,
                                                recommendationImageContainer, recommendationPerformerImage,
                                                recommendationPerformerName, recommendationTitle);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that child's id, so a
        // missing recommendation_title reports that resource name in the exception.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Bit 2 of the mask drops the attribute set; the style is always 0.
    public RecommendationBoxItemEpoxyView(Context context, AttributeSet attributeSet, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public RecommendationBoxItemEpoxyView(Context c, AttributeSet a) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the given attribute set is passed on.
        this(c, a, 4, 0);
    }

    public RecommendationBoxItemEpoxyView(Context c) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set is dropped, which matches the
        // null passed here.
        this(c, null, 6, 0);
    }

    public final SwipeupEvents getSwipeupEvent() {
        SwipeupEvents swipeupEvents = this.swipeupEvent;
        if (swipeupEvents != null) {
            return swipeupEvents;
        }
        // Kotlin's Intrinsics throws UninitializedPropertyAccessException here, so the following
        // throw is never reached; it only lets the method end without returning a value.
        Intrinsics.throwUninitializedPropertyAccessException("swipeupEvent");
        throw null;
    }

    public final void setClickListener(RecommendationItemClickListener recommendationItemClickListener) {
        this.clickListener = recommendationItemClickListener;
    }

    public final void setSwipeupEvent(SwipeupEvents swipeupEvents) {
        this.swipeupEvent = swipeupEvents;
    }
}
