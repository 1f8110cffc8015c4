/*
 * Click handler for a genre list item. When the network is unavailable it only sends a
 * no_network_broadcast local broadcast. Otherwise it dispatches an analytics event with the genre
 * title and the hotlink query parameter of the item's cta link, then navigates to that cta URI.
 * The adapter, item, holder and utils are captured at construction and null-checked on each click.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.telvazo.android.GoPlay;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class GenreItemClickListener implements View.OnClickListener {

    public final GenreAdapterDelegate adapter;

    public final GenreItem item;

    public final GenreViewHolder holder;

    public final BookshelfUtils utils;

    public GenreItemClickListener(GenreAdapterDelegate genreAdapterDelegate, GenreItem genreItem, GenreViewHolder genreViewHolder, BookshelfUtils bookshelfUtils) {
        this.adapter = genreAdapterDelegate;
        this.item = genreItem;
        this.holder = genreViewHolder;
        this.utils = bookshelfUtils;
    }

    @Override
    public final void onClick(View view) {
        GenreAdapterDelegate this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GenreItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        GenreViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        BookshelfUtils utils = this.utils;
        Intrinsics.checkNotNullParameter(utils, "$utils");
        View containerView = holder.itemView;
        // context is null only when the holder has no item view; in that case the offline path
        // sends nothing and simply returns.
        Context context = containerView != null ? containerView.getContext() : null;
        GoPlay goPlay = GoPlay.instance;
        if (!goPlay.getNetworkUtils().isNetworkAvailable()) {
            if (context != null) {
                AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(context));
                return;
            }
            return;
        }
        CardView root = holder.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "holder.layoutGenresListItemBinding.root");
        // The nav controller is found from the card's root view, so that view must be attached
        // inside a navigation host.
        NavController navController = androidx.navigation.Navigation.findNavController(root);
        if ((Object) context instanceof Fragment) {
            navController = ViewFinder2.findNavController((Fragment) (Object) context);
        }
        String hotlink = Uri.parse(item.cta).getQueryParameter("hotlink");
        // A missing hotlink parameter becomes an empty string, so the analytics event never gets
        // null. For example, a cta whose query has hotlink=drama yields drama.
        String str = hotlink == null ? "" : hotlink;
        LifecycleOwner lifecycleOwner = utils.getLifecycleOwner();
        // The analytics event is skipped when utils has no lifecycle owner, but the navigation
        // below still happens.
        if (lifecycleOwner != null) {
            EventDispatcher.dispatch(lifecycleOwner, new AnalyticsEvent7(item.genre.getTitle(), str, 3));
        }
        // navigate receives the full cta URI, query included, parsed again from the same string.
        Uri uri = Uri.parse(item.cta);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(item.cta)");
        navController.navigate(uri);
    }
}
