/*
 * Scroll listener that passes the scrolled list and two stored views to a static AlertController
 * helper on each scroll callback, and ignores scroll-state changes.
 */
package app.support;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View primaryView;
    public final View secondaryView;

    public ScrollSyncListener(final View primaryView, final View secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Runs on every scroll callback, so the helper is called often; the position and count
        // arguments are unused.
        AlertController.c(absListView, this.primaryView, this.secondaryView);
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
    }
}
