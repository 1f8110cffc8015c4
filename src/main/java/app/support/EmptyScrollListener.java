/*
 * No-op implementation of NestedScrollView.c whose a callback ignores the view.
 */
package app.support;

import androidx.core.widget.NestedScrollView;

public final class EmptyScrollListener implements NestedScrollView.c {
    @Override
    public final void a(NestedScrollView v) {
    }
}
