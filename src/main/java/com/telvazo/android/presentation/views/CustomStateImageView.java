/*
 * Image view that adds the custom download_state attribute to its drawable state, so that
 * state-list drawables can select on it. onCreateDrawableState asks the superclass for one extra
 * slot and merges the constant stateSet into it. Because stateSet never changes, the state is
 * reported as set on every refresh.
 */
package com.telvazo.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.android.R;

public class CustomStateImageView extends AppCompatImageView {

    public static final int[] stateSet = {R.attr.download_state};

    public CustomStateImageView(Context context) {
        super(context);
    }

    public CustomStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Reserve one extra slot for the download state
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // The entry appended is the attribute id as a positive value, which state lists read as
        // the state being on.
        mergeDrawableStates(drawableState, stateSet);
        return drawableState;
    }
}
