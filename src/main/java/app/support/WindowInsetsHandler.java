/*
 * Applies window insets for an appcompat delegate. When delegate.u is shown and has margin layout
 * params, its top, left and right margins are set from the insets after they pass through
 * ViewReflection.computeFitSystemWindows on A. A view C as tall as the top margin is created or
 * resized inside A, and the top inset is consumed when C exists and H is false. The rects c0 and
 * d0 and the view C persist on the delegate between calls, and the resulting insets go on to
 * ViewSupport.onApplyWindowInsets.
 */
package app.support;

import androidx.core.view.OnApplyWindowInsetsListener;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.R;

import java.lang.reflect.Method;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final androidx.appcompat.app.g delegate;

    public WindowInsetsHandler(androidx.appcompat.app.g underlyingDelegate) {
        this.delegate = underlyingDelegate;
    }

    @Override
    public final SystemInsets onApplyWindowInsets(View v, SystemInsets insets) {
        // The original top is kept so that a new insets object is built only when the top actually
        // changes.
        int originalInsetTop = insets.getTop();
        androidx.appcompat.app.g delegate = this.delegate;
        int newInsetTop = insets.getTop();
        boolean showStatusGuard;
        // Without u, or when its layout params have no margins, C ends up hidden and the insets
        // pass through unchanged.
        if (delegate.u != null && (delegate.u.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.u.getLayoutParams();
            boolean marginsChanged;
            if (delegate.u.isShown()) {
                // Both rects are allocated together on first use and reused on later calls.
                if (delegate.c0 == null) {
                    delegate.c0 = new Rect();
                    delegate.d0 = new Rect();
                }
                Rect insetsRect = delegate.c0;
                Rect localInsets = delegate.d0;
                insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup viewGroup = delegate.A;
                Method method = ViewReflection.computeFitSystemWindows;
                // If the reflected method is absent or throws, insetsRect keeps the raw inset
                // values.
                if (method != null) {
                    try {
                        method.invoke(viewGroup, insetsRect, localInsets);
                    } catch (Exception ignored) {
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                SystemInsets rootWindowInsets = ViewSupport.getRootWindowInsets(delegate.A);
                int rootLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getLeft();
                int rootRight = rootWindowInsets == null ? 0 : rootWindowInsets.getRight();
                // Only a change in one of the three margins marks the params dirty, so
                // setLayoutParams is skipped when nothing moved.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                // C is created only when there is a top inset. It starts GONE, spans the full
                // width (-1) with height equal to the new top margin, is inset by the root's left
                // and right insets, and is appended to A at index -1.
                if (top > 0 && delegate.C == null) {
                    delegate.C = new View(delegate.d_3);
                    delegate.C.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.A.addView(delegate.C, -1, layoutParams);
                } else {
                    View statusOverlay = delegate.C;
                    if (statusOverlay != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusOverlay.getLayoutParams();
                        // An existing C is updated only when its height or side margins differ
                        // from the new values.
                        if (params.height != marginLayoutParams.topMargin || params.leftMargin != rootLeft || params.rightMargin != rootRight) {
                            params.height = marginLayoutParams.topMargin;
                            params.leftMargin = rootLeft;
                            params.rightMargin = rootRight;
                            delegate.C.setLayoutParams(params);
                        }
                    }
                }
                View overlayView = delegate.C;
                showStatusGuard = overlayView != null;
                // Visibility 0 is VISIBLE, so the colour is chosen while C is still hidden, before
                // the final visibility step shows it.
                if (showStatusGuard && overlayView.getVisibility() != 0) {
                    View statusGuard = delegate.C;
                    // Light guard colour when the light status bar flag is set
                    boolean lightStatusBar = (ViewSupport.impl.getWindowSystemUiVisibility(statusGuard) & 0x2000) != 0;
                    statusGuard.setBackgroundColor(lightStatusBar
                            ? ContextColors.getColor(delegate.d_3, R.color.abc_decor_view_status_guard_light)
                            : ContextColors.getColor(delegate.d_3, R.color.abc_decor_view_status_guard));
                }
                // For example, a top inset of 63 with C present and H false is passed on as 0,
                // because C already covers that space.
                if (!delegate.H && showStatusGuard) {
                    newInsetTop = 0;
                }
            } else {
                // When u is hidden, only the top margin is reset to 0; the left and right margins
                // keep their old values.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    marginsChanged = true;
                } else {
                    marginsChanged = false;
                }
                showStatusGuard = false;
            }
            if (marginsChanged) {
                delegate.u.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuard = delegate.C;
        if (statusGuard != null) {
            // 0 shows C and 8 (GONE) hides it, on every call.
            statusGuard.setVisibility(showStatusGuard ? 0 : 8);
        }
        // A new insets object is built only when the top was consumed; the left, right and bottom
        // values are kept.
        return ViewSupport.onApplyWindowInsets(v, originalInsetTop != newInsetTop
                ? insets.replace(insets.getLeft(), newInsetTop, insets.getRight(), insets.getBottom())
                : insets);
    }
}
