/*
 * Handles a tap on a hotlink list item. With no network, it sends a local no-network broadcast and
 * stops. Otherwise it records an analytics event and navigates to the item's call-to-action URI.
 * The adapter delegate, the item, the view holder and the bookshelf utilities are captured at
 * construction and read on every click.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import com.telvazo.android.GoPlay;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class HotlinkClickListener implements View.OnClickListener {

  public final HotlinkAdapterDelegate owner;

  public final HotlinkListItem item;

  public final HotlinkViewHolder holder;

  public final BookshelfUtils utils;

  public HotlinkClickListener(HotlinkAdapterDelegate owner, HotlinkListItem item, HotlinkViewHolder holder,
      BookshelfUtils bookshelfUtils) {
    this.owner = owner;
    this.item = item;
    this.holder = holder;
    this.utils = bookshelfUtils;
  }

  @Override
  public final void onClick(View view) {

    HotlinkAdapterDelegate owner = this.owner;
    HotlinkListItem item = this.item;
    HotlinkViewHolder holder = this.holder;
    BookshelfUtils utils = this.utils;

    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(item, "$item");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    Intrinsics.checkNotNullParameter(utils, "$utils");

    View itemView = holder.itemView;
    Context context = itemView != null ? itemView.getContext() : null;
    GoPlay app = GoPlay.instance;
    // An offline click never navigates. The broadcast goes out only when the item view has a
    // context from which to get the LocalBroadcastManager.
    if (!app.getNetworkUtils().isNetworkAvailable()) {
      if (context != null) {
        AppUtils2.sendIntent("no_network_broadcast",
            LocalBroadcastManager.getInstance(context));
        return;
      }
      return;
    }
    // Navigation defaults to the controller found from the item's root view. The Fragment check
    // below replaces it with the fragment's own controller when the context is a Fragment.
    ConstraintLayout rootView = holder.binding.root;
    Intrinsics.checkNotNullExpressionValue(rootView, "holder.layoutHotlinkListItemBinding.root");
    NavController navController = androidx.navigation.Navigation.findNavController(rootView);
    if ((Object) context instanceof Fragment) {
      navController = ViewFinder2.findNavController((Fragment) (Object) context);
    }
    String queryString = Uri.parse(item.cta)
        .getQueryParameter("hotlink");
    queryString = queryString == null ? "" : queryString;
    // The event is sent only when a lifecycle owner is available. Navigation still happens without
    // one.
    LifecycleOwner tracker = utils.getLifecycleOwner();
    if (tracker != null) {
      EventDispatcher.dispatch(tracker, new AnalyticsEvent7(item.hotlink.getTitle(),
          queryString, 3));
    }

    // The whole CTA string, not just its query parameter, is passed to the controller as the deep
    // link.
    String hotlinkURL = item.cta;
    Uri uri = Uri.parse(hotlinkURL);
    Intrinsics.checkNotNullExpressionValue(uri, "parse(item.cta)");
    navController.navigate(uri);
  }
}
