/*
 * Reacts to each new list of offline videos by switching the downloads screen between its empty
 * and list states. For a non-empty list it builds row models through DataModelUtils and wires them
 * into the fragment's RecyclerView and BookshelfAdapter2. Each row gets a callback that asks the
 * fragment's view model to reload. After either branch it updates the select-all menu item,
 * installs a fresh connectivity listener and leaves edit mode. All state lives on the fragment,
 * and this observer only holds a reference to it.
 */
package com.telvazo.android.downloads.view;

import kotlin.Unit;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;
import app.support.BookshelfAdapter2;
import app.support.DownloadsConnectivityListener;
import app.support.DownloadsEmptyBinding;
import app.support.ListItem;
import app.support.LogHub;
import app.support.ListUtils;
import app.support.Action;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.telvazo.android.R;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import java.util.ArrayList;
import java.util.List;

public final class HomeDownloadsObserver implements Observer {
    /**
     * The fragment whose binding, adapter, menu item and view model every update reads and
     * changes.
     */
    public final HomeDownloadsFragment2 fragment;

    public HomeDownloadsObserver(HomeDownloadsFragment2 homeDownloadsFragment) {
        this.fragment = homeDownloadsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null list takes the else branch: the list state is shown and null is passed on to
        // DataModelUtils.from.
        List list = (List) obj;
        LogHub.verbose("Offline video list size " + (list != null ? Integer.valueOf(list.size()) : null) + " with " + list);
        // Only an empty, non-null list shows the empty state, and emptyState and listState are
        // always set to opposite visibilities.
        if (list != null && list.isEmpty()) {
            HomeDownloadsFragment2 homeDownloadsFragment = this.fragment;
            DownloadsEmptyBinding downloadsEmptyBinding = homeDownloadsFragment.getBinding();
            Intrinsics.checkNotNull(downloadsEmptyBinding);
            downloadsEmptyBinding.emptyState.getRoot().setVisibility(View.VISIBLE);
            DownloadsEmptyBinding downloadsEmptyBinding2 = homeDownloadsFragment.getBinding();
            Intrinsics.checkNotNull(downloadsEmptyBinding2);
            downloadsEmptyBinding2.listState.getRoot().setVisibility(View.GONE);
        } else {
            DownloadsEmptyBinding downloadsEmptyBinding3 = this.fragment.getBinding();
            Intrinsics.checkNotNull(downloadsEmptyBinding3);
            downloadsEmptyBinding3.emptyState.getRoot().setVisibility(View.GONE);
            DownloadsEmptyBinding downloadsEmptyBinding4 = this.fragment.getBinding();
            Intrinsics.checkNotNull(downloadsEmptyBinding4);
            downloadsEmptyBinding4.listState.getRoot().setVisibility(View.VISIBLE);
            DataModelUtils companion = new DataModelUtils();
            HomeDownloadsFragment2 homeDownloadsFragment = this.fragment;
            // A row's change (a deletion) reloads the downloaded videos.
            Action adapterDataModel = () -> {
                OfflineAssetViewModel viewModel = homeDownloadsFragment.getViewModelHolder();
                if (viewModel != null) viewModel.refreshOfflineAssets();
            };
            // Models and their renderers are derived from the same list, so they stay paired when
            // handed to the adapter below.
            List<ListItem> adapterModels = companion.from(list, adapterDataModel);
            ArrayList renderers = ListUtils.createRenderers(adapterModels);
            DownloadsEmptyBinding downloadsEmptyBinding5 = homeDownloadsFragment.getBinding();
            Intrinsics.checkNotNull(downloadsEmptyBinding5);
            RecyclerView recyclerView = downloadsEmptyBinding5.listState.recyclerView;
            if (recyclerView != null) {
                // The layout manager, adapter, fixed-size flag and divider are reapplied on every
                // emission, not just the first.
                recyclerView.setLayoutManager(homeDownloadsFragment.new NonScrollingLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(homeDownloadsFragment.getDownloadsAdapter());
                recyclerView.setHasFixedSize(true);
                // Orientation 1 is vertical, so dividers go between rows, and the custom drawable
                // replaces the default only when it resolves.
                DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), 1);
                Resources resources = recyclerView.getResources();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider, null);
                if (drawable != null) {
                    divider.setDrawable(drawable);
                }
                // Existing dividers are removed first so repeated emissions don't stack them, and
                // walking backwards keeps the unchecked indices valid as entries are removed.
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                }
                recyclerView.addItemDecoration(divider);
            }
            BookshelfAdapter2 bookshelfAdapter2 = homeDownloadsFragment.getDownloadsAdapter();
            if (bookshelfAdapter2 != null) {
                // Registers the renderers, then sets the models; both steps are skipped when the
                // fragment has no adapter.
                bookshelfAdapter2.registerFactories(renderers);
                bookshelfAdapter2.setItems(adapterModels);
                if (Unit.INSTANCE == null) {
                    throw new RuntimeException("Empty download model list");
                }
            }
        }
        MenuItem menuItem = this.fragment.getSelectAllItem();
        if (menuItem != null) {
            // Hidden only for an empty list; a null list leaves select-all visible.
            menuItem.setVisible(!(list != null && list.isEmpty()));
        }
        // A new listener replaces the previous one on every list change.
        this.fragment.setConnectivityListener(new DownloadsConnectivityListener(this.fragment));
        HomeDownloadsFragment2 fragment = this.fragment;
        // Any list change ends edit mode, as the toolbar close does.
        if (fragment.isInEditMode()) {
            fragment.restoreDefaultToolbar();
        }
    }
}
