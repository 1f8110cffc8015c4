/*
 * Inflates the streamer-about layout into itself, checks that its about-content text view is
 * present, and sizes itself to fill its parent. The two short constructors route through the
 * default-arguments constructor, which resolves the attribute set and passes style attribute 0.
 */
package com.telvazo.live.legacy.features.profile.views;

import app.support.Intrinsics;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;

public final class StreamerAboutView extends FrameLayout
{
    public StreamerAboutView(Context context) {
        // Mask 6 has bit 2 set, so 6 & 2 = 2 and the attribute set is dropped; it is null here
        // anyway.
        this(context, null, 6, 0);
    }

    public StreamerAboutView(Context c, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so 4 & 2 = 0 and the given attrs are kept.
        this(c, attrs, 4, 0);
    }

    // Applies default arguments: bit 2 of the mask drops the attribute set
    public StreamerAboutView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public StreamerAboutView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(c, "c");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_streamer_about, this, false);
        addView(view);
        int id = R.id.streamer_about_content;
        TextView streamerAboutContent = (TextView) ViewFinder2.findChildViewById(id, view);
        // Construction fails with the missing view's resource name instead of leaving a view
        // without its content text.
        if (streamerAboutContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout constraintLayoutAbout = (ConstraintLayout) view;
        // Replaces any layout params with match-parent in both directions.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
