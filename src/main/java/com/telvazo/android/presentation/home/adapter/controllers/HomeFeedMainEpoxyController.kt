/*
 * Turns a list of home-feed items into Epoxy models, adding one or more rows per item and picking
 * the row kind from each item's type string. buildModels copies the incoming list into dataSet,
 * then walks it by index and calls one helper per type. Each helper gives its model an id made of
 * a type prefix and the list index, hands over bookshelfUtils and the container, and adds the
 * model to this controller. Anchor and See More buttons call back into handleAnchorClick or
 * handleMoreInfoBtnClick, which navigate and dispatch analytics events. dataSet also answers the
 * OrderedKeyProvider lookups between builds.
 */
package com.telvazo.android.presentation.home.adapter.controllers

import app.support.AnchorClickEvent
import app.support.AssetClickEvent
import app.support.AssetItem
import app.support.ContainerItem
import app.support.EventDispatcher
import app.support.FeedTitleHeaderEpoxyModel
import app.support.FeedVideoHeaderEpoxyViewModel
import app.support.ItemStandardEpoxyViewModel
import app.support.LandscapeSmallItemEpoxyViewModel
import app.support.ListItem
import app.support.OrderedKeyProvider
import app.support.SeeMoreTextModel
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.TypedEpoxyController
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.main.Anchor
import com.telvazo.android.data.models.main.asset.Asset
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.adapter.epoxy.l2.CarouselFeedEpoxyModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.ContentPlaybackFeedEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.EpoxyLandscapeSmallCarouselModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.EpoxyStandardCarouselModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.FeedListMarketingBannerEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.GenericLiveCardEpoxyViewModel_
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeBigEpoxyViewModel_
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeScaledEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeThemeEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LiveCarouselContainerEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LiveHeroCarouselContainerEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.MyRentalsEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.PortraitBigEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.PortraitSmallEpoxyViewModel
import com.telvazo.android.presentation.home.adapter.epoxy.l2.VideoCardModel
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * TypedEpoxyController takes the two handlers as its model-building and diffing handlers, so
 * buildModels runs on the first handler's thread. Every model created here receives
 * bookshelfUtils, and both click handlers read its appContext, navController, lifecycleOwner and
 * feedId.
 */
class HomeFeedMainEpoxyController(
  handler1: Handler,
  handler2: Handler,
  internal val bookshelfUtils: BookshelfUtils,
  private val homeMainViewModel: HomeViewModel,
  private val goPlayContentDatabase: GoPlayDB,
) :
  TypedEpoxyController<CopyOnWriteArrayList<ListItem>>(
    handler1,
    handler2
  ),
  OrderedKeyProvider {
  /**
   * Holds the list from the last buildModels call, so getOrderForKey and getKeyForOrder use the
   * same indices that went into the model ids. It keeps every item, including skipped video_card
   * items and types that have no branch, so an index here always equals the position used in ids.
   * A lookup made between clear and addAll sees an empty list and gets null.
   */
  private var dataSet = CopyOnWriteArrayList<ListItem>()

  /**
   * Builds one self-contained row. The model receives the anchor text, visibility and listener and
   * draws its own anchor button, so no separate title header is added. If an item moves to another
   * index, its id changes and Epoxy treats it as a new row.
   */
  private fun addCarouselFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    CarouselFeedEpoxyModel()
      .apply {
        // The type prefix plus the index keeps ids unique within a build, because no index ever
        // yields two models with the same prefix.
        id("CarouselFeedEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        // The model receives the same list index, as a string.
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Same shape as addCarouselFeed, used for content_playback_carousel items. Its own id prefix
   * keeps it from colliding with another row type at the same index.
   */
  private fun addContentPlaybackContentFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    ContentPlaybackFeedEpoxyViewModel()
      .apply {
        id("ContentPlaybackFeedEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for landscape_big items. The model class carries a trailing underscore, unlike most of
   * the other feed models here.
   */
  private fun addLandscapeBigFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    LandscapeBigEpoxyViewModel_()
      .apply {
        id("LandscapeBigEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for landscape_scaled items. The anchor settings go into the model, as in addCarouselFeed.
   */
  private fun addLandscapeScaledFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    LandscapeScaledEpoxyViewModel()
      .apply {
        id("LandscapeScaledEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Unlike the anchor-carrying helpers, this one builds the carousel's child models itself, one
   * per entry in assetList. The caller adds the title header and the anchor separately, before
   * this row.
   */
  private fun addLandscapeSmallFeed(containerModel: ContainerItem, feedPosition: Int) {
    EpoxyLandscapeSmallCarouselModel()
      .apply {
        id("CarouselLandscapeSmall_$feedPosition")
        withDefaultPrefetch()
        // The first dimension is truncated and the second is rounded to the nearest pixel by
        // adding 0.5 before toInt. For example, a 4dp dimension that resolves to 10.5px becomes
        // 11, while a plain toInt would give 10.
        padding(
          Carousel.Padding(
            GoPlay.getAppContext().resources.getDimension(R.dimen.auth_dimen_16dp).toInt(),
            (GoPlay.getAppContext().resources.getDimension(R.dimen.auth_dimen_4dp) + 0.5f).toInt()
          )
        )
        feedPosition(feedPosition.toString())
        containerModel(containerModel)
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        // mapIndexed uses only the index. Each child comes from DataModelUtils().from(container)
        // at the same index, so from must return at least assetList.size entries, each an
        // AssetItem, or the lookup or the cast throws during the build. from is called again for
        // every asset, so a container with n assets is flattened n times.
        models(
          containerModel.container
            .data
            .assetList
            .mapIndexed { index, _ ->
              val flattenedLandscapeSmallAssetData =
                DataModelUtils().from(containerModel.container)[index] as AssetItem

              // Child ids combine the feed position and the asset index, for example
              // LandscapeSmallItemEpoxyViewModel_3-0 for the first asset of the row at position 3.
              // This keeps children of different rows apart.
              return@mapIndexed LandscapeSmallItemEpoxyViewModel()
                .id("LandscapeSmallItemEpoxyViewModel_$feedPosition-$index")
                .apply {
                  setAsset(flattenedLandscapeSmallAssetData)
                  setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
                }
            }
        )
      }
      .let(::add)
  }

  /**
   * Used for landscape_theme items. The anchor is rendered by the model itself.
   */
  private fun addLandscapeThemeFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    LandscapeThemeEpoxyViewModel()
      .apply {
        id("LandscapeThemeEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for generic_live_card items. The id prefix matches the model class name.
   */
  private fun addLiveCard(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    GenericLiveCardEpoxyViewModel_()
      .apply {
        id("GenericLiveCardEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for live_carousel items. The anchor settings are handled the same way as in the other
   * container rows.
   */
  private fun addLiveCarouselContainerFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    LiveCarouselContainerEpoxyViewModel()
      .apply {
        id("LiveCarouselContainerEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for live_hero_carousel items. Its prefix differs from the live carousel's, so both types
   * can sit next to each other without id clashes.
   */
  private fun addLiveHeroCarouselContainerFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    LiveHeroCarouselContainerEpoxyViewModel()
      .apply {
        id("LiveHeroCarouselContainerEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for marketing_banner items. The container is set before the anchor fields here, and
   * otherwise the setup matches the other rows.
   */
  private fun addMarketingBannerFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    FeedListMarketingBannerEpoxyViewModel()
      .apply {
        id("FeedListMarketingBannerEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setContainerModel(containerModel)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for my_rentals items. This is the only container row that also receives the content
   * database.
   */
  private fun addMyRentalsFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    MyRentalsEpoxyViewModel()
      .apply {
        id("MyRentalsEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
        setGoPlayContentDatabase(goPlayContentDatabase)
      }
      .addTo(this)
  }

  /**
   * Used for portrait_big items. The anchor is drawn by the model.
   */
  private fun addPortraitBigFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    PortraitBigEpoxyViewModel()
      .apply {
        id("PortraitBigEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for live_small_portrait items. The type string and the helper name differ, so search by
   * type when tracing this row.
   */
  private fun addPortraitSmallFeed(
    containerModel: ContainerItem,
    position: Int,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ) {
    PortraitSmallEpoxyViewModel()
      .apply {
        id("PortraitSmallEpoxyViewModel_$position")
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setContainerModel(containerModel)
        setFeedPosition(position.toString())
      }
      .addTo(this)
  }

  /**
   * Used for h_list rows. The construction mirrors addLandscapeSmallFeed, but with standard items
   * and the id CarouselStandard_<position>.
   */
  private fun addStandardFeed(containerModel: ContainerItem, feedPosition: Int) {
    EpoxyStandardCarouselModel()
      .apply {
        id("CarouselStandard_$feedPosition")
        setDefaultInitialPrefetchItemCount()
        // The same rounding rule as in addLandscapeSmallFeed applies: the first value is truncated
        // and the second is rounded.
        setPadding(
          Carousel.Padding(
            GoPlay
              .getAppContext()
              .resources
              .getDimension(R.dimen.auth_dimen_16dp)
              .toInt(),
            (GoPlay.getAppContext().resources.getDimension(R.dimen.auth_dimen_4dp) + .5f).toInt()
          )
        )
        setFeedPosition(feedPosition.toString())
        setContainerModel(containerModel)
        setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
        // The same index-based lookup into DataModelUtils().from applies, with the same size and
        // type requirements.
        setModels(
          containerModel.container
            .data
            .assetList
            .mapIndexed { index, _ ->
              val flattenedStandardAssetData =
                DataModelUtils().from(containerModel.container)[index] as AssetItem

              // Standard items also receive the content database, which the landscape small items
              // do not get.
              return@mapIndexed ItemStandardEpoxyViewModel()
                .id("ItemStandardEpoxyViewModel_$feedPosition-$index")
                .apply {
                  setAsset(flattenedStandardAssetData)
                  setBookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
                  setGoPlayContentDatabase(goPlayContentDatabase)
                }
            }
        )
      }
      .let(::add)
  }

  /**
   * This is the only row that receives homeMainViewModel. It gets the whole container, not the
   * single asset that buildModels picked for the header.
   */
  private fun addVideoCard(containerModel: ContainerItem, feedPosition: Int) {
    VideoCardModel().apply {
      id("VideoCardEpoxyExoPlayer_$feedPosition")
      bookshelfUtils(this@HomeFeedMainEpoxyController.bookshelfUtils)
      containerModel(containerModel)
      homeMainViewModel(homeMainViewModel)
      feedPosition(feedPosition.toString())
    }
      .let(::add)
  }

  /**
   * Returns the header instead of adding it, so the caller can add it directly before its
   * carousel. feedPosition arrives already as a string and is used only in the id.
   */
  private fun getFeedTitleModel(
    feedPosition: String,
    feedTitleText: String,
    anchorText: String,
    isAnchorButtonVisible: Boolean,
    anchorClickListener: View.OnClickListener?
  ): FeedTitleHeaderEpoxyModel =
    FeedTitleHeaderEpoxyModel()
      .apply {
        id("FeedTitleHeaderEpoxyViewModel_${feedPosition}")
        setAnchorText(anchorText)
        setIsAnchorButtonVisible(isAnchorButtonVisible)
        setAnchorClickListener(anchorClickListener)
        setFeedTitleText(feedTitleText)
      }

  /**
   * Header for video_card items. Here the click target is a See More action, not an anchor.
   */
  private fun getFeedVideoHeaderModel(
    feedPosition: String,
    feedTitleText: String,
    seeMoreText: String,
    shouldShowSeeMore: Boolean,
    seeMoreClickListener: View.OnClickListener?
  ): FeedVideoHeaderEpoxyViewModel =
    FeedVideoHeaderEpoxyViewModel()
      .apply {
        id("FeedVideoHeaderEpoxyViewModel_${feedPosition}")
        setSeeMoreText(seeMoreText)
        setShouldShowSeeMore(shouldShowSeeMore)
        setSeeMoreClickListener(seeMoreClickListener)
        setFeedTitleText(feedTitleText)
      }

  /** An anchor click that the shared click dispatchers relay to this feed. */
  fun onAnchorClick(anchor: Anchor) = handleAnchorClick(anchor, bookshelfUtils)

  /**
   * Has two exclusive outcomes. If the anchor's cta yields a live-event intent, the activity is
   * started from appContext and the method returns without navigating or dispatching an
   * AnchorClickEvent. Otherwise it opens the see-all screen and records the click. With a null
   * appContext, a live-event click starts nothing and still returns early.
   */
  private fun handleAnchorClick(anchor: Anchor, bookshelfUtils: BookshelfUtils) {
    val intent = DeepLinkHandler.obtainGoPlayLiveEventIntent(anchor.cta)
    if (intent != null) {
      bookshelfUtils.appContext?.startActivity(intent)
      return
    }

    // The bundle carries the cta, title and tags from the anchor unchanged.
    val bundle =
      Bundle().apply {
        putString("ExtraInfiniteViewCTA", anchor.cta)
        putString("ExtraInfiniteViewTitle", anchor.title)
        putString("ExtraInfiniteViewTags", anchor.tags)
      }
    // Navigation and the event are independent. A null navController skips only the navigation,
    // and a null lifecycleOwner skips only the event.
    bookshelfUtils.navController?.let {
      DeepLinkHandler.navigate(
        it,
        R.id.actionToSeeAllFragment,
        bundle
      )
    }
    bookshelfUtils.lifecycleOwner?.let {
      EventDispatcher.dispatch(
        it,
        AnchorClickEvent(
          anchor.text,
          ActionOnPage = anchor.cta,
          ActionThroughPage = anchor.tags,
          ActionThroughPageName = anchor.title
        )
      )
    }
  }

  /**
   * Opens the detail screen for one asset. detail_id comes from the raw asset's contentId, while
   * EXTRA_VIDEO_UID comes from AssetItem.getContentId(). It takes bookshelfUtils as a parameter
   * rather than reading the field, so a caller can pass utils other than this controller's.
   */
  internal fun handleMoreInfoBtnClick(assetItem: AssetItem, bookshelfUtils: BookshelfUtils) {
    val bundle =
      Bundle().apply {
        putString("detail_id", assetItem.asset.contentId)
        putString("EXTRA_VIDEO_UID", assetItem.getContentId())
        putString("asset_access_type", assetItem.getAccessType())
      }
    bookshelfUtils.navController?.let {
      DeepLinkHandler.navigate(
        it,
        R.id.actionToHomeDetailFragment,
        bundle
      )
    }
    // As in handleAnchorClick, the event is dispatched even when navController is null. A null
    // feedId is sent as an empty pageId.
    bookshelfUtils.lifecycleOwner?.let {
      EventDispatcher.dispatch(
        it,
        AssetClickEvent(
          MovieName = assetItem.getTitle(),
          ContainerId = assetItem.getId(),
          ScreenName = "Home Screen",
          AssetOrder = assetItem.getOrder().toString(),
          ContainerOrder = assetItem.container.order.toString(),
          ContainerName = assetItem.container.title,
          pageId = bookshelfUtils.feedId.orEmpty()
        )
      )
    }
  }

  /**
   * Rebuilds the whole model list on each call, and Epoxy diffs it against the previous build by
   * id. Items are routed by getType(). A type with no branch adds nothing but still uses up its
   * index: for items [carousel, unknown, h_list], the ids end in _0 and _2. Every branch casts its
   * item to ContainerItem without a check.
   */
  override fun buildModels(bookshelfList: CopyOnWriteArrayList<ListItem>?) {
    // dataSet is refreshed before any model is added, so order lookups made during or after this
    // build see the new list.
    dataSet.clear()
    bookshelfList?.let {
      dataSet.addAll(bookshelfList)
    }
    // The label lets the video_card branch skip to the next item from inside its elvis expression.
    loop@ for (position in bookshelfList!!.indices) {
      when (bookshelfList[position].getType()) {
        "carousel" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          // With no anchor, the text is empty, the button is hidden and the listener checks anchor
          // again, so a click does nothing.
          val anchor = epoxyItem.container.anchor
          addCarouselFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "content_playback_carousel" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addContentPlaybackContentFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "h_list" -> {
          // Adds two models for one item: a title header that carries the anchor, then the
          // standard carousel, which has no anchor of its own. Both ids use the same position with
          // different prefixes.
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          add(
            getFeedTitleModel(
              feedPosition = position.toString(),
              feedTitleText = epoxyItem.getTitle(),
              anchorText = anchor?.text ?: "",
              isAnchorButtonVisible = anchor != null,
              anchorClickListener =
                View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
            )
          )
          // The header is added first so it appears above the carousel.
          addStandardFeed(
            containerModel = epoxyItem,
            feedPosition = position,
          )
        }
        "live_carousel" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLiveCarouselContainerFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "live_hero_carousel" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLiveHeroCarouselContainerFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "landscape_theme" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLandscapeThemeFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "video_card" -> {
          // The item must be a ContainerItem, as in the other branches. A skipped item still keeps
          // its index in dataSet.
          val epoxyItem = bookshelfList[position] as ContainerItem
          val assetList = epoxyItem.container.data.assetList
          // Assets with view type -1 are skipped; the first remaining one fills the header
          val listItem =
            if (assetList.isNullOrEmpty()) emptyList<Asset>()
            else assetList.filter { it.viewTypeInt != -1 }
          // Only assets whose viewTypeInt is not -1 count. The container is skipped when
          // assetList is null, empty, or holds only -1 entries. The header, See More click
          // and description all come from this first remaining asset.
          val assetItem =
            listItem
              .map {
                // An AssetItem is built for every remaining asset, although only the first one is
                // used.
                AssetItem(
                  it,
                  epoxyItem.container,
                )
              }
              .firstOrNull() ?: continue@loop
          // shouldShowSeeMore is passed as true whether or not seeMore is null, and a null seeMore
          // becomes the empty string. The click opens the detail screen for the chosen asset.
          add(
            getFeedVideoHeaderModel(
              feedPosition = position.toString(),
              feedTitleText = assetItem.getTitle(),
              seeMoreText = assetItem.asset.seeMore ?: "",
              shouldShowSeeMore = true,
              seeMoreClickListener =
                View.OnClickListener { handleMoreInfoBtnClick(assetItem, bookshelfUtils) }
            )
          )
          // The order of the adds sets the order on screen: header, then video card, then the
          // optional description.
          addVideoCard(containerModel = epoxyItem, feedPosition = position)
          // The description row is added only when getDescription() returns non-null. An empty
          // string still adds a row.
          assetItem.getDescription()?.let {
            SeeMoreTextModel().apply {
              id("SeeMoreTextEpoxyViewModel_$position")
              setSeeMoreText(it)
            }
          }?.let { add(it) }
        }
        "my_rentals" -> {
          // The database reaches this row through addMyRentalsFeed.
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addMyRentalsFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "landscape_big" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLandscapeBigFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "landscape_scaled" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLandscapeScaledFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "generic_live_card" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addLiveCard(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "landscape_small" -> {
          // Same pairing as h_list: a title header with the anchor, followed by the landscape
          // small carousel.
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          add(
            getFeedTitleModel(
              feedPosition = position.toString(),
              feedTitleText = epoxyItem.getTitle(),
              anchorText = anchor?.text ?: "",
              isAnchorButtonVisible = anchor != null,
              anchorClickListener =
                View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
            )
          )
          addLandscapeSmallFeed(containerModel = epoxyItem, feedPosition = position)
        }
        "live_small_portrait" -> {
          // The live_small_portrait type is drawn with the portrait small row.
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addPortraitSmallFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "portrait_big" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addPortraitBigFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
        "marketing_banner" -> {
          val epoxyItem = bookshelfList[position] as ContainerItem
          val anchor = epoxyItem.container.anchor
          addMarketingBannerFeed(
            containerModel = epoxyItem,
            position = position,
            anchorText = anchor?.text ?: "",
            isAnchorButtonVisible = anchor != null,
            anchorClickListener =
              View.OnClickListener { if (anchor != null) handleAnchorClick(anchor, bookshelfUtils) }
          )
        }
      }
    }
  }

  /**
   * The order is the key's index in the last built list, found by equals through indexOf, and the
   * first match wins when items repeat. A key missing from a non-empty list gives -1, not null. An
   * empty list gives null.
   */
  override fun getOrderForKey(key: Any): Int? {
    return if (dataSet.isNotEmpty()) {
      dataSet.indexOf(key)
    } else null
  }

  /**
   * With 3 items, order 2 returns the third item and order 3 returns null. order must be
   * non-negative, because a negative value passes the size check and the list lookup then throws.
   */
  override fun getKeyForOrder(order: Int): Any? {
    return if (dataSet.isNotEmpty() && dataSet.size > order) {
      dataSet[order]
    } else null
  }
}
