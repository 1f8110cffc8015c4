/*
 * View that inflates a layout with one description TextView and shows a stored see-more text in it
 * when setFeedTitle is called. setSeeMoreText must run first, because the getter throws while the
 * text is unset and the setter rejects null.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;

public final class SeeMoreTextEpoxyView extends ConstraintLayout {

    public final TextView descriptionView;

    public CharSequence seeMoreText;

    public SeeMoreTextEpoxyView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set is passed on as null.
        this(context, null, 6, 0);
    }

    public final CharSequence getSeeMoreText() {
        CharSequence charSequence = this.seeMoreText;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException("seeMoreText");
        throw null;
    }

    /**
     * The getter throws if setSeeMoreText has not run yet.
     */
    public final void setFeedTitle() {
        this.descriptionView.setText(getSeeMoreText());
    }

    public final void setSeeMoreText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<set-?>");
        this.seeMoreText = charSequence;
    }

    public SeeMoreTextEpoxyView(Context context, AttributeSet attributeSet) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the given attribute set is kept.
        this(context, attributeSet, 4, 0);
    }

    public SeeMoreTextEpoxyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the layout into this view first; the lookup then throws if the layout lacks the
        // description id.
        View.inflate(context, R.layout.see_more_text_layout, this);
        View findViewById = findViewById(R.id.tv_see_more_description);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_see_more_description)");
        this.descriptionView = (TextView) findViewById;
    }

    // Default-argument entry point: bit 2 of the mask drops the attribute set; the style is always 0.
    public SeeMoreTextEpoxyView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }
}
