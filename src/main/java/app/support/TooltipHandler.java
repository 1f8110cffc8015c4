/*
 * Shows a tooltip window for an anchor view, either right after a long click or once a mouse has
 * hovered still for the long-press timeout, and hides it after a delay, on hover exit or when the
 * anchor detaches. The constructor installs the long-click and hover listeners; hover moves
 * schedule a show through setPending, long clicks call show directly, and show places a
 * TooltipPopup through the WindowManager and posts the hide. Two static fields shared by all
 * handlers hold the handler whose tooltip is showing and the one waiting to show, so at most one
 * tooltip is visible and one show pending.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {

    public final View anchor;
    /**
     * Last hover point in anchor coordinates, or Integer.MAX_VALUE for none; that value makes any
     * real point count as moved, e.g. x 10 gives a distance of 2147483637.
     */
    public int anchorX;
    public int anchorY;

    /**
     * True when the showing tooltip came from a long click; it picks the vertical placement and
     * the hide delay, and makes hover events pass through.
     */
    public boolean fromTouch;

    public TooltipPopup popup;

    public final CharSequence tooltipText;

    public final int touchSlop;

    /**
     * Kept as fixed instances so removeCallbacks, which matches the posted object, can cancel a
     * scheduled show or hide.
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public final void run() {
            TooltipHandler.this.show(false);
        }
    };

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            TooltipHandler.this.hide();
        }
    };

    /**
     * Handler whose popup is showing; show hides it before replacing it.
     */
    public static TooltipHandler currentHost;

    public static TooltipHandler pendingHost;

    /**
     * Cancels the previous pending show, then posts the new handler's show after the long-press
     * timeout; passing null only cancels.
     */
    public static void setPending(TooltipHandler tooltipHandler) {
        TooltipHandler tooltipHandler2 = pendingHost;
        if (tooltipHandler2 != null) {
            tooltipHandler2.anchor.removeCallbacks(tooltipHandler2.showRunnable);
        }
        pendingHost = tooltipHandler;
        if (tooltipHandler != null) {
            View view = tooltipHandler.anchor;
            view.postDelayed(tooltipHandler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    public final void hide() {
        if (currentHost == this) {
            currentHost = null;
            TooltipPopup tooltipPopup = this.popup;
            if (tooltipPopup != null) {
                // Removes the window only while it is attached, since WindowManager.removeView
                // throws for a view it does not hold.
                if ((tooltipPopup.view.getParent() != null ? 1 : 0) != 0) {
                    ((WindowManager) tooltipPopup.context.getSystemService("window")).removeView(tooltipPopup.view);
                }
                this.popup = null;
                // Reset so the next hover move counts as movement and schedules a fresh show.
                this.anchorX = Integer.MAX_VALUE;
                this.anchorY = Integer.MAX_VALUE;
                this.anchor.removeOnAttachStateChangeListener(this);
            }
        }
        if (pendingHost == this) {
            setPending(null);
        }
        this.anchor.removeCallbacks(this.hideRunnable);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        hide();
    }

    public TooltipHandler(View view, CharSequence charSequence) {
        this.anchor = view;
        this.tooltipText = charSequence;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        Method method = ViewConfigurationHelper.scaledScrollFactorMethod;
        // Hover slop on API 28 and later, else half the touch slop, e.g. a touch slop of 16 px
        // gives 8.
        this.touchSlop = Build.VERSION.SDK_INT >= 28 ? ViewConfigurationHelper.Api28.getScaledHoverSlop(viewConfiguration) : viewConfiguration.getScaledTouchSlop() / 2;
        this.anchorX = Integer.MAX_VALUE;
        this.anchorY = Integer.MAX_VALUE;
        view.setOnLongClickListener(this);
        view.setOnHoverListener(this);
    }

    public final void show(boolean fromTouch) {
        View view = this.anchor;
        WeakHashMap<View, ViewAnimation> animations = ViewHelper.animations;
        // Nothing happens for a detached anchor, including a pending show that fires late.
        if (ViewHelper.impl.isAttachedToWindow(view)) {
            setPending(null);
            TooltipHandler tooltipHandler = currentHost;
            if (tooltipHandler != null) {
                tooltipHandler.hide();
            }
            currentHost = this;
            this.fromTouch = fromTouch;
            TooltipPopup tooltipPopup = new TooltipPopup(view.getContext());
            this.popup = tooltipPopup;
            View view2 = this.anchor;
            int i = this.anchorX;
            int i2 = this.anchorY;
            boolean touch = this.fromTouch;
            CharSequence charSequence = this.tooltipText;
            View view3 = tooltipPopup.view;
            int i3;
            if (view3.getParent() != null && view3.getParent() != null) {
                ((WindowManager) tooltipPopup.context.getSystemService("window")).removeView(tooltipPopup.view);
            }
            tooltipPopup.textView.setText(charSequence);
            WindowManager.LayoutParams layoutParams = tooltipPopup.layoutParams;
            layoutParams.token = view2.getApplicationWindowToken();
            int dimensionPixelOffset = tooltipPopup.context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
            // A narrow anchor ignores the hover x and centres the tooltip on the view.
            if (view2.getWidth() < dimensionPixelOffset) {
                i = view2.getWidth() / 2;
            }
            // A tall anchor brackets the pointer, extra offset above and below anchorY; a short
            // one uses its top and bottom edges.
            if (view2.getHeight() >= dimensionPixelOffset) {
                int dimensionPixelOffset2 = tooltipPopup.context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
                int i4 = i2 + dimensionPixelOffset2;
                i2 -= dimensionPixelOffset2;
                i3 = i4;
            } else {
                i3 = view2.getHeight();
                i2 = 0;
            }
            // Gravity.TOP | CENTER_HORIZONTAL, so x below is an offset from the root's horizontal
            // centre.
            layoutParams.gravity = 49;
            int dimensionPixelOffset3 = tooltipPopup.context.getResources().getDimensionPixelOffset(touch ? R.dimen.tooltip_y_offset_touch : R.dimen.tooltip_y_offset_non_touch);
            View rootView = view2.getRootView();
            ViewGroup.LayoutParams layoutParams2 = rootView.getLayoutParams();
            // Unless the root is an application window (type 2), the Activity found by unwrapping
            // the context supplies its decor view as root.
            if (!(layoutParams2 instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams) layoutParams2).type != 2) {
                Context context = view2.getContext();
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        rootView = ((Activity) context).getWindow().getDecorView();
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
            }
            if (rootView != null) {
                rootView.getWindowVisibleDisplayFrame(tooltipPopup.displayFrame);
                Rect rect = tooltipPopup.displayFrame;
                int i5 = rect.left;
                // A frame with negative left and top is replaced by the full display below the
                // status bar, whose height counts as 0 when the resource is absent.
                if (i5 < 0 && rect.top < 0) {
                    Resources resources = tooltipPopup.context.getResources();
                    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                    int dimensionPixelSize = identifier != 0 ? resources.getDimensionPixelSize(identifier) : 0;
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    tooltipPopup.displayFrame.set(0, dimensionPixelSize, displayMetrics.widthPixels, displayMetrics.heightPixels);
                }
                rootView.getLocationOnScreen(tooltipPopup.rootLocation);
                view2.getLocationOnScreen(tooltipPopup.anchorLocation);
                int[] anchorLocation = tooltipPopup.anchorLocation;
                anchorLocation[0] = anchorLocation[0] - tooltipPopup.rootLocation[0];
                anchorLocation[1] = anchorLocation[1] - tooltipPopup.rootLocation[1];
                // Example: anchor at 100 relative to the root, x point 40, root width 1080: x =
                // 140 − 540 = −400, centring the tooltip at 140.
                layoutParams.x = (anchorLocation[0] + i) - (rootView.getWidth() / 2);
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                tooltipPopup.view.measure(makeMeasureSpec, makeMeasureSpec);
                int measuredHeight = tooltipPopup.view.getMeasuredHeight();
                int i6 = tooltipPopup.anchorLocation[1];
                // Candidate tops above (i7) and below (i8); e.g. anchor top 500, short height 40,
                // y offset 10, popup 60 give 430 and 550.
                int i7 = ((i2 + i6) - dimensionPixelOffset3) - measuredHeight;
                int i8 = i6 + i3 + dimensionPixelOffset3;
                // Long clicks prefer above and fall back below when above is negative; hovers
                // prefer below unless it passes the display frame's height.
                if (touch) {
                    if (i7 >= 0) {
                        layoutParams.y = i7;
                    } else {
                        layoutParams.y = i8;
                    }
                } else if (measuredHeight + i8 <= tooltipPopup.displayFrame.height()) {
                    layoutParams.y = i8;
                } else {
                    layoutParams.y = i7;
                }
            }
            ((WindowManager) tooltipPopup.context.getSystemService("window")).addView(tooltipPopup.view, tooltipPopup.layoutParams);
            view.addOnAttachStateChangeListener(this);
            long j;
            // Touch tooltips hide after 2.5 s; hover delays subtract the long-press timeout
            // already waited, so with 400 ms the default hover tooltip hides 15 s after the
            // pointer settled, or 3 s with flag bit 1 set.
            if (this.fromTouch) {
                j = 2500L;
            } else if ((ViewHelper.flagsHelper.getFlags(view) & 1) == 1) {
                j = 3000L - ViewConfiguration.getLongPressTimeout();
            } else {
                j = 15000L - ViewConfiguration.getLongPressTimeout();
            }
            view.removeCallbacks(this.hideRunnable);
            view.postDelayed(this.hideRunnable, j);
        }
    }

    @Override // android.view.View.OnHoverListener
    public final boolean onHover(View view, MotionEvent motionEvent) {
        // While a long-click tooltip is shown, or touch exploration is on, hover events are
        // ignored.
        if (this.popup != null && this.fromTouch) {
            return false;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) this.anchor.getContext().getSystemService("accessibility");
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Action 7 is hover move and 10 is hover exit; exit resets the point and hides.
        if (action != 7) {
            if (action == 10) {
                this.anchorX = Integer.MAX_VALUE;
                this.anchorY = Integer.MAX_VALUE;
                hide();
            }
        } else if (this.anchor.isEnabled() && this.popup == null) {
            // Only with the anchor enabled and no tooltip up: a move beyond the slop on either
            // axis records the point and restarts the show delay, while smaller moves leave the
            // timer running.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int abs = Math.abs(x - this.anchorX);
            int i = this.touchSlop;
            boolean moved = true;
            if (abs <= i && Math.abs(y - this.anchorY) <= i) {
                moved = false;
            } else {
                this.anchorX = x;
                this.anchorY = y;
            }
            if (moved) {
                setPending(this);
            }
        }
        return false;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Long clicks anchor the tooltip at the view's centre and consume the click.
        this.anchorX = view.getWidth() / 2;
        this.anchorY = view.getHeight() / 2;
        show(true);
        return true;
    }
}
