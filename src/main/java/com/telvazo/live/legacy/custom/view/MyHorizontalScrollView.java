/*
 * Horizontal scroll view whose scrolling can be switched off from XML through isScrollable or in
 * code through setScrollable. While scrollable is false, it neither intercepts touches from its
 * children nor consumes touches itself, so events pass on as if it did not scroll.
 */
package com.telvazo.live.legacy.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.telvazo.live.legacy.R;

// Create a subclass of HorizontalScrollView
public final class MyHorizontalScrollView extends HorizontalScrollView {
    public boolean scrollable;


    // bit 2 of the mask drops the attributes; the style attribute is always 0
    public MyHorizontalScrollView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public MyHorizontalScrollView(Context context) {
        this(context, null, 6, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // True stays the default when the attribute is absent. The typed array is read with the
        // given default style and recycled at once.
        scrollable = true;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyHorizontalScrollView,
                defStyleAttr, 0);
        scrollable = a.getBoolean(R.styleable.MyHorizontalScrollView_isScrollable, true);
        a.recycle();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves every touch to the children instead of starting a drag.
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * The flag is read on every touch event, so a change applies from the next event.
     */
    public final void setScrollable(boolean flag) {
        scrollable = flag;
    }
}
