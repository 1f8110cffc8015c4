/*
 * Builds the "see more" tile: it inflates its layout under the AsphaltAloha pink dark theme,
 * requires both of its children to be present, and throws with the first missing child's resource
 * name otherwise. The short constructors pass through the mask constructor to the three-argument
 * one, and a no-argument Kotlin callback can be stored for callers to use.
 */
package com.telvazo.live.legacy.features.livecontainer.recommendationbox;

import android.view.ContextThemeWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import support.RecommendationBoxSeeMoreItemBinding;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;

public final class RecommendationBoxSeeMoreItemEpoxy extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;
    public final RecommendationBoxSeeMoreItemBinding binding;
    /**
     * Kotlin no-argument callback stored by setClickListener; may be null.
     */
    public Function0<Unit> clickListener;

    public RecommendationBoxSeeMoreItemEpoxy(Context c, AttributeSet a, int s) {
        super(c, a, s);
        View root = LayoutInflater.from(new ContextThemeWrapper(getContext(),
                com.obvaria.asphalt.aloha.R.style.AsphaltAloha_PinkThemeDark))
                .inflate(R.layout.item_live_recommendation_see_more, this, false);
        addView(root);
        // Both children must exist; the id of the first missing one is reported.
        int missingId = R.id.cl_see_more;
        if (ViewFinder2.findChildViewById(missingId, root) != null) {
            missingId = R.id.iv_see_more;
            if (ViewFinder2.findChildViewById(missingId, root) != null) {
                // Only the root goes into the binding; the two children are looked up just to
                // prove they exist.
                this.binding = new RecommendationBoxSeeMoreItemBinding((ConstraintLayout) root);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Bit 2 of the mask drops the attribute set; the style is always 0.
    public RecommendationBoxSeeMoreItemEpoxy(Context context, AttributeSet attributeSet, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public RecommendationBoxSeeMoreItemEpoxy(Context c, AttributeSet a) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the attribute set is kept.
        this(c, a, 4, 0);
    }

    public RecommendationBoxSeeMoreItemEpoxy(Context c) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attributes are dropped, matching the null
        // passed here.
        this(c, null, 6, 0);
    }

    public final void setClickListener(Function0<Unit> function0) {
        this.clickListener = function0;
    }
}
