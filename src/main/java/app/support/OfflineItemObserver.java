/*
 * Observer that installs a fresh EpisodeClickListener on an episode row's click container whenever
 * a profile value arrives. The holder, row delegate, episode item, view model and bookshelf
 * utilities are captured once in the constructor. On each emission they are passed, together with
 * the received profile, to the new listener, so it replaces the previous one with a listener bound
 * to the latest profile.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.presentation.detail.adapter.renderer.EpisodeClickListener;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

public final class OfflineItemObserver implements Observer {
    public final EpisodeViewHolder holder;
    public final EpisodeRowDelegate adapter;
    public final EpisodeItem item;
    public final OfflineAssetViewModel viewModel;
    public final BookshelfUtils utils;

    public OfflineItemObserver(BookshelfUtils bookshelfUtils, EpisodeItem episodeItem, EpisodeRowDelegate episodeRowDelegate, EpisodeViewHolder episodeViewHolder, OfflineAssetViewModel offlineAssetViewModel) {
        this.holder = episodeViewHolder;
        this.adapter = episodeRowDelegate;
        this.item = episodeItem;
        this.viewModel = offlineAssetViewModel;
        this.utils = bookshelfUtils;
    }

    @Override
    public final void onChanged(Object value) {
        final EpisodeViewHolder episodeViewHolder = this.holder;
        final EpisodeRowDelegate episodeRowDelegate = this.adapter;
        final EpisodeItem episodeItem = this.item;
        final OfflineAssetViewModel offlineAssetViewModel = this.viewModel;
        final BookshelfUtils bookshelfUtils = this.utils;
        // A null emission passes through the cast and reaches the listener as a null profile.
        ProfileModel profileModel = (ProfileModel) value;

        // Throws if the holder, delegate, item or utilities are null; this check runs on every
        // emission.
        Intrinsics.checkNotNullParameter(episodeViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(episodeRowDelegate, "this$0");
        Intrinsics.checkNotNullParameter(episodeItem, "$item");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "$utils");

        episodeViewHolder.binding.clickContainer.setOnClickListener(new EpisodeClickListener(bookshelfUtils, episodeItem, profileModel, episodeRowDelegate, episodeViewHolder, offlineAssetViewModel));
    }
}
