/*
 * Drives a swipe-to-confirm button's view from a few settable properties (text, type, state,
 * intent and an optional accessibility text) by turning each change into calls on
 * SwipeButtonViewContract. Every setter stores its value first and then re-applies the parts of
 * the view that depend on it, and changes to type, intent or state also reset progress to zero.
 * Seek bar events come in through listenToSeekBarEvents, which maps the integer thumb position to
 * a 0..1 progress and, on release, either animates to the end and completes the swipe or snaps
 * back to the start. Completing the swipe switches state to LOADING and then notifies the external
 * listener. start() applies the initial appearance and subscribes to seek bar events, so call it
 * before expecting any interaction.
 */
package com.obvaria.asphalt.aloha.button.swipebutton

import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.EventsListener
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Intent
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Intent.DESTRUCTIVE
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Intent.POSITIVE
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.State
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.State.ACTIVE
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.State.INACTIVE
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.State.LOADING
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Type
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Type.PRIMARY
import com.obvaria.asphalt.aloha.button.swipebutton.AlohaSwipeButton.Type.SECONDARY
import com.obvaria.asphalt.aloha.button.swipebutton.SwipeButtonView.SeekBarViewEvents
import com.obvaria.asphalt.aloha.logging.AlohaLogging

/**
 * The seek bar works in integers while progress is a fraction, so this converts both ways:
 * progress 0.42 becomes 42, and seek bar position 42 becomes 0.42.
 */
private const val SEEKBAR_PROGRESS_CONVERSION_FACTOR = 100

/**
 * Compared against the fraction on release: letting go at position 75 (0.75) completes the swipe,
 * while 74 snaps back to zero.
 */
private const val PROGRESS_THRESHOLD_TO_AUTOCOMPLETE = 0.75

/**
 * Passed as the second argument of animateSeekBarProgress only on the auto-complete path; the
 * snap-back path passes a literal 100 instead.
 */
private const val AUTO_SWIPE_DELAY = 100L

class SwipeButtonPresenter internal constructor(private val swipeButtonView: SwipeButtonViewContract) {

    private var externalEventsListener: EventsListener? = null
    /**
     * The swipe fraction, 0 at rest and 1 when complete; change it only through setProgress so the
     * seek bar and text opacity stay in sync.
     */
    private var progress = 0f

    var text: String = ""
        set(value) {
            field = value
            onTextChanged()
        }

    var type: Type = Type.default
        set(value) {
            field = value
            onTypeChanged()
        }

    var state: State = State.default
        set(value) {
            field = value
            onStateChanged()
        }

    var intent: Intent = Intent.default
        set(value) {
            field = value
            onIntentChanged()
        }

    /**
     * When null, setPropertiesForAccessibility falls back to the visible text.
     */
    var accessibilityText: String? = null
        set(value) {
            field = value
            onAccessibilityTextChanged()
        }

    private fun onAccessibilityTextChanged() {
        setPropertiesForAccessibility()
    }

    /**
     * Accessibility is refreshed here too, because text is the fallback whenever accessibilityText
     * is null.
     */
    private fun onTextChanged() {
        swipeButtonView.setText(text)
        setPropertiesForAccessibility()
    }

    private fun onIntentChanged() {
        resetAppearance()
        setProgress(0f)
    }

    private fun onProgressChanged() {
        // Opacity falls twice as fast as progress: 0 gives 1, 0.25 gives 0.5 and 0.5 gives 0, so
        // the label is gone by the halfway point.
        swipeButtonView.updateSeekBarProgress((progress * SEEKBAR_PROGRESS_CONVERSION_FACTOR).toInt())
        swipeButtonView.updateTextOpacity(1f - progress * 2f)
    }

    /**
     * Order matters: appearance is rebuilt for the new state, interaction is enabled only for
     * ACTIVE, and accessibility follows, all before progress returns to 0.
     */
    private fun onStateChanged() {
        resetAppearance()
        toggleSeekbarInteraction()
        setPropertiesForAccessibility()
        setProgress(0f)
    }

    /**
     * Assigning LOADING runs onStateChanged first, which hides the seek bar, disables interaction
     * and resets progress to 0, and only then is the external listener told.
     */
    internal fun onSwipeCompleted() {
        state = State.LOADING
        externalEventsListener?.onSwipeCompleted()
    }

    private fun onTypeChanged() {
        resetAppearance()
        setProgress(0f)
    }

    /**
     * Each helper reads the current state, type and intent, which is why every setter assigns its
     * field before calling into here.
     */
    private fun resetAppearance() {
        setTextAppearance()
        setSpinnerAppearance()
        setButtonContainerAppearance()
        setSeekBarThumbAppearance()
    }

    /**
     * INACTIVE ignores intent entirely; in ACTIVE or LOADING, type chooses fill or border and
     * intent chooses active or error.
     */
    private fun setButtonContainerAppearance() {
        if (state == INACTIVE) {
            when (type) {
                PRIMARY -> swipeButtonView.setButtonBackgroundToFillInactive()
                SECONDARY -> swipeButtonView.setButtonBackgroundToBorderInactive()
            }

            return
        }

        when (type) {
            PRIMARY -> when (intent) {
                POSITIVE -> swipeButtonView.setButtonBackgroundToFillActive()
                DESTRUCTIVE -> swipeButtonView.setButtonBackgroundToFillError()
            }

            SECONDARY -> when (intent) {
                POSITIVE -> swipeButtonView.setButtonBackgroundToBorderActive()
                DESTRUCTIVE -> swipeButtonView.setButtonBackgroundToBorderError()
            }
        }
    }

    /**
     * Stores the value without any range check and pushes it straight to the view; external
     * listeners are not notified from here.
     */
    internal fun setProgress(value: Float) {
        progress = value
        onProgressChanged()
    }

    private fun setPropertiesForAccessibility() {
        // The local name shadows the property, so the rest of this method sees the resolved text,
        // never null.
        val accessibilityText = accessibilityText ?: text

        when (state) {
            ACTIVE -> {
                swipeButtonView.setButtonEnabled(true)
                swipeButtonView.setButtonClickable(true)
                swipeButtonView.updateAccessibilityText(accessibilityText)

                // With TalkBack on, a click completes the swipe
                swipeButtonView.setOnButtonClickListener {
                    // The click listener runs nothing without TalkBack; with it, the bar is filled
                    // to 1 before onSwipeCompleted moves the button into LOADING.
                    if (swipeButtonView.isTalkBackOn()) {
                        setProgress(1f)
                        onSwipeCompleted()
                    }
                }
            }

            INACTIVE -> {
                swipeButtonView.setButtonEnabled(false)
                swipeButtonView.setButtonClickable(false)
                swipeButtonView.updateAccessibilityText(accessibilityText)
            }

            // The button stays enabled but not clickable, and the announcement gets the view's
            // loading hint added to the label.
            LOADING -> {
                swipeButtonView.setButtonEnabled(true)
                swipeButtonView.setButtonClickable(false)

                swipeButtonView.updateAccessibilityText(
                    accessibilityText,
                    swipeButtonView.getAccessibilityHintForLoadingState(),
                )
            }
        }
    }

    /**
     * LOADING hides the seek bar completely; otherwise it is shown, and a thumb shadow is enabled
     * only for PRIMARY outside INACTIVE.
     */
    private fun setSeekBarThumbAppearance() {
        if (state == LOADING) {
            swipeButtonView.hideSeekBar()
            return
        }

        swipeButtonView.showSeekBar()

        if (state == INACTIVE) {
            when (type) {
                PRIMARY -> swipeButtonView.setSeekBarThumbColorToBackgroundWithInactiveIcon()
                SECONDARY -> swipeButtonView.setSeekBarThumbColorToInactiveWithWhiteIcon()
            }

            swipeButtonView.disableSeekBarThumbShadow()
        } else {
            when (type) {
                PRIMARY -> {
                    when (intent) {
                        POSITIVE -> swipeButtonView.setSeekBarThumbColorToBackgroundWithActiveIcon()
                        DESTRUCTIVE -> swipeButtonView.setSeekBarThumbColorToBackgroundWithErrorIcon()
                    }

                    swipeButtonView.enableSeekBarThumbShadow()
                }

                SECONDARY -> {
                    when (intent) {
                        POSITIVE -> swipeButtonView.setSeekBarThumbColorToActiveWithWhiteIcon()
                        DESTRUCTIVE -> swipeButtonView.setSeekBarThumbColorToErrorWithWhiteIcon()
                    }

                    swipeButtonView.disableSeekBarThumbShadow()
                }
            }
        }
    }

    /**
     * The spinner appears only in LOADING; PRIMARY uses the background color whatever the intent,
     * and SECONDARY follows the intent.
     */
    private fun setSpinnerAppearance() {
        if (state != LOADING) {
            swipeButtonView.hideSpinner()
            return
        }

        swipeButtonView.showSpinner()

        when (type) {
            PRIMARY -> swipeButtonView.setSpinnerColorToBackground()
            SECONDARY -> {
                when (intent) {
                    POSITIVE -> swipeButtonView.setSpinnerColorToActive()
                    DESTRUCTIVE -> swipeButtonView.setSpinnerColorToError()
                }
            }
        }
    }

    /**
     * PRIMARY text is always static white whenever it is shown; only SECONDARY text changes color
     * with state and intent.
     */
    private fun setTextAppearance() {
        if (state == LOADING) {
            swipeButtonView.hideText()
            return
        }

        swipeButtonView.showText()

        if (state == INACTIVE) {
            when (type) {
                PRIMARY -> swipeButtonView.setTextColorToStaticWhite()
                SECONDARY -> swipeButtonView.setTextColorToInactive()
            }

            return
        }

        when (type) {
            PRIMARY -> swipeButtonView.setTextColorToStaticWhite()
            SECONDARY -> {
                when (intent) {
                    POSITIVE -> swipeButtonView.setTextColorToActive()
                    DESTRUCTIVE -> swipeButtonView.setTextColorToError()
                }
            }
        }
    }

    /**
     * Both INACTIVE and LOADING turn dragging off, so a swipe can start only in ACTIVE.
     */
    private fun toggleSeekbarInteraction() {
        if (state == ACTIVE) {
            swipeButtonView.enableSeekbarInteraction()
        } else {
            swipeButtonView.disableSeekBarInteraction()
        }
    }

    /**
     * Progress is left as it is here; the property setters are what reset it later.
     */
    fun start() {
        resetAppearance()
        toggleSeekbarInteraction()
        listenToSeekBarEvents()
        setPropertiesForAccessibility()
    }

    private fun listenToSeekBarEvents() {
        swipeButtonView.listenToSeekBarEvents(object : SeekBarViewEvents {
            // i is the integer seek bar position, so 60 becomes 0.6, and the listener receives
            // that fraction rather than the raw value.
            override fun onProgressChanged(i: Int) {
                setProgress(i.toFloat() / SEEKBAR_PROGRESS_CONVERSION_FACTOR)
                AlohaLogging.i("SwipeButton", "Thumb Moved with progress $i")
                externalEventsListener?.onThumbMoved(progress)
            }

            override fun onStartTrackingTouch() {
                AlohaLogging.i("SwipeButton", "Interaction started")
                // The thumb shrinks while it is dragged and expands again in onStopTrackingTouch.
                swipeButtonView.shrinkSeekBarThumb()
                externalEventsListener?.userInteractionStarted()
            }

            override fun onStopTrackingTouch() {
                AlohaLogging.i("SwipeButton", "Interaction ended")
                swipeButtonView.expandSeekBarThumb()

                // progress holds the fraction from the last onProgressChanged, so the decision
                // depends on where the thumb was last reported.
                if (progress >= PROGRESS_THRESHOLD_TO_AUTOCOMPLETE) {
                    swipeButtonView.animateSeekBarProgress(
                        SEEKBAR_PROGRESS_CONVERSION_FACTOR,
                        AUTO_SWIPE_DELAY,
                    ) {
                        AlohaLogging.i("SwipeButton", "Swipe Completed")
                        setProgress(1f)
                        onSwipeCompleted()
                    }
                } else {
                    // Snaps back to 0; progress is set to 0 only in the callback, once the view
                    // invokes it.
                    swipeButtonView.animateSeekBarProgress(0, 100) {
                        setProgress(0f)
                    }
                }
                // Called right after the animation is requested, without waiting for its
                // completion callback.
                externalEventsListener?.userInteractionEnded()
            }
        })
    }

    /**
     * Every listener call uses ?., so events that arrive after removal are simply dropped.
     */
    fun removeEventsListener() {
        externalEventsListener = null
    }

    fun setEventsListener(listener: EventsListener) {
        this.externalEventsListener = listener
    }
}
