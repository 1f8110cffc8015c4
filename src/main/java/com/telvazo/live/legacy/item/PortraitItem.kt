/*
 * Renders one event card in a vertical list and keeps it current while it is shown. The
 * constructor turns the event's start time and the server's clock into two values: a calendar-day
 * difference and a start instant on the device clock. bind reads the status string to choose a
 * live, finished or upcoming layout, and for upcoming events it starts a coroutine that either
 * runs a countdown or writes a fixed date. initializeViewBinding must succeed before bind can run,
 * and unbind clears the genre chips and the click listener that bind added.
 */
package com.telvazo.live.legacy.item

import app.support.ViewBindingItem
import app.support.ItemViewHolder
import app.support.FrameLayoutRootHolder
import app.support.ItemEventPortraitBinding
import app.support.NumberFormatter
import app.support.ViewFinder2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telvazo.android.data.models.common.CallToAction
import com.telvazo.android.data.models.streamerprofile.Performer
import com.telvazo.live.legacy.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The item id is the hash of eventId, so two events whose ids hash alike share an id. serverDate
 * is used only in init, to measure how far the event's start is from the server's time.
 */
class PortraitItem(
    val eventId: String,
    val eventName: String,
    val viewerCount: Long,
    val posterUrl: String,
    val genres: String,
    val status: String,
    serverDate: Date,
    val startEpochSeconds: Long,
    val performer: Performer,
    val cta: CallToAction,
    var remindMeEnabled: Boolean,
    val sourceId: String?,
    val streamingOrientation: String,
    val eventDescription: String,
    val referenceId: String,
    private val remindMeListener: RemindMeListener
) : ViewBindingItem<ItemEventPortraitBinding>(eventId.hashCode().toLong()) {

    /**
     * All three formats use the device's default locale and time zone, and they get epoch
     * milliseconds, because DateFormat.format accepts a Number as milliseconds.
     */
    private val dateFormat = SimpleDateFormat("EEE, d MMM")
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val dateTimeFormat = SimpleDateFormat("EEE, d MMM\nHH:mm")
    /**
     * This is the number of calendar days from the server's current day to the start day: 0 is
     * today, 1 is tomorrow and -1 is yesterday.
     */
    private val dayDelta: Long
    /**
     * This is the start time moved onto the device clock, so countdowns stay correct even if the
     * device clock differs from the server's.
     */
    private val startTimeMillis: Long

    /**
     * bind calls this only when the performer is not followed. It passes the adapter position and
     * this item, whose remindMeEnabled field is mutable.
     */
    interface RemindMeListener {
        fun onRemindMeToggled(position: Int, item: PortraitItem)
    }

    init {

        // startEpochSeconds is in seconds. Multiplying by 1000 gives the milliseconds that Date
        // expects.
        val startDate = Date(startEpochSeconds * 1000L) // Convert seconds to milliseconds
        // This is the time left until the start, as measured against the server clock, not the
        // device clock.
        val timeOffset = startDate.time - serverDate.time

        // Both calendars are cut back to local midnight, so only the calendar date counts. For
        // example, server 22:00 and start 01:00 the next day give a difference of one day, not
        // three hours.
        val calendarToday = Calendar.getInstance()
        calendarToday.time = serverDate
        calendarToday[Calendar.MILLISECOND] = 0
        calendarToday[Calendar.SECOND] = 0
        calendarToday[Calendar.MINUTE] = 0
        calendarToday[Calendar.HOUR_OF_DAY] = 0

        val calendarStart = Calendar.getInstance()
        calendarStart.time = startDate
        calendarStart[Calendar.MILLISECOND] = 0
        calendarStart[Calendar.SECOND] = 0
        calendarStart[Calendar.MINUTE] = 0
        calendarStart[Calendar.HOUR_OF_DAY] = 0

        // Across a daylight-saving change the gap between the two midnights can be 23 or 25 hours.
        val dayDifferenceMillis = calendarStart.timeInMillis - calendarToday.timeInMillis
        // Rounding the division maps those 23 or 25 hour gaps to a whole day. For example,
        // 82,800,000 ms divided by 86,400,000 is about 0.96, which rounds to 1.
        dayDelta = Math.round(dayDifferenceMillis / TimeUnit.DAYS.toMillis(1).toDouble())
        // Example: with the server at 12:00:00 and a start at 12:10:00, the offset is 600,000 ms,
        // so the countdown starts at ten minutes whatever the device clock shows.
        startTimeMillis = System.currentTimeMillis() + timeOffset
    }

    override fun unbind(viewHolder: ItemViewHolder<ItemEventPortraitBinding>) {
        viewHolder.unbind()
        val binding = viewHolder.binding
        binding.genreLayout.removeAllViews()
        binding.liveReminderIconCommon.layout.setOnClickListener(null)
    }

    /**
     * Shows a live countdown by polling the device clock about every 500 ms, then switches to
     * "Starting soon" when the target is reached. It suspends the whole time, so it must run
     * inside a coroutine.
     */
    private suspend fun startFutureTimer(viewBinding: ItemEventPortraitBinding) {
        // A start time already in the past shows "Starting soon" at once and hides the "starts in"
        // label, with no loop.
        val remaining = startTimeMillis - System.currentTimeMillis()
        var isCompleted = remaining <= 0
        if (isCompleted) {
            viewBinding.startInIndicator.visibility = View.GONE
            viewBinding.futureScheduleField.text = "Starting soon"
        } else {
            viewBinding.startInIndicator.visibility = View.VISIBLE
            viewBinding.futureScheduleField.text = formatCountdown(remaining)
        }
        if (isCompleted) {
            return
        }
        // The first value is already on screen, so the loop starts after one interval.
        delay(500)
        while (!isCompleted) {
            val left = startTimeMillis - System.currentTimeMillis()
            if (left <= 0) {
                isCompleted = true
            } else {
                viewBinding.futureScheduleField.text = formatCountdown(left)
            }
            if (isCompleted) {
                break
            }
            delay(500)
        }
        // This is reached only once left has dropped to zero or below.
        viewBinding.futureScheduleField.text = "Starting soon"
        viewBinding.startInIndicator.visibility = View.GONE
    }

    /**
     * Sets visibility for the status, then fills the fields that every status shares. Any status
     * other than "started" or "finished", including an empty one, is shown as upcoming.
     */
    override fun bind(viewBinding: ItemEventPortraitBinding, position: Int) {
        when (status) {
            "started" -> {
                viewBinding.startInIndicator.visibility = View.GONE
                viewBinding.futureScheduleField.visibility = View.GONE
                viewBinding.pastScheduleGroup.visibility = View.GONE
                viewBinding.liveIndicatorView.visibility = View.VISIBLE
                viewBinding.viewerCountLayout.visibility = View.VISIBLE
                viewBinding.topGradientView.visibility = View.GONE
                viewBinding.liveReminderIconContainer.visibility = View.GONE
            }
            "finished" -> {
                viewBinding.startInIndicator.visibility = View.GONE
                viewBinding.futureScheduleField.visibility = View.GONE
                viewBinding.pastScheduleGroup.visibility = View.VISIBLE
                viewBinding.liveIndicatorView.visibility = View.GONE
                viewBinding.viewerCountLayout.visibility = View.VISIBLE
                viewBinding.topGradientView.visibility = View.VISIBLE
                viewBinding.liveReminderIconContainer.visibility = View.GONE
                // A dayDelta of -1 means the event started on the day before the server's current
                // date, so a localized word is shown instead of a date.
                if (dayDelta == -1L) {
                    viewBinding.pastScheduleField.text =
                        viewBinding.pastScheduleField.context.getString(R.string.yesterday_label)
                } else {
                    viewBinding.pastScheduleField.text = dateFormat.format(startEpochSeconds * 1000L)
                }
            }
            else -> {
                viewBinding.startInIndicator.visibility = View.VISIBLE
                viewBinding.futureScheduleField.visibility = View.VISIBLE
                viewBinding.pastScheduleGroup.visibility = View.GONE
                viewBinding.liveIndicatorView.visibility = View.GONE
                viewBinding.viewerCountLayout.visibility = View.GONE
                viewBinding.topGradientView.visibility = View.VISIBLE
                viewBinding.liveReminderIconContainer.visibility = View.VISIBLE
                // adapterState is used as the coroutine scope. If it is still null here, bind
                // fails with a RuntimeException.
                val coroutineScope = adapterState
                    ?: throw RuntimeException("CoroutineScope only available after ViewHolder binding")
                coroutineScope.launch {
                    // Only same-day events get a ticking countdown. Tomorrow and later days get a
                    // fixed time or date. A negative dayDelta for an unfinished event falls into
                    // the date branch.
                    when {
                        (dayDelta == 0L) -> {
                            startFutureTimer(viewBinding)
                        }
                        (dayDelta == 1L) -> {
                            viewBinding.startInIndicator.visibility = View.GONE
                            viewBinding.futureScheduleField.text =
                                "Tomorrow\n${timeFormat.format(startEpochSeconds * 1000L)}"
                        }
                        else -> {
                            viewBinding.startInIndicator.visibility = View.GONE
                            viewBinding.futureScheduleField.text =
                                dateTimeFormat.format(startEpochSeconds * 1000L)
                        }
                    }
                }
            }
        }
        viewBinding.featuredParentField.visibility = View.GONE
        viewBinding.viewerCountField.text = NumberFormatter.formatCount(viewerCount)
        viewBinding.eventNameField.text = eventName
        // Loads the poster center-cropped. The disk cache keeps the decoded, transformed resource,
        // not the original download.
        Glide.with(viewBinding.posterView)
            .load(posterUrl)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
            .apply(RequestOptions.centerCropTransform())
            .dontAnimate()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewBinding.posterView)
        // The reminder icon shows as selected if the performer is followed or a reminder was set
        // for this event.
        viewBinding.liveReminderIconCommon.layout.isSelected =
            performer.followed || remindMeEnabled
        // For followed performers the icon is not clickable, because reminders already come from
        // following.
        if (!performer.followed) {
            viewBinding.liveReminderIconCommon.layout.setOnClickListener(
                View.OnClickListener { remindMeListener.onRemindMeToggled(position, this@PortraitItem) }
            )
        } else {
            viewBinding.liveReminderIconCommon.layout.setOnClickListener(null)
        }
        // Old chips are cleared first, because a recycled view may still hold chips from another
        // event.
        viewBinding.genreLayout.removeAllViews()
        // An empty genres string adds no chips.
        if (genres.isNotEmpty()) {
            // Splitting on ',' does not trim spaces, so "Pop, Rock" gives the chip " Rock", and
            // ",," gives an empty chip.
            val genreList = genres.split(',')
            for (genre in genreList) {
                val genreLabel = LayoutInflater.from(viewBinding.root.context)
                    .inflate(R.layout.item_genre, viewBinding.genreLayout, false) as TextView
                viewBinding.genreLayout.addView(genreLabel)
                genreLabel.text = ""
                genreLabel.text = genre
            }
        }
    }

    /**
     * This layout must contain every id that initializeViewBinding looks up.
     */
    override fun getLayout(): Int {
        return R.layout.item_event_portrait
    }

    // Looks up every required child view; the first missing id is reported in the exception
    override fun initializeViewBinding(view: View): ItemEventPortraitBinding {
        // id always holds the view being looked up, so after an early exit it names the view that
        // was missing.
        var id = R.id.blurred_background_image_view
        // Each failed lookup leaves this block through return@run and goes to the exception below.
        // The binding is returned only if all lookups succeed.
        run {
            ViewFinder2.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.event_name_field
            val eventNameField = ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.featured_parent_field
            val featuredParentField = ViewFinder2.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.future_schedule_field
            val futureScheduleField = ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.genre_layout
            val genreLayout = ViewFinder2.findChildViewById(id, view) as FlexboxLayout? ?: return@run
            id = R.id.live_indicator_view
            val liveIndicatorView = ViewFinder2.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.live_reminder_icon_common
            val liveReminderIconCommonView = ViewFinder2.findChildViewById<View>(id, view) ?: return@run
            // This child is cast straight to FrameLayout, so a view with this id of another type
            // throws ClassCastException, not the NullPointerException below.
            val liveReminderIconCommon = FrameLayoutRootHolder(liveReminderIconCommonView as FrameLayout)
            id = R.id.live_reminder_icon_container
            val liveReminderIconContainer = ViewFinder2.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.past_schedule_field
            val pastScheduleField = ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.past_schedule_group
            val pastScheduleGroup = ViewFinder2.findChildViewById(id, view) as Group? ?: return@run
            id = R.id.poster_view
            val posterView = ViewFinder2.findChildViewById(id, view) as ShapeableImageView? ?: return@run
            id = R.id.start_in_indicator
            val startInIndicator = ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.top_gradient_view
            val topGradientView = ViewFinder2.findChildViewById(id, view) as ShapeableImageView? ?: return@run
            id = R.id.viewer_count_field
            val viewerCountField = ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.viewer_count_layout
            val viewerCountLayout = ViewFinder2.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.was_live_indicator
            ViewFinder2.findChildViewById(id, view) as TextView? ?: return@run
            // The root view itself must be a ConstraintLayout, or this cast throws.
            return ItemEventPortraitBinding(
                view as ConstraintLayout, eventNameField, featuredParentField, futureScheduleField,
                genreLayout, liveIndicatorView, liveReminderIconCommon, liveReminderIconContainer,
                pastScheduleField, pastScheduleGroup, posterView, startInIndicator, topGradientView,
                viewerCountField, viewerCountLayout
            )
        }
        // The resource name is used in the message so the missing view is named, not just its
        // number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getSpanSize(position: Int): Int {
        return position / 2
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds. Hours do not wrap at 24. For
     * example, 3,725,000 ms gives "01 : 02 : 05", and any part under one second is dropped.
     */
    private fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000 % 60
        val minutes = millis / 1000 / 60 % 60
        val hours = millis / 1000 / 60 / 60
        return String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }
}
