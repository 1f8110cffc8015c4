package support;

import java.util.ArrayList;

import app.support.AnalyticsEvent15;
import app.support.SimplifiedNotification;

/** What the inbox view model asks of the inbox screen: its list, loaders and empty states. */
public interface InboxViewContract {
    void onNoAction();

    void hideRefreshing();

    void showRefreshing();

    void showPlaceholder();

    void showList();

    void onLoadMoreNotificationsSuccess(ArrayList<SimplifiedNotification> notifications);

    void onLoadNotificationSuccess(ArrayList<SimplifiedNotification> notifications);

    void onItemClick(AnalyticsEvent15 event);

    void showNoNotifications();

    void showNoNetwork();

    void hideEmptyState();

    void hideFooterLoader();

    void showFooterLoader();
}
