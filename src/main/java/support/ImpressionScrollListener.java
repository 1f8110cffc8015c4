package support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.NotificationInboxViewModel;
import com.telvazo.android.inbox.view.InboxView;

/**
 * The inbox list's scroll listener: when the list comes to rest it reports the messages in view;
 * when the last row shows and the server had more, it loads the next page under the footer loader.
 */
public final class ImpressionScrollListener extends RecyclerView.OnScrollListener {
    private final InboxView inboxView;

    public ImpressionScrollListener(InboxView inboxView) {
        this.inboxView = inboxView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            inboxView.sendImpressionEvents();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (dy <= 0 || layoutManager == null || adapter == null) {
            return;
        }
        NotificationInboxViewModel viewModel = inboxView.getInboxVM();
        if (viewModel.hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            viewModel.hasMore = false;
            viewModel.page++;
            inboxView.showFooterLoader();
            viewModel.loadNotifications();
        }
    }
}
