/*
 * Shows one live-event card in a home carousel: a portrait poster loaded through Glide into a blur
 * target, a title, the schedule date and time, a live badge and a reminder toggle. Layout
 * inflation finishes asynchronously, so the view fields exist only after the callback runs, and
 * the callback then sets visibilitySubject to true. renderFeedItem needs assetModel and
 * bookshelfUtils to be set first. It reads the event id from the cta link's query and uses it as
 * the WorkManager unique-work name, so scheduleEventReminder, isReminderScheduled and
 * onVisibilityChanged all refer to one reminder per event. Tapping the image opens the event by
 * deep link or by detail navigation when a network is available.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import com.airbnb.epoxy.VisibilityState
import app.support.AssetClickEvent
import app.support.AppUtils2
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.support.HeroBlurImageTarget
import app.support.IsoDateFormats
import app.support.LogHub
import app.support.MutableLiveValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import app.support.ReminderRemovedEvent
import app.support.ScheduleFormatter
import app.support.TrackingEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.eventreminder.EventReminderWorker
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class LiveHeroCarouselItemEpoxyView @JvmOverloads constructor(context: Context,
                                                              attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Must be assigned before renderFeedItem, scheduleEventReminder or a visible
     * onVisibilityChanged call, because each of them reads it without a check.
     */
    lateinit var assetModel: AssetItem
    /**
     * Supplies the Glide request manager, the nav controller and the feed id; if the request
     * manager or nav controller is null, the poster load or the navigation is skipped.
     */
    lateinit var bookshelfUtils: BookshelfUtils

    lateinit var poster: PosterWithBadgeView

    lateinit var feedItemImage: ImageView
    lateinit var feedItemTitle: TextView

    lateinit var scheduleDate: AppCompatTextView
    lateinit var scheduleTime: AppCompatTextView
    lateinit var scheduleLiveIndicator: TextView

    lateinit var reminderIconBlurLayout: FrameLayout
    lateinit var reminderIcon: FrameLayout

    /**
     * Set to true once the inflation callback has assigned every view field, which marks when
     * renderFeedItem can touch the views.
     */
    val visibilitySubject = MutableLiveValue<Boolean>()
    /**
     * Starts at -1 so that FullImpressionLogger does nothing until a real Epoxy visibility state
     * has been stored here.
     */
    @JvmField var visibilityState: Int = -1
    @JvmField val debounceMillis: Long = 100

    init {
        View.inflate(context, R.layout.empty_view,
                this)
        orientation = VERTICAL
        // The view fields below are lateinit and are assigned only inside this callback, so
        // reading them earlier throws; that is why other members check isInitialized.
        AsyncInflater(context).inflate(
                R.layout.home_feed_item_live_hero_carousel,
                this
        ) { v: View, _: Int, _: ViewGroup? ->
            LayoutInflater.from(v.context).inflate(R.layout.home_feed_item_live_hero_carousel, this,
                    true)
            this.poster = findViewById(R.id.feed_item_poster)
            this.feedItemImage = findViewById(R.id.bg)
            this.feedItemTitle = findViewById(R.id.feed_item_title)
            this.scheduleDate = findViewById(R.id.schedule_date)
            this.scheduleTime = findViewById(R.id.schedule_time)
            this.scheduleLiveIndicator = findViewById(R.id.schedule_live_indicator)
            this.reminderIconBlurLayout =
                    findViewById(R.id.reminder_icon_blur_layout)
            this.reminderIcon =
                    findViewById(R.id.reminder_icon)
            visibilitySubject.setValue(true)
        }
    }

    /**
     * Binds assetModel to the inflated views, so it must run after the inflation callback; it also
     * attaches fresh click listeners each time it is called.
     */
    fun renderFeedItem() {
        reminderIcon.isHapticFeedbackEnabled = true
        feedItemImage.contentDescription = assetModel.title
        feedItemTitle.text = assetModel.title
        val md = assetModel.asset.md
        // The schedule is in epoch seconds; a missing md gives 0, so the event always counts as
        // live.
        val scheduleEpoch = md?.schedule ?: 0

        val currentTimeEpoch: Long = System.currentTimeMillis() / 1000
        // Strictly later than the start counts as live: with a schedule of 1000 s, the badge shows
        // at 1001 s and not at 1000 s.
        val showLiveIndicator = currentTimeEpoch > scheduleEpoch

        scheduleLiveIndicator.visibility = when(showLiveIndicator){
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Each step uses a safe call, so a null request manager or any null step quietly skips the
        // poster load; the image goes into HeroBlurImageTarget together with this view.
        bookshelfUtils.requestManager?.asBitmap()?.load(assetModel.asset.poster.portrait)
                ?.let {
                    it.transition(BitmapTransitionOptions.withCrossFade())?.let {
                        it.apply(RequestOptions.centerCropTransform())?.let {
                            it.dontAnimate()?.let {
                                // This second transition replaces the first crossfade set above,
                                // so the 300 ms factory with crossfade disabled is the one that
                                // applies.
                                val transition = BitmapTransitionOptions.withCrossFade(
                                        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false))
                                it.transition(transition)?.into(HeroBlurImageTarget(
                                        this,
                                        feedItemImage))
                            }
                        }
                    }
                }

        scheduleDate.text = ScheduleFormatter.formatScheduleDate(assetModel)
        scheduleTime.text = ScheduleFormatter.formatScheduleTime(assetModel)

        // An absent preference defaults to remind_me, so the toggle is enabled unless some other
        // value is stored.
        val isRemindMeEnabled = GoPlay.instance.preferences.getString(
                "event_reminder_type", "remind_me") == "remind_me"
        // The reminder toggle is hidden for events that are already live and whenever the
        // preference holds any value other than remind_me.
        if (showLiveIndicator || !isRemindMeEnabled) {
            reminderIconBlurLayout.visibility = GONE
        } else {
            reminderIconBlurLayout.visibility = VISIBLE
            val url = Uri.parse(assetModel.cta)
            // A missing query parameter becomes an empty string, so the work name and input data
            // are never null.
            val id: String = url.getQueryParameter("eid") ?: ""
            val vId: String = url.getQueryParameter("vid") ?: ""
            val bId: String = url.getQueryParameter("bid") ?: ""
            // Selection mirrors whether an ENQUEUED reminder exists, and this check blocks while
            // WorkManager is queried.
            reminderIcon.isSelected = isReminderScheduled(id)
            reminderIcon.addSingleClickListener {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                // The tap toggles the reminder: an enqueued reminder is cancelled, otherwise a new
                // one is scheduled, and each branch sends its own tracking event and toast.
                if (isReminderScheduled(id)) {
                    WorkManager.getInstance(context).run {
                        cancelUniqueWork(id)
                    }
                    GoPlay.instance.trackEvent(ReminderRemovedEvent(
                            0L,
                            id,
                            assetModel.title,
                            AppUtils2.formatDate(
                                    assetModel.asset.md?.schedule?.times(
                                            1000
                                    )
                                    ?: 0,
                                    IsoDateFormats.rfc3339DateFormat,
                                    "rfc3339DateFormat.format( Date(timeInMillis) )"),
                            GoPlay.instance.profile?.name ?: "",
                            GoPlay.instance.profile?.customerId ?: ""))
                    Toast.makeText(context,
                            R.string.reminder_removed,
                            Toast.LENGTH_SHORT).show()
                } else {
                    // Enqueues with REPLACE under the event id, so a repeated tap replaces the
                    // reminder instead of adding a second one.
                    scheduleEventReminder(id, vId, bId)
                    GoPlay.instance.trackEvent(TrackingEvent(
                            id,
                            assetModel.title,
                            AppUtils2.formatDate(
                                    assetModel.asset.md?.schedule?.times(
                                            1000
                                    )
                                    ?: 0,
                                    IsoDateFormats.rfc3339DateFormat,
                                    "rfc3339DateFormat.format( Date(timeInMillis) )"),
                            "",
                            GoPlay.instance.profile?.name ?: "",
                            GoPlay.instance.profile?.customerId ?: "",
                            0L,
                            "carousel",
                            5))
                    LogHub.debug("is context activity ${context as? Activity}")
                    Toast.makeText(
                            context,
                            R.string.reminder_added,
                            Toast.LENGTH_SHORT).show()
                }
                // Reads the state again after cancelling or enqueuing, so the icon follows
                // WorkManager rather than guessing.
                reminderIcon.isSelected = isReminderScheduled(id)
            }

            LogHub.debug("rescheduling query")
            // Each render re-enqueues an already-scheduled reminder, so the delay is recomputed
            // from the current time and the current schedule.
            if (isReminderScheduled(id)) {
                LogHub.debug("rescheduling work for notif")
                // The re-enqueued request carries the voucher and barcode values from the link.
                scheduleEventReminder(id, vId, bId)
            }
        }

        // The click reads assetModel when tapped, so a later rebind with a different asset opens
        // that asset.
        feedItemImage.addSingleClickListener {
            val context = this@LiveHeroCarouselItemEpoxyView.context
            // When no network is available, nothing opens and only the no_network_broadcast local
            // broadcast is sent.
            if (NetworkUtils.isNetworkAvailable()) {
                // A live-event intent built from the cta takes priority, and in that branch no
                // AssetClickEvent is tracked.
                val intent = DeepLinkHandler.obtainGoPlayLiveEventIntent(assetModel.cta)
                if (intent != null) {
                    context.startActivity(intent)
                } else {
                    // The detail screen receives the asset's content id, the item's content id and
                    // its access type under these keys.
                    val bundle = Bundle()
                    val navController = bookshelfUtils.navController
                    bundle.putString("detail_id",
                            assetModel.asset.contentId)
                    bundle.putString(
                            "EXTRA_VIDEO_UID",
                            assetModel.contentId
                    )
                    bundle.putString(
                            "asset_access_type",
                            assetModel.accessType
                    )
                    // Without a nav controller the navigation is skipped, but the click event
                    // below is still tracked.
                    navController?.let {
                        DeepLinkHandler.navigate(
                                it,
                                R.id.actionToHomeDetailFragment,
                                bundle
                        )
                    }

                    // Order fields are sent as strings, and a missing feed id is sent as an empty
                    // page id.
                    GoPlay.instance.trackEvent(
                        AssetClickEvent(
                            MovieName = assetModel.title,
                            ContainerId = assetModel.id,
                            pageId = bookshelfUtils.feedId ?: "",
                            AssetOrder = assetModel.order.toString(),
                            ContainerOrder = assetModel.container.order.toString(),
                            ContainerName = assetModel.container.title,
                            ScreenName = "Home Screen"
                        )
                    )
                }
            } else {
                // Uses the view's context captured above to get the local broadcast manager.
                context?.let {
                    AppUtils2.sendIntent(
                            "no_network_broadcast",
                            LocalBroadcastManager.getInstance(it)
                    )
                }
            }
        }
    }

    /**
     * Asynchronously schedules reminder for upcoming events
     */
    fun scheduleEventReminder(
            eventId: String,
            voucherCode: String,
            barcodeId: String
    ) {
        // The schedule is read in seconds and converted to milliseconds for both the input data
        // and the delay.
        val md = assetModel.asset.md
        val timestampStarted = md?.schedule ?: 0
        // Initial delay is start in millis minus now: a schedule of 1000 s at 900,000 ms gives a
        // delay of 100,000 ms.
        val reminderRequest = OneTimeWorkRequest.Builder(EventReminderWorker::class.java)
                .setInputData(workDataOf(
                        "EVENT_TITLE" to assetModel.title,
                        "IMAGE_PREVIEW_LANDSCAPE" to assetModel.asset.poster.landscape,
                        "EVENT_DEEPLINK" to assetModel.cta,
                        "EVENT_ID" to eventId,
                        "EVENT_SOURCE" to "carousel",
                        "EVENT_DATE_TIME_STARTED_MILLIS" to timestampStarted.times(1000),
                        "USER_NAME" to (GoPlay.instance.profile?.name ?: ""),
                        "CUSTOMER_ID" to (GoPlay.instance.profile?.customerId ?: ""),
                        "VOUCHER_CODE" to voucherCode,
                        "BARCODE_ID" to barcodeId))
                .setInitialDelay(
                        timestampStarted.times(1000)
                                .minus(
                                        System.currentTimeMillis()
                                ), TimeUnit.MILLISECONDS)
                .build()
        // The unique name is the event id, and REPLACE cancels any pending reminder with that name
        // before enqueuing this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            eventId,
            ExistingWorkPolicy.REPLACE,
            listOf(reminderRequest))
    }


    /**
     * @return if reminder is scheduled for {@param eventId}
     */
    fun isReminderScheduled(eventId: String): Boolean {
        WorkManager.getInstance(context).apply {
            // Waits on the future for the work infos under the unique name, so the caller's thread
            // blocks until WorkManager answers.
            val listOfWorkInfo = getWorkInfosForUniqueWork(eventId).get()
            // Only the first WorkInfo is checked, and only ENQUEUED counts; running, finished or
            // cancelled work returns false.
            if (listOfWorkInfo.isNotEmpty() && listOfWorkInfo[0].state == WorkInfo.State.ENQUEUED) {
                return true
            }
        }
        return false
    }

    fun getCurrentStreamTimestampInSeconds(): Long {
        val md = assetModel.asset.md
        // Seconds elapsed since the schedule start: at 1,005,000 ms with a schedule of 1000 s this
        // gives (1,005,000 − 1,000,000) / 1000 = 5; before the start the result is negative.
        return ((System.currentTimeMillis() - (md?.schedule ?: 0) * 1000) / 1000)
                .apply {
                    LogHub.debug("current stream timestamp seconds $this")
                }
    }

    /**
     * Refreshes the reminder icon state when the view becomes visible.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE) {
            // Parses the same eid parameter as renderFeedItem, so the reminder looked up here
            // matches the one the toggle created.
            val remindMeUrl = Uri.parse(assetModel.cta)
            val id: String = remindMeUrl.getQueryParameter("eid") ?: ""
            // Visibility can change before async inflation has assigned reminderIcon, so the
            // update is skipped until it exists.
            if (this::reminderIcon.isInitialized) {
                reminderIcon.isSelected = isReminderScheduled(id)
            }
        }
    }

    /**
     * A callable kept as a () -> Unit that, when invoked, checks the view's stored visibility
     * state and redraws the blur layout on a full impression.
     */
    internal class FullImpressionLogger(
        private val view: LiveHeroCarouselItemEpoxyView
    ) : () -> Unit {
        override operator fun invoke() {
            // 4 is the full impression visible state
            if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
                LogHub.verbose("full impression visible after debounce, log feed visible event")
                // The blur layout is assigned only by the inflation callback, so it is invalidated
                // only after inflation is done.
                if (view::reminderIconBlurLayout.isInitialized) {
                    view.reminderIconBlurLayout.invalidate()
                }
            }
        }
    }
}
