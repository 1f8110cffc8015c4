/*
 * Watches touches on an anchor view and decides when to start forwarding them to a popup, which
 * the subclass supplies through getPopup and canForwardTouch. A press schedules two runnables on
 * the anchor. Forwarding is switched on by isPopupShowing, which is set when a drag goes past the
 * view's bounds plus the touch slop, or when the long-press runnable fires. While forwarding is
 * on, each event is moved into the popup view's coordinates and handed to it. This lasts until the
 * popup stops taking events or the gesture ends; at that point dismissPopup decides whether
 * forwarding stops.
 */
package app.support;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class PressFeedbackTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View anchorView;
    /**
     * True while events are being forwarded. onTouch chooses its branch from this flag and
     * rewrites it after each event.
     */
    public boolean isPopupShowing;

    // relative coordinates system to compare MotionEvents coming from anchorView with those from a popup.
    // Avoid allocations for every onTouch() invocation.
    public final int[] locationBuffer = new int[2];

    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public int activePointerId;

    public LongPressRunnable pendingLongPressRunnable;
    public DisallowInterceptRunnable pendingDisallowRunnable;

    public PressFeedbackTouchListener(View anchorView) {
        this.anchorView = anchorView;
        anchorView.setLongClickable(true);
        anchorView.addOnAttachStateChangeListener(this);
        final ViewConfiguration vc = ViewConfiguration.get(anchorView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Fires halfway between the tap and long-press timeouts: with 100 and 400 ms, it is (100 +
        // 400) / 2 = 250 ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract PopupHost getPopup();

    /**
     * @return true if touch events should start being forwarded to the popup
     */
    public abstract boolean canForwardTouch();

    @Override
    public final void onViewAttachedToWindow(View v) {

    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        isPopupShowing = false;
        activePointerId = -1;
        if (null != pendingDisallowRunnable) {
            anchorView.removeCallbacks(pendingDisallowRunnable);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final boolean wasPopupShowing = isPopupShowing;
        boolean consumeTouchEvent = false;

        if (wasPopupShowing) {
            final View anchor = anchorView;
            final PopupHost popup = getPopup();
            if (null != popup && popup.isShowing()) {
                final TaskRunnable7 popupView = popup.getPopupView();
                if (null != popupView && popupView.isShown()) {
                    final MotionEvent newEvent = MotionEvent.obtainNoHistory(event);
                    final int[] locationBuffer = this.locationBuffer;
                    anchor.getLocationOnScreen(locationBuffer);
                    // Converts anchor-local coordinates to popup-local ones through screen
                    // positions. With the anchor at (100, 200), the popup at (50, 300) and a touch
                    // at (10, 20), this gives (110, 220) and then (60, -80).
                    newEvent.offsetLocation(locationBuffer[0], locationBuffer[1]);
                    popupView.getLocationOnScreen(locationBuffer);
                    newEvent.offsetLocation(-locationBuffer[0], -locationBuffer[1]);
                    final boolean handled = popupView.onForwardedEvent(newEvent, activePointerId);
                    newEvent.recycle();
                    final int actionMasked = event.getActionMasked();
                    // Forwarding continues only while the popup handles the event and the gesture
                    // has not ended with up or cancel.
                    consumeTouchEvent = handled &&
                            ((actionMasked != MotionEvent.ACTION_UP) && (actionMasked != MotionEvent.ACTION_CANCEL));
                }
            }
            // When the popup did not take the event, dismissPopup decides. A return of true, as in
            // this class, stops forwarding; false keeps it on.
            if (!consumeTouchEvent && dismissPopup()) {
                consumeTouchEvent = false;
            } else {
                consumeTouchEvent = true;
            }
        } else {
            final View anchor = anchorView;
            boolean touchedHotSpot = false;
            if (anchor.isEnabled()) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        activePointerId = event.getPointerId(0);

                        if (null == pendingDisallowRunnable) {
                            pendingDisallowRunnable = new DisallowInterceptRunnable();
                        }
                        anchor.postDelayed(pendingDisallowRunnable, tapTimeout);

                        if (null == pendingLongPressRunnable) {
                            pendingLongPressRunnable = new LongPressRunnable();
                        }
                        anchor.postDelayed(pendingLongPressRunnable, longPressTimeout);
                    } break;

                    case MotionEvent.ACTION_MOVE: {
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        // A negative index means the tracked pointer is not in this event, so the
                        // move is skipped.
                        if (pointerIndex >= 0) {
                            final float px = event.getX(pointerIndex);
                            final float py = event.getY(pointerIndex);
                            final float slop = touchSlop;
                            // Moving further than the touch slop outside the anchor starts forwarding
                            final boolean pointInView = !((px < -slop) || (py < -slop) ||
                                    (px >= ((anchor.getRight() - anchor.getLeft()) + slop)) ||
                                    (py >= ((anchor.getBottom() - anchor.getTop()) + slop)));
                            // With width 200 and slop 16, x = 215.9 still counts as inside and x =
                            // 216 as outside. On the left, -16 is inside and -16.1 is outside.
                            if (!pointInView) {
                                cancelPendingPress();
                                // Stops the parent from intercepting the rest of the gesture.
                                anchor.getParent().requestDisallowInterceptTouchEvent(true);
                                touchedHotSpot = true;
                            }
                        }
                    } break;

                    case MotionEvent.ACTION_UP:
                        cancelPendingPress();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cancelPendingPress();
                        break;
                }
            }

            // Forwarding starts only if the drag left the anchor and the subclass agrees. The
            // anchor then gets a synthetic ACTION_CANCEL, so it drops its own pressed state and
            // any pending click handling.
            consumeTouchEvent = touchedHotSpot && canForwardTouch();
            if (consumeTouchEvent) {
                final long now = SystemClock.uptimeMillis();
                final MotionEvent newEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                anchorView.onTouchEvent(newEvent);
                newEvent.recycle();
            }
        }
        isPopupShowing = consumeTouchEvent;
        // The event that ends forwarding is still reported as handled, because wasPopupShowing was
        // true.
        return consumeTouchEvent || wasPopupShowing;
    }

    /**
     * @return true if forwarding touch events should stop
     */
    public boolean dismissPopup() {
        // Dismisses a showing popup and always returns true here. An override that returns false
        // keeps forwarding after the popup stops taking events.
        final PopupHost popup = getPopup();
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public final void cancelPendingPress() {
        if (null != pendingLongPressRunnable) {
            anchorView.removeCallbacks(pendingLongPressRunnable);
        }
        if (null != pendingDisallowRunnable) {
            anchorView.removeCallbacks(pendingDisallowRunnable);
        }
    }

    public final class LongPressRunnable implements Runnable {

        @Override
        public final void run() {
            // This also clears the pending intercept runnable, because this runnable already stops
            // parent interception below.
            cancelPendingPress();

            final View anchor = anchorView;
            if (anchor.isEnabled() && !anchor.isLongClickable() && canForwardTouch()) {
                anchor.getParent().requestDisallowInterceptTouchEvent(true);
                final long now = SystemClock.uptimeMillis();
                final MotionEvent newEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                anchor.onTouchEvent(newEvent);
                newEvent.recycle();
                // Turns forwarding on without any move, so the next event goes to the popup.
                isPopupShowing = true;
            }
        }
    }

    public final class DisallowInterceptRunnable implements Runnable {

        @Override
        public final void run() {
            final ViewParent parent = anchorView.getParent();
            // The parent can be null once the view is detached, and then the call is skipped.
            if (null != parent) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
