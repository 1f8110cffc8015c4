/*
 * Provides an overlay view for an ended event, with a title, a description, an action button and a
 * blurred background image. The constructor inflates a fixed-theme layout into this FrameLayout,
 * resolves each required child and wraps them in an EventEndViewBinding. Callers then fill it
 * through the setters, and applyOverlayConstraints re-pins the content block. setPerformerName and
 * setRecordedEventStatus both write the description, so the last call wins, except that an unknown
 * status leaves the text as it was.
 */
package com.telvazo.live.legacy.features.eventend

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.live.legacy.R
import app.support.BlurTransformation
import app.support.EventEndViewBinding
import app.support.LogHub
import app.support.TypefaceSpan2
import app.support.ViewFinder2
import app.support.layoutInflater

class EventEndView : FrameLayout {
    val binding: EventEndViewBinding

    var onActionClick: (() -> Unit)? = null

    @JvmOverloads
    constructor(c: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        ContextThemeWrapper(c, R.style.AsphaltAloha_PinkThemeDark),
        attrs,
        defStyleAttr,
    ) {
        // Inflating without attaching and then calling addView keeps a reference to the layout
        // root for the binding.
        val view = context.layoutInflater().inflate(R.layout.event_ended_overlay, this, false)
        addView(view)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val content =
            ViewFinder2.findChildViewById(R.id.content, view) as ConstraintLayout?
                ?: missingView(R.id.content)
        val eventEndedAction =
            ViewFinder2.findChildViewById(R.id.event_ended_action, view) as AlohaButton?
                ?: missingView(R.id.event_ended_action)
        val eventEndedBg =
            ViewFinder2.findChildViewById(R.id.event_ended_bg, view) as AppCompatImageView?
                ?: missingView(R.id.event_ended_bg)
        val eventEndedBgOverlay =
            ViewFinder2.findChildViewById<View>(R.id.event_ended_bg_overlay, view)
                ?: missingView(R.id.event_ended_bg_overlay)
        val description =
            ViewFinder2.findChildViewById(R.id.event_ended_description, view) as AlohaTextView?
                ?: missingView(R.id.event_ended_description)
        val title =
            ViewFinder2.findChildViewById(R.id.event_ended_title, view) as AlohaTextView?
                ?: missingView(R.id.event_ended_title)
        binding = EventEndViewBinding(
            view as ConstraintLayout,
            content,
            eventEndedAction,
            eventEndedBg,
            eventEndedBgOverlay,
            description,
            title,
        )

        // onActionClick is read on each click, so a handler assigned after construction still
        // takes effect, and while it is null, clicks do nothing.
        binding.eventEndedAction.setOnClickListener { onActionClick?.invoke() }
    }

    fun applyOverlayConstraints(withTopMargin: Boolean) {
        ConstraintSet().apply {
            // Starts from the root's current constraints, so changes from earlier calls persist
            // unless they are overwritten here.
            clone(binding.root)

            if (withTopMargin) {
                // Dropping the bottom link leaves the content hanging from the top at the
                // dimension-resource margin.
                clear(binding.content.id, ConstraintSet.BOTTOM)
                connect(
                    binding.content.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    context.resources.getDimensionPixelSize(
                        R.dimen.portrait_event_end_overlay_contents_top_margin
                    )
                )
            } else {
                // With both top and bottom tied to the parent at zero margin, the content sits
                // between the parent's edges, and this branch also restores the bottom link that
                // the other branch clears.
                connect(
                    binding.content.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    0,
                )
                connect(
                    binding.content.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    0,
                )
            }
            applyTo(binding.root)
        }
    }

    fun setPerformerName(performerName: String) {
        binding.title.text = context.getString(R.string.recording_ended_title)
        val description = context.getString(R.string.recording_ended_description, performerName)
        val descriptionSpan = SpannableString(description)
        // indexOf finds the first occurrence. For example, if the name "Ana" starts at index 10,
        // the bold span covers 10 to 13. Inclusive-exclusive means text inserted at the span's
        // start gets the span, but text inserted at its end does not.
        descriptionSpan.setSpan(
            TypefaceSpan2(ResourcesCompat.getFont(context, R.font.maison_neue_bold)),
            description.indexOf(performerName),
            description.indexOf(performerName) + performerName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.description.text = descriptionSpan
    }

    fun setBackgroundBlurred(backgroundUrl: String) {
        // An empty URL returns early and leaves whatever image is already shown.
        if (backgroundUrl.isEmpty()) return
        // Binding Glide to this view ties the load to the view's lifecycle.
        Glide.with(this)
            .load(backgroundUrl)
            .transform(BlurTransformation(12, 1))
            .into(binding.eventEndedBg)
    }

    fun setRecordedEventStatus(status: String?) {
        val descriptionResId = when (status) {
            "available" -> R.string.event_ended_message_recorded
            "pending" -> R.string.event_ended_message_recording_pending
            "not_available" -> R.string.event_ended_message_not_recorded
            else -> -1
        }
        LogHub.debug("recorded event status $status")
        // Real resource IDs are positive, so only the three known statuses replace the text.
        if (descriptionResId > -1) {
            binding.description.text = context.getString(descriptionResId)
        }
    }
}
