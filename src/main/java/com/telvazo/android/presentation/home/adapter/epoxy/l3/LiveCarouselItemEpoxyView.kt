/*
 * Renders one live-event card in a home carousel and lets the user set or remove a reminder for
 * it. Epoxy sets assetModel, bookshelfUtils and feedPosition, then renderFeedItem binds the
 * thumbnail, title, schedule text and live badge, and makes the card open the cta link. Reminders
 * are WorkManager unique work named by the eid query parameter of the cta link, so
 * isReminderScheduled, scheduleReminder and onVisibilityChanged all read and write the same work
 * entry. renderFeedItem reads the lateinit child views, so they must be assigned before props are
 * bound.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.AppUtils2
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.support.AppUtils
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.CarouselBlurTarget
import app.support.AssetClickEvent
import app.support.LogHub
import app.support.EventDispatcher
import app.support.IsoDateFormats
import app.support.MultiCallbackHandler
import app.support.MutableLiveValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import app.support.ReminderRemovedEvent
import app.support.ScheduleFormatter
import app.support.TrackingEvent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.TextProp
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.eventreminder.EventReminderWorker

import java.util.concurrent.TimeUnit

/**
 * The constructor defaults defStyleAttr to DEFAULT_VALUE, which is 0, so views built from XML or
 * code get no default style attribute.
 */
class LiveCarouselItemEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    val visibilitySubject: MutableLiveValue<Boolean> = MutableLiveValue()

    /**
     * These are child views of the carousel item layout. Reading any of them before it is assigned
     * throws, and onVisibilityChanged guards against that for reminderIcon.
     */
    lateinit var liveCardImage: ImageView
    lateinit var liveCardTitle: TextView
    lateinit var topSpace: Space
    lateinit var bottomSpace: Space
    lateinit var liveCardDate: AppCompatTextView
    lateinit var liveCardTime: AppCompatTextView
    lateinit var liveIndicator: View
    lateinit var liveCard: CardView
    lateinit var reminderIcon: FrameLayout
    lateinit var reminderIconBlurLayout: FrameLayout

    @TextProp
    lateinit var feedPosition: CharSequence

    @ModelProp
    lateinit var assetModel: AssetItem

    @ModelProp
    lateinit var bookshelfUtils: BookshelfUtils

    /**
     * Epoxy calls this once all props are bound, so assetModel and bookshelfUtils can be read
     * safely here.
     */
    @AfterPropsSet
    fun renderFeedItem() {
        reminderIcon.isHapticFeedbackEnabled = true
        liveCardImage.contentDescription = assetModel.title

        // When requestManager is null, the safe-call chain skips the whole load and no thumbnail
        // is shown. Otherwise the thumbnail is loaded as a center-cropped bitmap into a
        // CarouselBlurTarget, which receives this view and the image view.
        bookshelfUtils.requestManager
            ?.asBitmap()
            ?.load(assetModel.thumbnail)
            ?.apply(RequestOptions.centerCropTransform())
            ?.dontAnimate()
            ?.transition(
                BitmapTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false))
            )?.into(
                CarouselBlurTarget(
                    this,
                    liveCardImage
                )
            )


        val title = assetModel.title

        // schedule is compared with currentTimeMillis / 1000, so it is in epoch seconds. A missing
        // md gives 0, which makes the item count as live. Example: a schedule of 1000 shows the
        // badge at a clock of 1001 seconds but not at 1000, because the test is a strict
        // greater-than.
        val schedule = assetModel.asset.md?.schedule ?: 0
        val streamLive = System.currentTimeMillis() / 1000 > schedule
        liveIndicator.visibility = if (streamLive) View.VISIBLE else View.GONE

        liveCardTitle.text = assetModel.title
        if (title.isEmpty()) {
            liveCardTitle.visibility = View.GONE
        } else {
            liveCardTitle.visibility = View.VISIBLE
        }

        liveCardDate.text = ScheduleFormatter.formatScheduleDate(assetModel)
        liveCardTime.text = ScheduleFormatter.formatScheduleTime(assetModel)

        // An empty title hides the title and both spacers, so the card closes the gap they would
        // leave.
        if (title.isEmpty()) {
            topSpace.visibility = View.GONE
            bottomSpace.visibility = View.GONE
        } else {
            topSpace.visibility = View.VISIBLE
            bottomSpace.visibility = View.VISIBLE
        }

        // With no connection, only the no_network_broadcast local broadcast is sent. Otherwise the
        // cta link is opened with ACTION_VIEW and, if a lifecycle owner exists, an AssetClickEvent
        // is dispatched with the item and container order. A null feedId is sent as an empty
        // string.
        liveCard.addSingleClickListener {
            if (!NetworkUtils.isConnected()) {
                context?.let {
                    AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(it))
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(assetModel.cta))

                context.startActivity(intent)
                bookshelfUtils.lifecycleOwner?.let {
                    EventDispatcher.dispatch(
                        it,
                        AssetClickEvent(
                            this.assetModel.title,
                            this.assetModel.id,
                            "Home Screen",
                            this.assetModel.order.toString(),
                            this.assetModel.container.order.toString(),
                            this.assetModel.container.title,
                            bookshelfUtils.feedId ?: ""
                        )
                    )
                }
            }
         }

        // The reminder button shows only when the event_reminder_type preference equals remind_me,
        // which is also the default, and the event has not started. Otherwise the method returns
        // here, so no reminder listener is attached and no rescheduling happens.
        val addRemoveReminderExperiment =
            GoPlay.instance.preferences.getString("event_reminder_type", "remind_me") == "remind_me"
        if (streamLive || !addRemoveReminderExperiment) {
            reminderIconBlurLayout.visibility = View.GONE
            return
        }
        reminderIconBlurLayout.visibility = View.VISIBLE

        // eid names the unique work. A missing vid or bid becomes an empty string in the worker
        // input.
        val uri = Uri.parse(assetModel.cta)
        val eid = uri.getQueryParameter("eid") ?: ""
        val vid = uri.getQueryParameter("vid") ?: ""
        val bid = uri.getQueryParameter("bid") ?: ""

        reminderIcon.isSelected = isReminderScheduled(eid)

        // Each tap toggles the reminder. If work is scheduled, it is cancelled and a
        // ReminderRemovedEvent is tracked; otherwise a reminder is scheduled and a TrackingEvent
        // is tracked. Both events carry the start time converted from seconds to milliseconds and
        // formatted as RFC 3339.
        reminderIcon.addSingleClickListener {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            if (isReminderScheduled(eid) ) {
                WorkManager.getInstance(context).cancelUniqueWork(eid)
                GoPlay.instance.trackEvent(ReminderRemovedEvent(
                    0,
                    eid,
                    assetModel.title,
                    AppUtils2.formatDate(
                        (assetModel.asset.md?.schedule ?: 0) * 1000,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    GoPlay.instance.getProfile()?.name ?: "",
                    GoPlay.instance.getProfile()?.customerId ?: ""
                ))
                Toast.makeText(context, R.string.reminder_removed, Toast.LENGTH_SHORT).show()
            }
            else {
                scheduleReminder(eid, vid, bid)
                GoPlay.instance.trackEvent(TrackingEvent(
                    eid,
                    assetModel.title,
                    AppUtils2.formatDate(
                        (assetModel.asset.md?.schedule ?: 0) * 1000,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    "",
                    GoPlay.instance.getProfile()?.name ?: "",
                    GoPlay.instance.getProfile()?.customerId ?: "",
                    0,
                    "carousel",
                    5
                ))
                Toast.makeText(context, R.string.reminder_added, Toast.LENGTH_SHORT).show()
            }

            // The selected state is read back from WorkManager rather than flipped by hand, so it
            // shows whether work is actually enqueued now.
            reminderIcon.isSelected = isReminderScheduled(eid)

        }

        // An already scheduled reminder is enqueued again with the current schedule
        LogHub.debug("rescheduling query")
        if (isReminderScheduled(eid)) {
            LogHub.debug("rescheduling work for notif")
            // This request carries the voucher and barcode values parsed from the cta link.
            scheduleReminder(eid, vid, bid)
        }
    }

    /**
     * Builds a one-time EventReminderWorker request whose initial delay is the time left until the
     * start. Example: a schedule of 1,000,000 s gives streamTime 1,000,000,000 ms, so at a clock
     * of 999,940,000 ms the delay is 60,000 ms, one minute.
     */
    private fun scheduleReminder(eventId: String, voucherCode: String, barcodeId: String) {
        val streamTime = (assetModel.asset.md?.schedule ?: 0) * 1000
        val inputData = workDataOf(
            "EVENT_TITLE" to assetModel.title,
            "IMAGE_PREVIEW_LANDSCAPE" to assetModel.asset.poster.landscape,
            "EVENT_DEEPLINK" to assetModel.cta,
            "EVENT_ID" to eventId,
            "EVENT_SOURCE" to "carousel",
            "EVENT_DATE_TIME_STARTED_MILLIS" to streamTime,
            "USER_NAME" to (GoPlay.instance.getProfile()?.name ?: ""),
            "CUSTOMER_ID" to (GoPlay.instance.getProfile()?.customerId ?: ""),
            "VOUCHER_CODE" to voucherCode,
            "BARCODE_ID" to barcodeId
        )
        val request = OneTimeWorkRequest
            .Builder(EventReminderWorker::class.java)
            .setInitialDelay(streamTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()

        // REPLACE under the event id keeps one pending reminder per event, and each new request
        // supersedes the previous one along with its delay.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(eventId, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Waits on the future until WorkManager answers. Only the first WorkInfo is checked and only
     * ENQUEUED counts, so running, succeeded, failed or cancelled work all read as not scheduled.
     */
    private fun isReminderScheduled(eventId: String): Boolean {
        val workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(eventId).get()
        return !workInfos.isNullOrEmpty() && workInfos[0].state == WorkInfo.State.ENQUEUED
    }

    /**
     * Returns the seconds elapsed since the scheduled start, which are negative before it.
     * Example: a schedule of 100 s and a clock of 160,500 ms give (160,500 − 100,000) / 1000 = 60,
     * since integer division drops the remainder.
     */
    fun getCurrentStreamTimestampInSeconds(): Long {
        val currentSubstractStreamSeconds =
            ((System.currentTimeMillis() - ((assetModel.asset.md?.schedule ?: 0) * 1000)) / 1000)
        LogHub.debug("current stream timestamp seconds $currentSubstractStreamSeconds")
        return currentSubstractStreamSeconds
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * A placeholder layout is inflated at once, then the carousel layout is inflated off the main
     * thread and handed, with this view, to MultiCallbackHandler.
     */
    init {
        inflate(context, R.layout.empty_view, this)

        val asyncInflater = AsyncInflater(context)
        asyncInflater.inflate(
            R.layout.home_feed_item_live_carousel,
            this,
            MultiCallbackHandler(this, 8)
        )

        orientation = VERTICAL
    }

    /**
     * Each time the view becomes visible, the selected state is refreshed from WorkManager, so a
     * reminder that fired or was cancelled elsewhere shows correctly.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            val eid = Uri.parse(assetModel.cta).getQueryParameter("eid") ?: ""
            // reminderIcon is only set once the layout has been inflated
            if (::reminderIcon.isInitialized) {
                reminderIcon.isSelected = isReminderScheduled(eid)
            }
        }
    }
}
