/*
 * Gson model for one block of a main-screen feed: its id, title, layout, ordering, badges and a
 * nested Data payload holding assets, child containers, genre grid items or hotlink items. Every
 * reference getter except getAnchor throws instead of returning null, so callers may read only
 * fields that the JSON or a setter has filled. The anchor, order and total fields default to null,
 * 0 and 0. getLayoutInt turns the layout string into a fixed integer. Because Data can hold a list
 * of further Containers, containers can nest into a tree.
 */
package com.telvazo.android.data.models.main.container;

import app.support.Intrinsics;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.data.models.main.GenresGridItem;
import com.telvazo.android.data.models.main.HotlinkItem;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.models.main.container.md.Md;

import java.util.List;

@Keep
public final class Container {
    @Expose
    @SerializedName("badges")
    public List<Badge> badgeList;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    public String feedType;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("layout")
    public String layout;
    @Expose
    @SerializedName("md")
    public Md md;
    /**
     * Gson can use the implicit no-arg constructor, so this stays 0 when the JSON has no "order"
     * key; the same holds for total.
     */
    @Expose
    @SerializedName("order")
    private int order = 0;
    public String parentId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("total")
    private int total = 0;
    @Expose
    @SerializedName("type")
    public String type;
    /**
     * Unlike the other references, anchor is nullable: it defaults to null, and getAnchor and
     * setAnchor pass null through unchecked.
     */
    @Expose
    @SerializedName("anchor")
    private Anchor anchor = null;

    @Keep
    public final Anchor getAnchor() {
        return this.anchor;
    }

    @Keep
    public final List<Badge> getBadgeList() {
        // Reading the field once into a local makes the check and the return use the same value.
        // Null means neither Gson nor setBadgeList has set it; every getter below follows this
        // pattern.
        List<Badge> list = this.badgeList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("badgeList");
        // If the helper above returns, throw null raises a NullPointerException, so this getter
        // never hands back null.
        throw null;
    }

    @Keep
    public final Data getData() {
        Data data = this.data;
        if (data != null) {
            return data;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    @Keep
    public final String getFeedType() {
        String str = this.feedType;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedType");
        throw null;
    }

    @Keep
    public final String getId() {
        String str = this.id;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("id");
        throw null;
    }

    @Keep
    public final String getLayout() {
        String str = this.layout;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layout");
        throw null;
    }

    // Maps the layout name to its view type; -1 for an unknown layout.
    @Keep
    public final int getLayoutInt() {
        // A switch on a String compares with equals, so matching is exact and case-sensitive:
        // "grid" gives 3, but "Grid" gives -1. getLayout() throws first when layout is unset, so
        // an unset layout never reaches -1. The twenty layouts map one-to-one onto 0 through 19.
        switch (getLayout()) {
            case "landscape_big":
                return 7;
            case "video_card":
                return 5;
            case "h_list":
                return 0;
            case "watch_history":
                return 17;
            case "v_list":
                return 1;
            case "live_carousel":
                return 14;
            case "marketing_banner":
                return 15;
            case "my_rentals":
                return 10;
            case "live_small_portrait":
                return 19;
            case "genres_grid":
                return 13;
            case "portrait_big":
                return 4;
            case "hotlink_list":
                return 12;
            case "carousel":
                return 2;
            case "grid":
                return 3;
            case "generic_live_card":
                return 9;
            case "content_playback_carousel":
                return 16;
            case "landscape_scaled":
                return 11;
            case "live_hero_carousel":
                return 18;
            case "landscape_small":
                return 8;
            case "landscape_theme":
                return 6;
            default:
                break;
        }
        return -1;
    }

    @Keep
    public final Md getMd() {
        Md md = this.md;
        if (md != null) {
            return md;
        }
        Intrinsics.throwUninitializedPropertyAccessException("md");
        throw null;
    }

    public final int getOrder() {
        return this.order;
    }

    @Keep
    public final String getParentId() {
        String str = this.parentId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentId");
        throw null;
    }

    @Keep
    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    /**
     * Returns 0 when the JSON had no "total" key.
     */
    @Keep
    public final int getTotal() {
        return this.total;
    }

    @Keep
    public final String getType() {
        String str = this.type;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    @Keep
    public final void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Keep
    public final void setBadgeList(List<Badge> list) {
        // The non-null setters cannot reset a field to null; only a direct assignment to the
        // public field can.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.badgeList = list;
    }

    @Keep
    public final void setData(Data data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    @Keep
    public final void setFeedType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.feedType = str;
    }

    @Keep
    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    @Keep
    public final void setLayout(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.layout = str;
    }

    @Keep
    public final void setMd(Md md) {
        Intrinsics.checkNotNullParameter(md, "<set-?>");
        this.md = md;
    }

    public final void setOrder(int i) {
        this.order = i;
    }

    @Keep
    public final void setParentId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.parentId = str;
    }

    @Keep
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setTotal(int i) {
        this.total = i;
    }

    @Keep
    public final void setType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    /**
     * Payload of a container. Lists absent from the JSON stay null, and their getters throw.
     * Callers can test the asset and container lists with the isInitialized methods first; the
     * genre and hotlink lists have no such test.
     */
    @Keep
    public static final class Data {
        @Expose
        @SerializedName("asset_list")
        public List<Asset> assetList;
        @Expose
        @SerializedName("cont_list")
        public List<Container> containerList;
        @Expose
        @SerializedName("genres_list")
        public List<GenresGridItem> genresGridItems;
        @Expose
        @SerializedName("hotlink_list")
        public List<HotlinkItem> hotlinkItems;

        @Keep
        public final List<Asset> getAssetList() {
            List<Asset> list = this.assetList;
            if (list != null) {
                return list;
            }
            Intrinsics.throwUninitializedPropertyAccessException("assetList");
            throw null;
        }

        @Keep
        public final List<Container> getContainerList() {
            List<Container> list = this.containerList;
            if (list != null) {
                return list;
            }
            Intrinsics.throwUninitializedPropertyAccessException("containerList");
            throw null;
        }

        @Keep
        public final List<GenresGridItem> getGenresGridItems() {
            List<GenresGridItem> list = this.genresGridItems;
            if (list != null) {
                return list;
            }
            Intrinsics.throwUninitializedPropertyAccessException("genresGridItems");
            throw null;
        }

        @Keep
        public final List<HotlinkItem> getHotlinkItems() {
            List<HotlinkItem> list = this.hotlinkItems;
            if (list != null) {
                return list;
            }
            Intrinsics.throwUninitializedPropertyAccessException("hotlinkItems");
            throw null;
        }

        /**
         * Lets callers check before getAssetList, which throws when the list is null.
         */
        public final boolean isAssetListInitialized() {
            return this.assetList != null;
        }

        public final boolean isContainerListInitialized() {
            return this.containerList != null;
        }

        /**
         * Stores into the same field as setAssetList; only the name used in the null-check message
         * differs.
         */
        @Keep
        public final void setAsset(List<Asset> list) {
            Intrinsics.checkNotNullParameter(list, "asset1");
            setAssetList(list);
        }

        public final void setAssetList(List<Asset> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.assetList = list;
        }

        /**
         * Stores into the same field as setContainerList; only the null-check name differs.
         */
        @Keep
        public final void setContainer(List<Container> list) {
            Intrinsics.checkNotNullParameter(list, "container1");
            setContainerList(list);
        }

        public final void setContainerList(List<Container> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.containerList = list;
        }

        @Keep
        public final void setGenresGridItems(List<GenresGridItem> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.genresGridItems = list;
        }

        @Keep
        public final void setHotlinkItems(List<HotlinkItem> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.hotlinkItems = list;
        }
    }
}
