/*
 * Renders one event card in a list in one of three layouts, for past, live or upcoming events.
 * Subclasses supply getViewBinding, which maps their own binding type onto the shared
 * EventItemState views. The constructor computes daysUntil and startMillis once from the server
 * and schedule dates. bind picks the state branch, fills in the common fields and wires the click
 * listeners, and unbind clears the genre views and the child listeners that bind set. For an
 * upcoming event, bind launches a coroutine on adapterState that either writes a date label or, on
 * the schedule day, runs startFutureTimer to keep a countdown current.
 */
package com.telvazo.android.presentation.home.fragment.exploretab.item.events

import app.support.EventItemState
import app.support.ExploreItemClickListener
import app.support.FormattingKt
import app.support.ItemViewHolder
import app.support.RemindClickListener
import app.support.ViewBindingItem
import app.support.ViewClickDispatcher
import app.support.formatCount
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.support.openAppLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telvazo.android.R
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState
import com.telvazo.android.presentation.home.fragment.exploretab.item.StreamingOrientation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class EventItem<T : ViewBinding>(
    val eventId: String,
    val referenceId: String,
    val eventName: String,
    val eventDescription: String,
    val showLikes: Boolean,
    val totalLikes: Long,
    val eventState: EventState,
    val posterUrl: String,
    val avatarUrl: String,
    val coverUrl: String?,
    val genres: List<String>,
    val eventAppLink: String,
    val serverDate: Date,
    val scheduleDate: Date,
    val streamingOrientation: StreamingOrientation,
    var isReminderSet: Boolean,
    val performerName: String,
    val performerUserName: String,
    val performerTotalLikes: Long,
    val performerAppLink: String,
    val performerWebLink: String,
    val isHighlighted: Boolean,
    val isFollowed: Boolean,
) : ViewBindingItem<T>(eventId.hashCode().toLong()) {

    /**
     * Each item holds its own formatters, built with the default locale and time zone;
     * futureDateFormat puts date and time on two lines, e.g. "Fri, 3 May\n18:30".
     */
    val dayFormat = SimpleDateFormat("EEE, d MMM")
    val timeFormat = SimpleDateFormat("HH:mm")
    val futureDateFormat = SimpleDateFormat("EEE, d MMM\nHH:mm")

    var timerJob: Job? = null

    /** Hears the follow / remind button of an upcoming event. */
    var itemClickListener: RemindClickListener? = null

    /**
     * Hooks that receive this item; in this class only onViewAttachedCallback is invoked, from
     * onViewAttached.
     */
    var onViewAttachedCallback: ((item: EventItem<T>) -> Unit)? = null
    var onViewDetachedCallback: ((item: EventItem<T>) -> Unit)? = null
    var onRecycledCallback: ((item: EventItem<T>) -> Unit)? = null
    var onItemClick: ((item: EventItem<T>) -> Unit)? = null

    // Whole calendar days from the server date to the scheduled date
    val daysUntil: Long = run {
        val serverCal = Calendar.getInstance().apply {
            time = serverDate
            FormattingKt.clearTimeOfDay(this)
        }
        val scheduleCal = Calendar.getInstance().apply {
            time = scheduleDate
            FormattingKt.clearTimeOfDay(this)
        }

        // Rounded to whole days, so a 23 or 25 hour day across a daylight-saving change counts 1.
        val diffDays = scheduleCal.timeInMillis - serverCal.timeInMillis
        // Negative for past events: a schedule one day before the server date gives -1, which bind
        // shows as the yesterday label. 0 means the same day and 1 the next day.
        Math.round(diffDays / TimeUnit.DAYS.toMillis(1).toDouble())
    }

    // Local time at which the event starts, shifted by the offset between server and schedule dates
    val startMillis = System.currentTimeMillis() + (scheduleDate.time - serverDate.time)

    override fun onViewAttached(viewHolder: ItemViewHolder<T>) {
        onViewAttachedCallback?.invoke(this)
    }

    /**
     * Clears the genre chips and the three child listeners that bind sets, so a recycled holder
     * keeps no lambdas that capture this item.
     */
    override fun unbind(viewHolder: ItemViewHolder<T>) {
        viewHolder.unbind()
        val viewBinding = viewHolder.binding.getViewBinding()
        viewBinding.genreContainer.removeAllViews()
        viewBinding.posterImage.setOnClickListener(null)
        viewBinding.performerLayout.setOnClickListener(null)
        viewBinding.followButton.setOnClickListener(null)
    }

    override fun bind(viewBinding: T, position: Int) {
        val eventViewBinding = viewBinding.getViewBinding()

        val context = viewBinding.root.context

        // Each branch sets the countdown, past badge, live indicator, info, actions and reminder
        // views; any other EventState leaves them as the recycled view last had them.
        when (eventState) {
            EventState.Past -> {
                eventViewBinding.countdownLayout.visibility = View.GONE
                eventViewBinding.countdownText.visibility = View.GONE
                eventViewBinding.pastBadge.visibility = View.VISIBLE
                eventViewBinding.liveIndicator.visibility = View.GONE

                eventViewBinding.infoContainer.visibility = View.VISIBLE
                eventViewBinding.actionsContainer.visibility = View.VISIBLE
                eventViewBinding.reminderLayout.visibility = View.GONE

                if (daysUntil == -1L) {
                    val dateString = eventViewBinding.pastDateText.context.getString(R.string.yesterday_label)
                    eventViewBinding.pastDateText.text = dateString
                } else {
                    val dateString = dayFormat.format(scheduleDate)
                    eventViewBinding.pastDateText.text = dateString
                }
            }

            EventState.Live -> {
                eventViewBinding.countdownLayout.visibility = View.GONE
                eventViewBinding.countdownText.visibility = View.GONE
                eventViewBinding.pastBadge.visibility = View.GONE
                eventViewBinding.liveIndicator.visibility = View.VISIBLE

                eventViewBinding.infoContainer.visibility = View.VISIBLE
                eventViewBinding.actionsContainer.visibility = View.GONE
                eventViewBinding.reminderLayout.visibility = View.GONE
            }

            EventState.Upcoming -> {
                // The follow/remind button shows as selected when the performer is followed or a
                // reminder is already set.
                val isReminderEnabled = isFollowed || isReminderSet
                eventViewBinding.countdownLayout.visibility = View.VISIBLE
                eventViewBinding.countdownText.visibility = View.VISIBLE
                eventViewBinding.pastBadge.visibility = View.GONE
                eventViewBinding.liveIndicator.visibility = View.GONE

                eventViewBinding.infoContainer.visibility = View.GONE
                eventViewBinding.actionsContainer.visibility = View.VISIBLE
                eventViewBinding.reminderLayout.visibility = View.VISIBLE
                eventViewBinding.followButton.isSelected = isReminderEnabled

                val context = eventViewBinding.posterImage.context
                // bind needs the scope set by the holder; binding before that throws instead of
                // silently skipping the date text.
                val scope = adapterState
                    ?: throw RuntimeException("CoroutineScope only available after ViewHolder binding")
                scope.launch {
                    val dateText = when {
                        // On the same calendar day, startFutureTimer writes its own text, so
                        // return@launch skips setFutureText below.
                        daysUntil == 0L -> {
                            startFutureTimer(eventViewBinding)
                            return@launch
                        }

                        // E.g. an 18:30 start the next day gives the tomorrow label, a newline,
                        // then "18:30".
                        daysUntil == 1L -> {
                            val dateString = context.getString(R.string.tomorrow_label)
                            val timeString = timeFormat.format(scheduleDate)
                            "$dateString\n$timeString"
                        }

                        else -> {
                            // Covers two or more days ahead, and also negative values if the state
                            // is Upcoming while the date is already past.
                            futureDateFormat.format(scheduleDate)
                        }
                    }

                    eventViewBinding.setFutureText(dateText)
                }
            }

            else -> {
            }
        }

        val likesStringRes =
            if (isFollowed) R.string.likes_format_followed
            else R.string.likes_format_not_followed

        eventViewBinding.highlightBadge.visibility = if (showLikes) View.VISIBLE else View.GONE
        eventViewBinding.totalLikesText.text = formatCount(totalLikes)
        eventViewBinding.titleText.text = eventName
        loadImage(posterUrl, eventViewBinding.posterImage)
        loadImage(avatarUrl, eventViewBinding.avatarImage)
        eventViewBinding.performerNameText.text = performerName
        eventViewBinding.likesText.text = context.getString(likesStringRes, formatCount(performerTotalLikes))

        // Old chips are removed first, so rebinding does not stack duplicates; each chip is
        // inflated with attachToRoot false and then added by hand.
        eventViewBinding.genreContainer.removeAllViews()
        genres.forEach { genre ->
            val textView = LayoutInflater.from(context).inflate(
                R.layout.item_genre,
                eventViewBinding.genreContainer,
                false
            ) as TextView

            eventViewBinding.genreContainer.addView(textView)
            textView.text = genre
        }

        // A tap on the card goes to its onItemClick (the explore tab's handleItemClick).
        viewBinding.root.setOnClickListener(ViewClickDispatcher(this, 6))

        // The poster and the performer row both pass performerWebLink as the second argument to
        // openAppLink.
        eventViewBinding.posterImage.setOnClickListener { view ->
            view.context.openAppLink(eventAppLink, performerWebLink)
        }

        eventViewBinding.performerLayout.setOnClickListener { view ->
            view.context.openAppLink(performerAppLink, performerWebLink)
        }

        // The button is clickable only while the performer is not followed; the listener gets the
        // adapter position as well as this item.
        if (!isFollowed)
            eventViewBinding.followButton.setOnClickListener(ExploreItemClickListener(position, this))
        else {
            eventViewBinding.followButton.setOnClickListener(null)
        }
    }

    abstract fun T.getViewBinding(): EventItemState

    /**
     * Hours are not wrapped at 24. E.g. 3,725,000 ms gives 3725 s, so 5 s and 62 min, which is 2
     * min and 1 h, and the result is "01 : 02 : 05". 90,000,000 ms gives "25 : 00 : 00".
     */
    fun formatCountdown(millis: Long): String {
        val totalSeconds = millis / 1000
        val seconds = totalSeconds % 60

        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60

        val hours = totalMinutes / 60

        return "%02d : %02d : %02d".format(hours, minutes, seconds)
    }

    /**
     * Shows today's start time while at least an hour remains, otherwise a countdown
     * refreshed every half second until the event is about to start.
     */
    suspend fun startFutureTimer(container: EventItemState) {
        val context = container.countdownLayout.context
        // startMillis is the device time at construction plus the server-to-schedule gap, so the
        // remaining time is measured on the device clock.
        val remaining = startMillis - System.currentTimeMillis()

        // One hour or more left, e.g. 2 h, shows a static "today" label plus the start time and
        // does not poll.
        if (remaining >= 3600000) {
            val today = context.getString(R.string.today_label)
            val timeString = timeFormat.format(scheduleDate)
            val dateString = "$today\n$timeString"

            container.setFutureText(dateString)
            return
        }

        // Between zero and one hour left, the countdown is shown at once and then refreshed.
        if (remaining > 0) {
            val label = formatCountdown(remaining)

            container.countdownLayout.visibility = View.VISIBLE
            container.countdownText.text = label

            // The loop ends only when the start time passes, or when the scope is cancelled at
            // delay, which is a suspension point. It then hides the countdown layout and puts the
            // starting-soon text in countdownText.
            while (true) {
                delay(500)
                val remaining2 = startMillis - System.currentTimeMillis()

                if (remaining2 > 0) {
                    val label = formatCountdown(remaining2)
                    container.countdownText.text = label
                } else break
            }

            val startingSoon = context.getString(R.string.starting_soon_label)

            container.countdownLayout.visibility = View.GONE
            container.countdownText.text = startingSoon
        } else {
            // The start time had already passed when the timer began, so the text goes straight to
            // starting soon.
            val startingSoon = context.getString(R.string.starting_soon_label)

            container.countdownLayout.visibility = View.GONE
            container.countdownText.text = startingSoon
        }
    }

    fun loadImage(url: String, view: ImageView) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, and RESOURCE
        // caches the decoded and transformed image on disk rather than the source bytes.
        val requestManager = Glide.with(view)

        requestManager.load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions.centerCropTransform())
            .dontAnimate()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}
