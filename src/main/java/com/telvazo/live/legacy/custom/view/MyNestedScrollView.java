/*
 * Nested scroll view with three switches read from XML, each defaulting to true: whether it
 * scrolls, and whether its top and bottom fading edges are drawn. touchEventListener, when set,
 * sees each event passed to onInterceptTouchEvent and onTouchEvent. It is called before the scroll
 * check, so it still sees events while scrolling is off. A disabled edge reports strength 0, which
 * keeps that fade from being drawn.
 */
package com.telvazo.live.legacy.custom.view;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.telvazo.live.legacy.R;

/**
 * This class is a custom implementation of the NestedScrollView class that inherits from it.
 * It adds functionality to enable or disable scrolling based on a boolean flag.
 */
public final class MyNestedScrollView extends NestedScrollView {

    public boolean scrollable;

    public boolean topFadingEnabled;
    public boolean bottomFadingEnabled;

    public Function1<? super MotionEvent, Unit> touchEventListener;

    // bit 2 of the mask drops the attributes; the style attribute is always 0
    public MyNestedScrollView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public MyNestedScrollView(final Context context) {
        this(context, null, 6, 0);
    }

    public MyNestedScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public MyNestedScrollView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollable = true;
        topFadingEnabled = true;
        bottomFadingEnabled = true;

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.MyNestedScrollView,
                defStyleAttr,
                0

        );
        scrollable = a.getBoolean(R.styleable.MyNestedScrollView_isScrollable, true);
        topFadingEnabled = a.getBoolean(R.styleable.MyNestedScrollView_topFadingEnabled, true);
        bottomFadingEnabled = a.getBoolean(R.styleable.MyNestedScrollView_bottomFadingEnabled, true);
        a.recycle();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener runs whether or not scrolling is enabled and cannot stop the event.
        if (touchEventListener != null) {
            Function1<? super MotionEvent, Unit> listener = touchEventListener;

            listener.invoke(ev);
        }
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        // The same event may reach the listener through both this method and
        // onInterceptTouchEvent.
        if (touchEventListener != null) {
            Function1<? super MotionEvent, Unit> listener = touchEventListener;

            listener.invoke(ev);
        }
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public float getTopFadingEdgeStrength() {
        Float fadingEdgeStrength = super.getTopFadingEdgeStrength();

        // With topFadingEnabled false this returns 0 at every scroll position; otherwise the
        // superclass value is passed through.
        return topFadingEnabled ? fadingEdgeStrength : 0.0F;
    }


    @Override
    public float getBottomFadingEdgeStrength() {


        Float fadingEdgeStrength = super.getBottomFadingEdgeStrength();
        // Same rule as the top edge, using bottomFadingEnabled.
        return bottomFadingEnabled ? fadingEdgeStrength : 0.0F;
    }

    public final void setScrollable(boolean boo) {
        scrollable = boo;
    }


    /**
     * The cast only drops the wildcard; the stored listener is returned as it is, including null.
     */
    @SuppressWarnings("unchecked")
    public final Function1<MotionEvent, Unit> getTouchEventListener() {
        return (Function1<MotionEvent, Unit>) this.touchEventListener;
    }

    /**
     * Passing null removes the listener.
     */
    public final void setTouchEventListener(Function1<? super MotionEvent, Unit> listener) {
        this.touchEventListener = listener;
    }


}
