/*
 * Shows one standard home-feed asset card, with an optional continue-watching variant. The init
 * block inflates a placeholder at once, then swaps in the real layout asynchronously. The
 * companion's renderItem extension then binds the asset. It needs assetModel, bookshelfUtils and
 * goPlayContentDatabase assigned before it runs, plus the view fields it touches. For
 * continue-watching items, renderItem also subscribes watchDetailObserver to a database LiveData
 * of the asset's watch detail. Each emission sets stateFlag to false and sends an analytics event
 * whose screen name depends on the continueWatching flag.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.support.AssetClickEvent
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.support.DebouncedClickListener
import app.support.ListenerAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.support.MutableLiveValue
import app.support.PosterBounceListener
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.video.WatchDetail
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.common.ext.getReboundSpringConfig
import com.telvazo.common.ext.getSpringSystem

class ItemStandardEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var assetModel: AssetItem

    lateinit var bookshelfUtils: BookshelfUtils

    lateinit var goPlayContentDatabase: GoPlayDB

    internal lateinit var posterWithBadgeView: PosterWithBadgeView
    internal lateinit var feedItemImage: ImageView
    internal lateinit var cwControlsLayout: RelativeLayout
    /**
     * Nullable, unlike the other view fields; nothing in this class reads it.
     */
    internal var feedItemTitle: TextView? = null
    internal lateinit var progressBar: ProgressBar
    internal var cardView: CardView? = null
    /**
     * Chooses the ScreenName reported by sendAnalyticsEvent. Only renderItem sets it: true on the
     * continue-watching path, false otherwise.
     */
    var continueWatching: Boolean = false
    /**
     * Kept as a field so a later renderItem call can detach watchDetailObserver before observing
     * another asset's watch detail.
     */
    lateinit var watchDetailLiveData: LiveData<WatchDetail>

    /**
     * The view's own code only sets this to false, from watchDetailObserver.
     */
    val stateFlag = MutableLiveValue<Boolean>()

    init {
        // A placeholder inflated synchronously so the view has content until the asynchronous
        // inflation completes.
        inflate(context, R.layout.empty_view, this)
        // The callback clears every child, the placeholder included, before passing the inflated
        // view on, so the placeholder and real layout never coexist.
        AsyncInflater(context).inflate(R.layout.home_feed_item_default, this) { view, res, parent ->
            parent!!.removeAllViews()
            ListenerAdapter(this, 0).onInflateFinished(view, res, parent)
        }
        orientation = VERTICAL
    }

    companion object {
        const val DEFAULT_POSITION = 0

        fun ItemStandardEpoxyView.renderItem() {
            feedItemImage.contentDescription = assetModel.title
            // A recycled view stops observing the watch detail of the asset it showed before.
            if (this::watchDetailLiveData.isInitialized) {
                watchDetailLiveData.removeObserver(watchDetailObserver)
            }

            // Only assets whose parentId is exactly "ContinueWatching" get the progress bar,
            // controls and watch-detail observer; every other asset hides the controls.
            if (assetModel.asset.parentId == "ContinueWatching") {
                // When lifecycleOwner is null, this whole block is skipped. That includes setting
                // continueWatching, showing the controls and observing, so only the poster and cta
                // are updated.
                bookshelfUtils.lifecycleOwner?.apply {
                    continueWatching = true
                    // Percentage watched, truncated. For example, 450 watched of 1800 total gives
                    // 0.25 × 100 = 25. Either duration being 0 short-circuits to 0 before any
                    // division.
                    val progress = when {
                        assetModel.asset.totalDuration == 0 -> 0
                        assetModel.asset.watchedDuration == 0 -> 0
                        else -> {
                            ((assetModel.asset.watchedDuration.toFloat() / assetModel.asset.totalDuration.toFloat()) * 100).toInt()
                        }
                    }
                    progressBar.progress = progress
                    cwControlsLayout.visibility = View.VISIBLE

                    // Observed with the lifecycle owner, so updates stop when that owner is
                    // destroyed. The observer is also removed at the top of the next renderItem.
                    watchDetailLiveData = goPlayContentDatabase.watchDetailDao()
                        .observeByUid(assetModel.asset.contentId)
                    watchDetailLiveData.observe(this, watchDetailObserver)

                    // Adds onClick listener on the continue watching controls.
                    cwControlsLayout.setOnClickListener(DebouncedClickListener {
                        // A new spring is built per tap; its listener animates this view with the
                        // continue-watching flag true, unlike the poster tap below.
                        val spring = getSpringSystem().createSpring()
                        spring.setSpringConfig(getReboundSpringConfig())
                        spring.addListener(PosterBounceListener(this@renderItem, true))
                        spring.setEndValue(1.0)
                    })
                }
                renderPoster()
                // Rebuilds cta from assetModel.cta each render, with the title URL-encoded. For
                // example, title "A B" yields "?title=A%20B" appended.
                assetModel.asset.cta = assetModel.cta.plus("?title=${Uri.encode(assetModel.title)}")
            } else {
                continueWatching = false
                cwControlsLayout.visibility = View.GONE
                renderPoster()
            }

            // Adds onClick listener, triggered when tapping on image assets.
            feedItemImage.setOnClickListener(DebouncedClickListener {
                val spring = getSpringSystem().createSpring()
                spring.setSpringConfig(getReboundSpringConfig())
                spring.addListener(PosterBounceListener(this@renderItem, false))
                spring.setEndValue(1.0)
            })
        }

    }

    /**
     * Fires on each watch-detail emission while observed, including whatever value the LiveData
     * delivers on subscribe.
     */
    val watchDetailObserver = Observer<WatchDetail> {
        stateFlag.value = false
        sendAnalyticsEvent()
    }

    fun renderPoster() {
        // Binds the badge/poster view with the fixed argument 101; the landscape big view passes
        // 106.
        posterWithBadgeView.bindItem(assetModel, bookshelfUtils, 101)

        // Nothing loads when requestManager is null. The request is sized to the image view's
        // current width and height.
        bookshelfUtils.requestManager?.load(assetModel.thumbnail)?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ?.apply(RequestOptions())
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.override(feedItemImage.width, feedItemImage.height)
            ?.into(feedItemImage)
    }

    fun sendAnalyticsEvent() {
        GoPlay.getInstance().trackEvent(
            AssetClickEvent(
                MovieName = assetModel.title,
                ContainerId = assetModel.id,
                ScreenName = if (continueWatching) "Continue Watching" else "Home Screen",
                AssetOrder = assetModel.order.toString(),
                ContainerOrder = assetModel.container.order.toString(),
                ContainerName = assetModel.container.title,
                pageId = bookshelfUtils.feedId ?: ""
            )
        )
    }

}
