/*
 * Inflates the guide layout, adds it as the only child, and then checks eight child views by id in
 * a fixed order. missingId always holds the id being looked up, so the final exception names the
 * first view that was not found. If all eight are present, the binding is built from the root cast
 * to ConstraintLayout and the forward and rewind icons. The other six are only checked for
 * presence.
 */
package com.telvazo.live.legacy.features.recordedevent.guideview;

import app.support.DoubleTapGuideBinding;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

public final class DoubleTapGuideView extends FrameLayout {
    public final DoubleTapGuideBinding binding;

    /**
     * Both shorter constructors pass null attrs and style 0 to the three-argument constructor.
     */
    public DoubleTapGuideView(Context c) {
        this(c, null, 0);
    }

    public DoubleTapGuideView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public DoubleTapGuideView(Context c, AttributeSet attrs, int style) {
        super(c, attrs, style);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching so it can be added explicitly as the child below.
        View inflate = inflater.inflate(R.layout.double_tap_to_seek_guide, this, false);
        addView(inflate);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.guide_cta;
        // A view with this id but another type throws ClassCastException here instead of the
        // missing-view message.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder2.findChildViewById(missingId, inflate);
        if (appCompatTextView != null) {
            missingId = R.id.guide_ffwd_double_tap_icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder2.findChildViewById(missingId, inflate);
            if (appCompatImageView != null) {
                missingId = R.id.guide_ffwd_icon;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder2.findChildViewById(missingId, inflate);
                if (appCompatImageView2 != null) {
                    missingId = R.id.guide_ffwd_text;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder2.findChildViewById(missingId, inflate);
                    if (appCompatTextView2 != null) {
                        missingId = R.id.guide_rewind_double_tap_icon;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder2.findChildViewById(missingId, inflate);
                        if (appCompatImageView3 != null) {
                            missingId = R.id.guide_rewind_icon;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder2.findChildViewById(missingId, inflate);
                            if (appCompatImageView4 != null) {
                                missingId = R.id.guide_rewind_text;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder2.findChildViewById(missingId, inflate);
                                if (appCompatTextView3 != null) {
                                    missingId = R.id.guide_title;
                                    AlohaTextView alohaTextView = (AlohaTextView) ViewFinder2.findChildViewById(missingId, inflate);
                                    if (alohaTextView != null) {
                                        // binding is assigned only on this path; every other path
                                        // throws, so a finished constructor always has it set.
                                        this.binding = new DoubleTapGuideBinding((ConstraintLayout) inflate, appCompatImageView2, appCompatImageView4);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                (inflate.getResources().getResourceName(missingId))));
    }
}
