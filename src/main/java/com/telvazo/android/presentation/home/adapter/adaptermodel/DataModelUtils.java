/*
 * Turns home-screen data into flat lists of list items for the adapters. The container overload
 * dispatches on the container's type string to one of four private builders. Asset and
 * nested-container lists drop entries whose view type or layout is -1. Genre and hotlink lists
 * wrap every entry with its 1-based position as a string. A second overload wraps Brightcove
 * videos as download items that all share one action.
 */
package com.telvazo.android.presentation.home.adapter.adaptermodel;

import app.support.Action;
import app.support.AssetItem;
import app.support.ContainerItem;
import app.support.DownloadItemModel;
import app.support.GenreItem;
import app.support.HotlinkListItem;
import app.support.ListItem;
import app.support.NullChecks;

import com.brightcove.player.model.Video;
import com.telvazo.android.data.models.main.GenresGridItem;
import com.telvazo.android.data.models.main.HotlinkItem;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;

import java.util.ArrayList;
import java.util.List;

public final class DataModelUtils {
    private final List<ListItem> getAssetModels(List<Asset> list, Container container) {
        NullChecks.checkParameter(list, "assetList");
        NullChecks.checkParameter(container, "argContainer");
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (Asset asset : list) {
                // Assets whose view type is -1 are skipped. For example, view types 2, -1 and 5
                // yield two AssetItems, each linked to the same container.
                if (asset.getViewTypeInt() != -1) {
                    arrayList.add(new AssetItem(asset, container));
                }
            }
        }
        return arrayList;
    }

    private final List<ListItem> getContainerModels(List<Container> list) {
        NullChecks.checkParameter(list, "containerList");
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (Container container : list) {
                // Containers whose layout is -1 are left out, in the same way as unsupported
                // assets.
                if (container.getLayoutInt() != -1) {
                    arrayList.add(new ContainerItem(container));
                }
            }
        }
        return arrayList;
    }

    private final List<ListItem> getGenresModels(List<GenresGridItem> list) {
        NullChecks.checkParameter(list, "genresList");
        ArrayList arrayList = new ArrayList();
        // Empty input returns a new empty list rather than null.
        if (!list.isEmpty()) {
            int i = 0;
            for (GenresGridItem genresGridItem : list) {
                // 1-based position
                int i2 = i + 1;
                arrayList.add(new GenreItem(genresGridItem, String.valueOf(i2)));
                i = i2;
            }
        }
        return arrayList;
    }

    private final List<ListItem> getHotLinkModels(List<HotlinkItem> list) {
        NullChecks.checkParameter(list, "hotlinkList");
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            int i = 0;
            for (HotlinkItem hotlinkItem : list) {
                // 1-based position
                int i2 = i + 1;
                arrayList.add(new HotlinkListItem(hotlinkItem, String.valueOf(i2)));
                i = i2;
            }
        }
        return arrayList;
    }

    public final List<ListItem> from(Container container) {
        NullChecks.checkParameter(container, "container");
        String type = container.getType();
        // A switch on a String throws NullPointerException if the type is null. Matching is exact
        // and case-sensitive.
        switch (type) {
            case "coa":
                return getAssetModels(container.getData().getAssetList(), container);
            case "coc":
                return getContainerModels(container.getData().getContainerList());
            case "genre":
                return getGenresModels(container.getData().getGenresGridItems());
            case "hotlink":
                return getHotLinkModels(container.getData().getHotlinkItems());
            default:
                break;
        }
        // Reached for any type other than the four cases above, so an unknown container type fails
        // here instead of returning an empty list.
        throw new RuntimeException("Container must contain either list of containers or list of assets.");
    }

    /**
     * A null video list returns null and an empty list returns an empty list. Each
     * DownloadItemModel receives the same action instance.
     */
    public final List<ListItem> from(List<? extends Video> list, Action function0) {
        NullChecks.checkParameter(function0, "function");
        ArrayList arrayList = null;
        if (list != null) {
            arrayList = new ArrayList();
            if (!list.isEmpty()) {
                for (Video video : list) {
                    arrayList.add(new DownloadItemModel(video, function0));
                }
            }
        }
        return arrayList;
    }
}
