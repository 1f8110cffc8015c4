// Small replacement for swipe-layout (not served): the first child fills the row, the others sit
// to its right and are revealed by swiping the row to the left.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays the first child out at full width with the rest side by side to its right, and shifts them
 * all by one offset clamped between zero and minus the other children's total width. On release
 * the row jumps straight to open or closed. The listener set here is only stored and never called
 * in this stub, unlike the library, which reports swipes to it.
 */
public class SwipeLayout extends ViewGroup {
    /** Listener of swipes. */
    public interface b {
    }

    private final int touchSlop;
    private b listener;
    private int offset;
    private float downX;
    private int downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(b listener) {
        this.listener = listener;
    }

    /** Moves the row by the given pixels: 0 is closed, negative reveals the children on the right. */
    public void setOffset(int offset) {
        this.offset = Math.max(-revealWidth(), Math.min(0, offset));
        requestLayout();
    }

    private int revealWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int left = offset;
        int height = bottom - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(downOffset + (int) (event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half of the hidden width the row stays open, otherwise it closes.
                setOffset(-offset * 2 > revealWidth() ? -revealWidth() : 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
