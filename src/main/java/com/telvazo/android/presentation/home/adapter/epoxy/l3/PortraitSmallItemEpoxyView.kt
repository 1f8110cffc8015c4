/*
 * Shows a small portrait live-item card that, like the big variant, displays a placeholder,
 * inflates its real layout asynchronously and renders in the inflation callback. Besides the
 * poster it fills a title, a schedule date and a schedule time from the asset model. Its click
 * handler follows the same online and offline split. It reports the asset click through the
 * application singleton's trackEvent, so no lifecycle owner is needed for the event. Both
 * assetModel and bookshelfUtils must be set before the callback fires.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.support.AssetClickEvent
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.AppUtils2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.MutableLiveValue
import app.support.NetworkUtils
import app.support.ScheduleFormatter
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener
import java.util.Date

@SuppressLint("ViewConstructor")
class PortraitSmallItemEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are read only inside renderFeedItem, which the inflation callback calls, so both
     * lateinit fields must be assigned before that moment.
     */
    lateinit var assetModel: AssetItem
    lateinit var bookshelfUtils: BookshelfUtils
    val visibleFlag = MutableLiveValue<Boolean>()

    init {
        // The placeholder keeps the view from being empty while home_feed_item_live_small_portrait
        // inflates off the main thread.
        inflate(context, R.layout.empty_view, this)
        AsyncInflater(context).inflate(R.layout.home_feed_item_live_small_portrait, this) { view, _, _ ->
            removeAllViews()
            addView(view)
            // All four views are looked up here because they exist only once the inflated row is
            // attached.
            feedItemImage = findViewById(R.id.roundedImageView)
            feedItemTitle = findViewById(R.id.title)
            scheduleDate = findViewById(R.id.scheduleDate)
            scheduleTime = findViewById(R.id.scheduleTime)
            renderFeedItem()
        }
        orientation = VERTICAL
    }

    private lateinit var feedItemImage: ImageView

    lateinit var posterWithBadgeView: PosterWithBadgeView

    private lateinit var feedItemTitle: TextView
    private lateinit var scheduleDate: AppCompatTextView
    private lateinit var scheduleTime: AppCompatTextView

    /**
     * It is private and called only from the inflation callback, so it renders once for each
     * construction.
     */
    private fun renderFeedItem() {
        feedItemImage.contentDescription = assetModel.title

        feedItemTitle.text = assetModel.title
        // It loads the asset's portrait poster rather than the thumbnail, and loading is skipped
        // when no request manager is set.
        bookshelfUtils.requestManager
            ?.load(assetModel.asset.poster.portrait)
            ?.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(feedItemImage)

        //schedule date
        val dateString = assetModel.asset.md?.schedule?.let {
            // The schedule value is multiplied by 1000 because Date takes milliseconds, so the
            // value is treated as seconds: 90 becomes 90000.
            ScheduleFormatter.fullDateFormat.format(Date(it.times(1000)))
        }
        // A missing md or schedule yields null, and the date label is then set to an empty string.
        scheduleDate.text = dateString ?: ""

        //set time
        scheduleTime.text = ScheduleFormatter.formatScheduleTime(assetModel)

        feedItemImage.addSingleClickListener {
            when (NetworkUtils.isConnected()) {
                true -> {
                    // When the cta yields a live-event intent, that intent replaces both the
                    // navigation and the tracked event.
                    val intent =
                        DeepLinkHandler.obtainGoPlayLiveEventIntent(assetModel.cta)
                    if (intent != null) {
                        context.startActivity(intent)
                    } else {
                        val bundle = Bundle()
                        val appNavigation = bookshelfUtils.navController
                        bundle.putString(
                            "detail_id",
                            assetModel.asset.contentId
                        )
                        bundle.putString("EXTRA_VIDEO_UID", assetModel.contentId)
                        bundle.putString("asset_access_type", assetModel.accessType)
                        if (appNavigation != null) {
                            DeepLinkHandler.navigate(appNavigation, R.id.actionToHomeDetailFragment, bundle)
                        }

                        // The event is sent regardless of lifecycle state, and a null feed id is
                        // sent as an empty string.
                        GoPlay.getInstance().trackEvent(
                            AssetClickEvent(
                                assetModel.title,
                                assetModel.id,
                                "Home Screen",
                                assetModel.order.toString(),
                                assetModel.container.order.toString(),
                                assetModel.container.title,
                                bookshelfUtils.feedId ?: ""
                            )
                        )
                    }
                }

                else -> {
                    // Offline taps only broadcast no_network_broadcast locally and never navigate.
                    context?.let {
                        AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(it))
                    }
                }
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
