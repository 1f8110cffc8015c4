/*
 * Binds one episode row of a detail list: title, duration, optional expandable description, poster
 * with badges, watch progress and download state. Each view model is looked up by string key in
 * the utils' state map, and any that is missing or of another type just skips its section. Each
 * bind first runs the removers stored for that holder by its previous bind, then registers fresh
 * LiveData observers on the utils' lifecycle owner and records their removers. This way a recycled
 * holder stops reacting to the episode it showed before. Badge observers are tracked on the poster
 * view instead.
 */
package app.support;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.details.Poster;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.views.DownloadStatusView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

@Instrumented
public final class EpisodeRowDelegate implements BookshelfItemBinder {
    public DialogComponent dialogComponent;
    // The profile and watch progress observers of each row's last bind, removed when it is bound again.
    private final HashMap<EpisodeViewHolder, List<Runnable>> rowObservers = new HashMap<>();

    @Override
    public final int getType() {
        return 23618;
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, because the list attaches the row view itself.
        View v = CommonUtils.inflateView(parent, "parent", R.layout.detail_info_episode_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "view");
        return new EpisodeViewHolder(v);
    }

    @Override
    public final void bind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
        // Both casts throw ClassCastException if the list hands this delegate another item or
        // holder type.
        EpisodeItem episodeItem = (EpisodeItem) item;
        final EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(utils, "utils");
        // On a holder's first bind nothing is stored and the lookup yields null. Otherwise the
        // stored removers detach the watch progress and offline observers of the last bind.
        List<Runnable> previousObservers = rowObservers.remove(viewHolder);
        if (previousObservers != null) {
            for (Runnable remove : previousObservers) {
                remove.run();
            }
        }
        final List<Runnable> removers = new ArrayList<>();
        // The list is stored before any observer is added, so every remover added below is found
        // on the next bind of this holder.
        rowObservers.put(viewHolder, removers);
        final Episodes episode = episodeItem.episode.episode;
        viewHolder.binding.tvEpisodeTitle.setText(episode.getTitle());
        String desc = episode.getDesc();
        // A null description and a zero-length one are both treated as absent.
        final String desc1 = desc != null && desc.length() != 0 ? desc : null;
        if (desc1 != null) {
            viewHolder.binding.tvEpisodeDesc.setText(episode.getDesc());
            viewHolder.binding.tvEpisodeDesc.setVisibility(View.VISIBLE);
        } else {
            // GONE, so the description takes no space in the row.
            viewHolder.binding.tvEpisodeDesc.setVisibility(View.GONE);
        }
        viewHolder.binding.tvEpisodeDur.setText(episode.getDuration());

        PosterWithBadgeView posterView = viewHolder.binding.ivEpisodePoster;
        LogHub.verbose("setting badge for title : " + episodeItem.episode.episode.getTitle());
        posterView.bookshelfUtils = utils;
        // The poster view keeps one badge observer. It is removed before a new one is made, or
        // profile changes would keep redrawing the badges of the episode shown before.
        if (posterView.removeBadgeObserver != null) {
            posterView.removeBadgeObserver.invoke();
        }
        posterView.applyBadgeConstraints(getType());

        // Badges follow the profile LiveData. If the profile view model, the lifecycle owner or
        // the profile data is missing, no badge observer is attached.
        Object viewModel = utils.getStateMap().get("ProfileViewModel");
        final ProfileViewModel profileViewModel = viewModel instanceof ProfileViewModel ? (ProfileViewModel) viewModel : null;
        if (profileViewModel != null) {
            final List<Badge> badgeList = episodeItem.episode.episode.getBadgeList();
            LifecycleOwner lifecycleOwner = utils.getLifecycleOwner();
            if (lifecycleOwner != null) {
                LiveData profile = profileViewModel.profileRepo.profileLiveData;
                if (profile != null) {
                    final BadgeObserver badgeObserver = new BadgeObserver(posterView, badgeList, getType());
                    profile.observe(lifecycleOwner, badgeObserver);
                    posterView.removeBadgeObserver = () -> {
                        profile.removeObserver(badgeObserver);
                        return Unit.INSTANCE;
                    };
                }
            }
        }
        final ImageView imageView = viewHolder.binding.ivEpisodePoster.findViewById(R.id.feed_item_image);
        RequestManager requestManager = utils.requestManager;
        // Throws if the utils carry no request manager, so it must be set before rows are bound.
        Intrinsics.checkNotNull(requestManager);

        final Poster poster = episodeItem.episode.episode.getPoster();
        // The landscape poster loads with a thumbnail at a tenth of full size first, then
        // crossfades to the full image.
        requestManager.load(poster != null ? poster.getLandscape() : null).thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        Context appContext = utils.getAppContext();
        // Without an app context the description is not made expandable. The collapsed line count,
        // colors and label come from resources.
        if (appContext != null) {
            TextExpander.INSTANCE.setupExpandableText(appContext, viewHolder.binding.tvEpisodeDesc, appContext.getResources().getInteger(R.integer.spannable_line_count), ContextCompat.getColor(appContext, R.color.watch_movie_btn_bg), ContextCompat.getColor(appContext, com.telvazo.agora.R.color.asphalt_white), appContext.getResources().getString(R.string.more), true, new FocusClearer(viewHolder), true);
        }

        Object profileViewObj = utils.getStateMap().get("ProfileViewModel");
        // The state map is read again. If the offline view model is absent, the watch progress and
        // download sections below are skipped.
        final ProfileViewModel profileVm = profileViewObj instanceof ProfileViewModel ? (ProfileViewModel) profileViewObj : null;
        Object offlineViewModelObj = utils.getStateMap().get("OfflineViewModel");
        final OfflineAssetViewModel assetViewModel = offlineViewModelObj instanceof OfflineAssetViewModel ? (OfflineAssetViewModel) offlineViewModelObj : null;
        LifecycleOwner lifecycleOwner = utils.getLifecycleOwner();
        if (lifecycleOwner != null && profileVm != null) {
            LiveData offlineViewModel1 = profileVm.profileRepo.profileLiveData;
            if (offlineViewModel1 != null) {
                // The offline observer receives the asset view model even when it is null. Its
                // remover goes into this holder's list.
                OfflineItemObserver offlineItemObserver = new OfflineItemObserver(utils, episodeItem, this, viewHolder, assetViewModel);
                offlineViewModel1.observe(lifecycleOwner, offlineItemObserver);
                removers.add(() -> offlineViewModel1.removeObserver(offlineItemObserver));
            }
        }
        lifecycleOwner = utils.getLifecycleOwner();
        if (lifecycleOwner != null) {
            OfflineAssetViewModel vm = assetViewModel;
            String id = episode.getId();
            // Watch progress needs an episode id, the asset view model and a non-null LiveData
            // from it. The app context passed on may be null.
            if (id != null) {
                if (vm != null) {
                    LiveData watchHistoryLiveData = vm.getWatchDetail(id);
                    if (watchHistoryLiveData != null) {
                        WatchProgressObserver watchProgressObserver = new WatchProgressObserver(episode, viewHolder, appContext);
                        watchHistoryLiveData.observe(lifecycleOwner, watchProgressObserver);
                        removers.add(() -> watchHistoryLiveData.removeObserver(watchProgressObserver));
                    }
                }
            }
        }
        // The current download state is loaded off the main thread, so the value arrives after
        // bind returns.
        LiveData<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> movieOfflineAssetLiveData =
                assetViewModel != null ? assetViewModel.getDownloadState(episode.getId()) : null;
        MutableLiveValue downloadStateInfoLiveData = assetViewModel != null ? assetViewModel.getDownloadProgress(episode.getId()) : null;

        if (!(movieOfflineAssetLiveData == null)) {
            if (profileVm != null) {
                DownloadStatusView downloadStatusView = viewHolder.binding.ivDownloadState;
                LifecycleOwner OfflineAssetLifecycleOwner = utils.getLifecycleOwner();
                // Throws if the utils carry no lifecycle owner at this point.
                Intrinsics.checkNotNull(OfflineAssetLifecycleOwner);
                downloadStatusView.setUpDownloadState(movieOfflineAssetLiveData, downloadStateInfoLiveData, profileVm, OfflineAssetLifecycleOwner, new DownloadClickListener(utils, episodeItem, this, viewHolder, assetViewModel));
            }
        }
        View ivDownloadState = viewHolder.binding.ivDownloadState;
        Intrinsics.checkNotNullExpressionValue(ivDownloadState, "holder.binding.ivDownloadState");
        ivDownloadState.setVisibility(View.GONE);
    }

    @Override
    public final void rebind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
        // Casts the item to an episode item and hands it to the binder interface's default bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((EpisodeItem) item, holder, utils);
    }
}
