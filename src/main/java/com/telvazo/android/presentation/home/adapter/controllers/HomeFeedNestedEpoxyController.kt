package com.telvazo.android.presentation.home.adapter.controllers

import android.os.Handler
import app.support.AssetItem
import app.support.CarouselFeedItemEpoxyViewModel
import app.support.LandscapeBigItemModel
import app.support.LandscapeScaledItemEpoxyViewModel
import app.support.LandscapeThemeItemEpoxyViewModel
import app.support.ListItem
import app.support.LiveCarouselItemModel
import app.support.LogHub
import app.support.MyRentalsItemEpoxyViewModel
import app.support.PortraitBigItemEpoxyViewModel
import app.support.PortraitSmallItemModel
import com.airbnb.epoxy.TypedEpoxyController
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ContentPlaybackItemEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemModel
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MarketingBannerItemEpoxyViewModel

/**
 * A controller that builds the models for the feed with nested carousels.
 *
 * @param handler1 a [Handler] for building the epoxy models.
 * @param handler2 a [Handler] for diffing with a previous list of models.
 * @param bookshelfUtils a helper passed to every item model.
 * @param feedPosition the position of the feed, passed to some item models.
 * @param goPlayContentDatabase database passed to the my rentals items.
 */
class HomeFeedNestedEpoxyController(
    handler1: Handler,
    handler2: Handler,
    var bookshelfUtils: BookshelfUtils,
    var feedPosition: Int,
    val goPlayContentDatabase: GoPlayDB? = null
) : TypedEpoxyController<List<ListItem>>(handler1, handler2) {

    /**
     * Adds a [MyRentalsItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addMyRentalsItem(assetModel: AssetItem, index: Int) {
        // These helpers call addTo on this controller, which Epoxy only allows while buildModels
        // is running. They must not be called from anywhere else.
        val epoxyModel = MyRentalsItemEpoxyViewModel()
        // Every id is a type prefix plus the item's position in the feed. Epoxy diffs by id, so an
        // item that moves to another position gets a new id and is rebound as a new model, not
        // moved. If the item at a position changes type, the prefix changes the id, so Epoxy
        // replaces the view rather than reusing one of another kind.
        epoxyModel.id("MyRentalsItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        // The database must be supplied at construction whenever the feed can contain a
        // "my_rentals_item". Otherwise this line throws a NullPointerException and the whole build
        // fails.
        epoxyModel.database(goPlayContentDatabase!!)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [PortraitBigItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addPortraitBigItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = PortraitBigItemEpoxyViewModel()
        epoxyModel.id("PortraitBigItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [LandscapeScaledItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addLandscapeScaledItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = LandscapeScaledItemEpoxyViewModel()
        epoxyModel.id("LandscapeScaledItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        // The feed position is read when models are built, so changing the feedPosition property
        // only takes effect on the next build.
        epoxyModel.feedPosition(feedPosition.toString())
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [LiveCarouselItemModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addLiveCarouselItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = LiveCarouselItemModel()
        epoxyModel.id("LiveCarouselItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.feedPosition(feedPosition.toString())
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [PortraitSmallItemModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addPortraitSmallItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = PortraitSmallItemModel()
        epoxyModel.id("PortraitSmallEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [LandscapeBigItemModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addLandscapeBigItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = LandscapeBigItemModel()
        epoxyModel.id("LandscapeBigItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [ContentPlaybackItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addContentPlaybackItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = ContentPlaybackItemEpoxyViewModel()
        epoxyModel.id("ContentPlaybackItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.feedPosition(feedPosition.toString())
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [LandscapeThemeItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addLandscapeThemeItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = LandscapeThemeItemEpoxyViewModel()
        epoxyModel.id("LandscapeThemeItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [MarketingBannerItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addMarketingBannerItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = MarketingBannerItemEpoxyViewModel()
        epoxyModel.id("MarketingBannerItemViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.feedPosition(feedPosition.toString())
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [LiveHeroCarouselItemModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addLiveHeroCarouselItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = LiveHeroCarouselItemModel()
        epoxyModel.id("LiveHeroCarouselItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Adds a [CarouselFeedItemEpoxyViewModel] to this controller.
     *
     * @param assetModel the [AssetItem] object for the model.
     * @param index the index used in the model id.
     */
    private fun addCarouselItem(assetModel: AssetItem, index: Int) {
        val epoxyModel = CarouselFeedItemEpoxyViewModel()
        epoxyModel.id("CarouselFeedItemEpoxyViewModel_$index")
        epoxyModel.assetModel(assetModel)
        epoxyModel.bookshelfUtils(bookshelfUtils)
        epoxyModel.addTo(this)
    }

    /**
     * Builds one model per item of [feedData], chosen by the item's type.
     */
    override fun buildModels(feedData: List<ListItem>?) {

        // A null list builds no models, the same as an empty list. The view is then left with
        // nothing to show.
        if (feedData != null) {
            // The index counts every entry, including the unknown types that are skipped. Ids can
            // therefore have gaps: for the types [landscape_big_item, unknown, carousel_item], the
            // ids are "LandscapeBigItemEpoxyViewModel_0" and "CarouselFeedItemEpoxyViewModel_2".
            for (index in feedData.indices) {
                // Every entry's type is logged before matching, so this log is the only trace left
                // by entries that the else branch drops.
                LogHub.debug("asset type ${feedData[index].type}")
                // The match is on exact, case-sensitive strings. A type with different casing or
                // extra whitespace falls through to the else branch and is dropped.
                when (feedData[index].type) {
                    "landscape_big_item" -> {
                        // Each matched branch assumes the entry is an AssetItem. An entry with a
                        // known type string but another ListItem class throws a ClassCastException
                        // here.
                        addLandscapeBigItem((feedData[index] as AssetItem), index)
                    }
                    "carousel_item" -> {
                        addCarouselItem((feedData[index] as AssetItem), index)
                    }
                    "content_playback_carousel_item" -> {
                        addContentPlaybackItem((feedData[index] as AssetItem), index)
                    }
                    "landscape_scaled_item" -> {
                        addLandscapeScaledItem((feedData[index] as AssetItem), index)
                    }
                    "landscape_theme_item" -> {
                        addLandscapeThemeItem((feedData[index] as AssetItem), index)
                    }
                    "live_carousel_item" -> {
                        addLiveCarouselItem((feedData[index] as AssetItem), index)
                    }
                    "portrait_big_item" -> {
                        addPortraitBigItem((feedData[index] as AssetItem), index)
                    }
                    "my_rentals_item" -> {
                        addMyRentalsItem((feedData[index] as AssetItem), index)
                    }
                    "live_small_portrait_item" -> {
                        // The "live_small_portrait_item" type maps to PortraitSmallItemModel. No
                        // other type string produces this model.
                        addPortraitSmallItem((feedData[index] as AssetItem), index)
                    }
                    "live_hero_carousel_item" -> {
                        addLiveHeroCarouselItem((feedData[index] as AssetItem), index)
                    }
                    "marketing_banner_item" -> {
                        addMarketingBannerItem((feedData[index] as AssetItem), index)
                    }
                    else -> {
                        // Unknown types are skipped
                    }
                }
            }
        }
    }
}
