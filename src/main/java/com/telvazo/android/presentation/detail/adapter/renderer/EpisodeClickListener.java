/*
 * Handles a tap on an episode row. It announces the episode's id through an in-app local
 * broadcast. Then, if a lifecycle owner is available, it launches a coroutine in that owner's
 * scope. The coroutine carries the offline asset view model, the episode, the owner and the row
 * item. The constructor stores the row's collaborators once, so every click on this row reads the
 * same item, holder and utilities. The broadcast is sent before the owner is looked up, so
 * receivers hear of the click even when no coroutine starts.
 */
package com.telvazo.android.presentation.detail.adapter.renderer;

import app.support.AppHelpers;
import app.support.EpisodeItem;
import app.support.EpisodeRowDelegate;
import app.support.EpisodeViewHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.support.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import kotlinx.coroutines.BuildersKt;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeRowDelegate delegate;
    public final EpisodeItem item;
    public final EpisodeViewHolder holder;
    public final OfflineAssetViewModel offlineAssetViewModel;
    public final BookshelfUtils utils;

    public EpisodeClickListener(BookshelfUtils bookshelfUtils, EpisodeItem episodeItem, ProfileModel profileModel, EpisodeRowDelegate episodeRowDelegate, EpisodeViewHolder episodeViewHolder, OfflineAssetViewModel offlineAssetViewModel) {
        this.delegate = episodeRowDelegate;
        this.item = episodeItem;
        this.holder = episodeViewHolder;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.utils = bookshelfUtils;
    }

    @Override
    public final void onClick(View v) {
        EpisodeRowDelegate delegate = this.delegate;
        EpisodeItem item = this.item;
        EpisodeViewHolder holder = this.holder;
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel;
        BookshelfUtils utils = this.utils;
        // The captured delegate, item, holder and utilities are checked before any of them is
        // used. The offline view model is passed on unchecked.
        Intrinsics.checkParameter(delegate, "this$0");
        Intrinsics.checkParameter(item, "$item");
        Intrinsics.checkParameter(holder, "$holder");
        Intrinsics.checkParameter(utils, "$utils");
        // The episode model sits two levels inside the row item. Its id is the value carried by
        // the broadcast.
        Episodes episode = item.episode.episode;
        // Broadcast the id of the clicked episode
        Intent intent = new Intent("ACTION_EPISODE_CLICK_VIDEO_UID");
        intent.putExtra("EPISODE_CLICK_VIDEO_UID", episode.getId());
        // The broadcast manager is obtained from the application context, so that context must be
        // present. LocalBroadcastManager delivers the intent only to receivers registered inside
        // this app process.
        Context context = utils.getAppContext();
        Intrinsics.checkNotNull(context);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // With no lifecycle owner the click ends after the broadcast. With an owner, the coroutine
        // runs in a scope tied to that owner's lifecycle, using EmptyCoroutineContext so the
        // scope's own context is kept, and starts right away.
        LifecycleOwner host = utils.getLifecycleOwner();
        if (host != null) {
            BuildersKt.launch(AppHelpers.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DetailInfoEpisodeRenderer$handleItemClick$1$1(offlineAssetViewModel, episode, host, item, null));
        }
    }
}
