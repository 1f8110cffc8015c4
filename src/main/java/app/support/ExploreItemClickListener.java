/*
 * Click handler for an explore-tab event item that passes the item to its remind callback. A click
 * does nothing when the item has no callback.
 */
package app.support;

import android.view.View;

public final class ExploreItemClickListener implements View.OnClickListener {
    public final com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem eventItem;

    public ExploreItemClickListener(int i, com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem eventItem) {
        this.eventItem = eventItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem item = this.eventItem;
        // The callback is fetched at click time, so a callback set on the item after this listener
        // was built still receives the click.
        RemindClickListener callback = item.getItemClickListener();
        if (callback != null) {
            callback.onRemindClicked(item);
        }
    }
}
