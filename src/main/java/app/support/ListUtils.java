/*
 * Builds the renderers that a list of ListItems needs. Each item's type string picks a view-type
 * key and a renderer. The pairs are collected in a SparseArray, so each key keeps one renderer,
 * and the result is read back in ascending key order. wrapList hands back its argument unchanged.
 */
package app.support;

import android.util.SparseArray;

import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemLandscapeScaledViewRenderer;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemMyRentalsViewRenderer;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    public static ArrayList<BookshelfItemBinder<ListItem, BindableViewHolder>> createRenderers(List listItems) {
        // Keyed by view type: a repeated type creates a new renderer that replaces the earlier
        // one, so each key yields one entry.
        SparseArray<BookshelfItemBinder> renderers = new SparseArray<>();
        // The raw list is cast without a check, so an element that is not a ListItem fails here
        // with ClassCastException.
        for (ListItem listItem : (List<ListItem>) listItems) {
            // Types not listed are skipped and add no renderer; a null type throws
            // NullPointerException in the string switch.
            switch (listItem.getType()) {
                // "box_item" and "box_art" share key 101, so a list holding both still gets one
                // ItemBoxViewRenderer; "channel_item" uses the same class under key 102.
                case "box_item" -> renderers.put(101, new ItemBoxViewRenderer());
                case "landscape_big" -> renderers.put(7, new HomeFeedAdapterDelegate());
                case "portrait_big_item" -> renderers.put(108, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.PortraitBigRenderer());
                case "profile_big_setting_item" -> renderers.put(87112, new SettingsSmallRenderer());
                case "video_card" -> renderers.put(5, new com.telvazo.android.presentation.home.adapter.renderer.l2.ItemVideoCardRenderer());
                // "h_list" and "v_list" use the same class under different keys, 0 and 1, so a
                // list with both gets two HomeFeedDelegate2 instances.
                case "h_list" -> renderers.put(0, new HomeFeedDelegate2());
                case "text_attr" -> renderers.put(DetailInfoModel.DetailInfoViewType.TEXT_ATTR.getTypeIdInt(), new DetailInfoAttributeBinder());
                case "apsara_subtitle_setting_item" -> renderers.put(84263, new SubtitleRowDelegate());
                // "language_setting_item" and "profile_setting_item" both use key 87162 with
                // different classes; whichever appears later in the list wins.
                case "language_setting_item" -> renderers.put(87162, new CountryItemBinder());
                case "v_list" -> renderers.put(1, new HomeFeedDelegate2());
                case "landscape_big_item" -> renderers.put(106, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemLandscapeBigViewRenderer());
                case "episodes" -> renderers.put(23618, new EpisodeRowDelegate());
                case "text_multiline" -> renderers.put(DetailInfoModel.DetailInfoViewType.TEXT_MULTILINE.getTypeIdInt(), new DetailInfoMultilineBinder());
                case "my_rentals" -> renderers.put(10, new HomeFeedListDelegate());
                case "genres_grid" -> renderers.put(13, new HotlinkListBinder());
                case "portrait_big" -> renderers.put(4, new HomeFeedPortraitBigDelegate());
                case "seasons_dialog" -> renderers.put(98621, new SeasonsDialogBinder());
                case "channel_item" -> renderers.put(102, new ItemBoxViewRenderer());
                case "hotlink_list" -> renderers.put(12, new HotlinkDelegate());
                case "carousel" -> renderers.put(2, new CarouselFeedDelegate());
                case "grid" -> renderers.put(3, new HomeGridDelegate());
                case "generic_live_card" -> renderers.put(9, new com.telvazo.android.presentation.home.adapter.renderer.videocard.LiveCardRenderer());
                case "box_art" -> renderers.put(101, new ItemBoxViewRenderer());
                case "landscape_theme_item" -> renderers.put(105, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.LandscapeThemeRenderer());
                // "landscape_small_item" and "landscape_small" share key 107, so the later one's
                // renderer replaces the other.
                case "landscape_small_item" -> renderers.put(107, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.LandscapeSmallRenderer());
                case "subtitle_setting_item" -> renderers.put(84262, new SubtitleItemRenderer());
                case "landscape_scaled" -> renderers.put(11, new HomeFeedLandscapeDelegate());
                case "my_rentals_item" -> renderers.put(109, new ItemMyRentalsViewRenderer());
                case "hotlink_list_item" -> renderers.put(97161, new HotlinkAdapterDelegate());
                case "genres_grid_item" -> renderers.put(98161, new GenreAdapterDelegate());
                case "downloads_item" -> renderers.put(87161, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer());
                case "action_btns" -> renderers.put(DetailInfoModel.DetailInfoViewType.ACTION_BTNS.getTypeIdInt(),
                        new com.telvazo.android.presentation.detail.adapter.renderer.ActionButtonsRenderer());
                case "carousel_item" -> renderers.put(100, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemCarouselViewRenderer());
                case "landscape_scaled_item" -> renderers.put(110, new ItemLandscapeScaledViewRenderer());
                case "seasons" -> renderers.put(38764, new DetailSeasonsBinder());
                case "profile_setting_item" -> renderers.put(87162, new com.telvazo.android.presentation.home.adapter.renderer.feeditem.SettingsRenderer());
                case "landscape_small" -> renderers.put(107, new HomeFeedDelegate());
                case "landscape_theme" -> renderers.put(6, new LandscapeThemeFeedDelegate());
            }
        }

        ArrayList<BookshelfItemBinder<ListItem, BindableViewHolder>> renderersList = new ArrayList<>();
        // SparseArray keeps its keys sorted, so the result follows key order, not list order.
        // Items "grid", "carousel", "grid" give keys 3 and 2, and the carousel renderer (2) comes
        // before the grid renderer (3).
        for (int index = 0; index < renderers.size(); index++) {
            int key = renderers.keyAt(index);
            renderersList.add(renderers.get(key));
        }
        return renderersList;
    }

    /**
     * Returns the same list object; nothing is copied or wrapped.
     */
    public static List wrapList(List list) {
        return list;
    }

}
