/*
 * Header view that inflates a layout holding a title TextView and an anchor Button. Callers set
 * the title text, anchor text, visibility flag and click listener as fields, then call
 * setFeedTitle to draw them. The text getters throw while their field is unset, so setFeedTitle
 * needs feedTitleText, and also anchorText when the flag is on. Every constructor leads into the
 * three-argument one, which inflates the layout and looks up both children.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2;

import app.support.Intrinsics;
import app.support.ViewClickDispatcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;

public final class FeedTitleHeaderEpoxyView extends ConstraintLayout {

    public static final int DEFAULT_STYLE = 0;
    public CharSequence anchorText;

    public final Button anchorButton;
    public View.OnClickListener anchorClickListener;
    public boolean isAnchorButtonVisible;

    public CharSequence feedTitleText;
    public final TextView titleView;

    public FeedTitleHeaderEpoxyView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set is passed on as null.
        this(context, null, 6, 0);
    }

    public final CharSequence getAnchorText() {
        CharSequence charSequence = this.anchorText;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException("anchorText");
        throw null;
    }

    public final CharSequence getFeedTitleText() {
        CharSequence charSequence = this.feedTitleText;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedTitleText");
        throw null;
    }

    /**
     * A null argument is ignored, so passing null leaves the earlier listener in place.
     */
    public final void setAnchorClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.anchorClickListener = onClickListener;
        }
    }

    public final void setAnchorText(CharSequence charSequence) {
        // Null is rejected, so the getter's unset check can only fire before the first call.
        Intrinsics.checkNotNullParameter(charSequence, "<set-?>");
        this.anchorText = charSequence;
    }

    /**
     * The button is shown here when the flag is set and hidden otherwise, so a reused view does not
     * keep showing it.
     */
    public final void setFeedTitle() {
        this.titleView.setText(getFeedTitleText());
        if (this.isAnchorButtonVisible) {
            this.anchorButton.setVisibility(View.VISIBLE);
            this.anchorButton.setText(getAnchorText());
            this.anchorButton.setOnClickListener(new ViewClickDispatcher2(this, 3));
        } else {
            // Hiding the button leaves its last click handler attached.
            this.anchorButton.setVisibility(View.GONE);
        }
    }

    public final void setFeedTitleText(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<set-?>");
        this.feedTitleText = charSequence;
    }

    public final void setIsAnchorButtonVisible(boolean isVisible) {
        this.isAnchorButtonVisible = isVisible;
    }

    public FeedTitleHeaderEpoxyView(Context context, AttributeSet attributeSet) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the given attribute set is kept.
        this(context, attributeSet, 4, 0);
    }

    public FeedTitleHeaderEpoxyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the layout into this view before the lookups; each lookup throws if the layout
        // lacks that id.
        View.inflate(context, R.layout.feed_title_header_text_layout, this);
        View findViewById = findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.anchor_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.anchor_button)");
        this.anchorButton = (Button) findViewById2;
    }

    // Default-argument entry point: bit 2 of the mask drops the attribute set; the style is always 0.
    public FeedTitleHeaderEpoxyView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }
}
