/*
 * Shows a tip goal as a jar icon, a progress bar, a progress caption, a title and a lock
 * indicator. On construction it inflates its layout, looks up every child view, then sets up click
 * handlers and four ConstraintSet snapshots. Callers then push data through
 * setupTipMeterProgressBar, updateTipMeter, setTipMeterProgressText and setLocked. updateTipMeter
 * keeps the last value in currentValue so that a rise can flash an increment label, using a 500 ms
 * animator and a 2-second coroutine timer on the main dispatcher. setLocked writes the lock state
 * into the live views and into every ConstraintSet, so applying a set later does not undo it.
 */
package com.telvazo.live.legacy.features.livestream.messaging.tipmeter

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.support.TipMeterAnimationListener
import app.support.TipMeterAnimatorListener
import app.support.TipMeterAnimatorListener2
import app.support.TipMeterBinding
import app.support.ViewFinder
import app.support.formatAmount
import com.airbnb.lottie.LottieAnimationView
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.common.tooltip.CustomAlohaTooltip
import com.telvazo.live.legacy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TipMeterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: TipMeterBinding
    private var bound = false
    /**
     * Runs on the main dispatcher because the increment job applies ConstraintSets to views.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds -1.0 until the first updateTipMeter call. While it is negative no increment is
     * animated, so the first value after construction only sets the bar and icon.
     */
    var currentValue = -1.0
    private var previousIncrementText = ""
    private var incrementText = ""
    private var incrementJob: Job? = null
    /**
     * Set once the icon first lands in the 0.5–0.75 band, so the fireworks play at most once while
     * this stays true.
     */
    var animationPlayed = false
    /**
     * Icon alpha for the current lock state: 0.3 when locked, 1 when unlocked.
     */
    private var lockAlpha = 1f
    private var onLockedClick: (() -> Unit)? = null
    private var lockedTooltip: CustomAlohaTooltip? = null

    private val constraintSetDefault = ConstraintSet()
    private val constraintSetFireworksHidden = ConstraintSet()
    private val constraintSetIncrementShown = ConstraintSet()
    private val constraintSetIncrementHidden = ConstraintSet()

    init {
        binding = createBinding(inflate())
        bound = true
        bindViews()
    }

    private fun bindViews() {
        binding.tipMeterName.apply {
            // If the layout gives the name a marquee ellipsize, it only scrolls while the view is
            // selected.
            isSelected = true
        }
        binding.tipMeterProgressPercent.text = "0"
        // Runs the caller's action, then toggles the tooltip: a second tap dismisses the open
        // tooltip and clears the reference.
        binding.tipMeterLockIndicator.setOnClickListener {
            onLockedClick?.invoke()
            if (lockedTooltip != null) {
                lockedTooltip?.dismissInternal()
                lockedTooltip = null
            } else {
                // The tooltip is anchored to this whole widget with its notch pointing up at the
                // left. The tooltip needs the context as an Activity.
                context?.let { context ->
                    lockedTooltip = CustomAlohaTooltip(
                        context as Activity,
                        TooltipData(
                            Floating(
                                notchDirection = TooltipNotchDirection.UP,
                                notchPosition = Left()
                            ),
                            TooltipTarget(this),
                            false,
                            "",
                            context.getString(R.string.lock_tip_meter_message),
                            {
                                // The tooltip's own close callback also clears the field, so the
                                // next tap on the lock opens a new tooltip instead of dismissing.
                                lockedTooltip?.dismissInternal()
                                lockedTooltip = null
                            }
                        )
                    )
                    lockedTooltip?.show()
                }
            }
        }

        // Snapshots are taken after inflation: the first two from the main content and the
        // increment pair from the actual root. Each set only differs in one view's visibility.
        constraintSetDefault.clone(binding.widgetTipMeterMainContent)

        constraintSetFireworksHidden.clone(binding.widgetTipMeterMainContent)
        constraintSetFireworksHidden.setVisibility(binding.tipMeterContentLayout.id, View.GONE)

        constraintSetIncrementShown.clone(binding.widgetTipMeterActualRoot)
        constraintSetIncrementShown.setVisibility(binding.tipMeterIncrementLabelLayout.id, View.VISIBLE)

        constraintSetIncrementHidden.clone(binding.widgetTipMeterActualRoot)
        constraintSetIncrementHidden.setVisibility(binding.tipMeterIncrementLabelLayout.id, View.GONE)

        binding.widgetTipMeterMainContent.setOnClickListener { onTipMeterClicked() }

        // Starts with the increment label hidden; updateTipMeter shows it only on a rise.
        constraintSetIncrementHidden.applyTo(binding.widgetTipMeterActualRoot)
    }

    fun onTipMeterClicked() {
        // While the lock indicator is visible, taps on the meter are ignored.
        if (binding.tipMeterLockIndicator.visibility == VISIBLE) return
        constraintSetFireworksHidden.applyTo(binding.widgetTipMeterMainContent)
    }

    private fun inflate(): View {
        // Inflated without attaching and then added by hand, so the layout's root becomes this
        // widget's only child.
        return LayoutInflater.from(context).inflate(R.layout.widget_tip_meter, this, false).apply {
            addView(this)
        }
    }

    // Looks up every child view of the inflated layout; throws naming the first missing one
    private fun createBinding(view: View): TipMeterBinding {
        // id always holds the id being looked up, so when a lookup returns null and return@run
        // leaves the block, the exception below names that view.
        var id = R.id.tip_meter_content_layout
        run {
            val tipMeterContentLayout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.tip_meter_fireworks
            val tipMeterFireworks = ViewFinder.findChildView(id, view) as LottieAnimationView? ?: return@run
            id = R.id.tip_meter_icon
            val tipMeterIcon = ViewFinder.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tip_meter_increment_label
            val tipMeterIncrementLabel = ViewFinder.findChildView(id, view) as AlohaTextView? ?: return@run
            id = R.id.tip_meter_increment_label_animate_out
            val tipMeterIncrementLabelAnimateOut =
                ViewFinder.findChildView(id, view) as AlohaTextView? ?: return@run
            id = R.id.tip_meter_increment_label_layout
            val tipMeterIncrementLabelLayout =
                ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.tip_meter_layout_handle
            // The handle is only checked for presence and is not kept in the binding.
            ViewFinder.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tip_meter_lock_indicator
            val tipMeterLockIndicator = ViewFinder.findChildView(id, view) as AppCompatImageView? ?: return@run
            id = R.id.tip_meter_name
            val tipMeterName = ViewFinder.findChildView(id, view) as AlohaTextView? ?: return@run
            id = R.id.tip_meter_progress_bar
            val tipMeterProgressBar = ViewFinder.findChildView(id, view) as ProgressBar? ?: return@run
            id = R.id.tip_meter_progress_percent
            val tipMeterProgressPercent = ViewFinder.findChildView(id, view) as AlohaTextView? ?: return@run
            id = R.id.widget_tip_meter_actual_root
            val widgetTipMeterActualRoot = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.widget_tip_meter_main_content
            val widgetTipMeterMainContent = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            // The layout's root must be a FrameLayout. It is passed both as the root and as the
            // last binding argument.
            val root = view as FrameLayout
            return TipMeterBinding(
                root,
                tipMeterContentLayout,
                tipMeterFireworks,
                tipMeterIcon,
                tipMeterIncrementLabel,
                tipMeterIncrementLabelAnimateOut,
                tipMeterIncrementLabelLayout,
                tipMeterLockIndicator,
                tipMeterName,
                tipMeterProgressBar,
                tipMeterProgressPercent,
                widgetTipMeterActualRoot,
                widgetTipMeterMainContent,
                root
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateTipMeter(
        unit: String,
        progress: Double,
        animate: Boolean
    ) {
        // In "percentage" mode progress is 0–100 and is scaled to the bar's max: max 200 and
        // progress 40 give 200*40/100 = 80. In "idr_currency" mode the raw amount is truncated to
        // Int. Any other unit leaves the bar untouched.
        if (unit == "percentage") {
            binding.tipMeterProgressBar.apply {
                this.progress = (this.max * progress / 100).toInt()
            }
        } else if (unit == "idr_currency") {
            binding.tipMeterProgressBar.progress =
                progress.toInt()
        }

        // Animates only on a real rise after a known value. With currentValue 40 and progress 55
        // the label shows the format applied to 15.0, while the old label text moves to the
        // animate-out view.
        if (animate && progress > currentValue && currentValue >= 0) {
            previousIncrementText = incrementText
            incrementText = String.format(
                context.getString(R.string.tip_meter_increment_format),
                progress - currentValue
            )
            binding.tipMeterIncrementLabelAnimateOut.text = previousIncrementText
            binding.tipMeterIncrementLabel.text = incrementText
            // Measured before the animator starts and handed to the listeners, which receive this
            // widget and this height.
            val height = binding.tipMeterIncrementLabel.height

            ValueAnimator.ofFloat(0f, 1f).apply {
                addListener(TipMeterAnimatorListener2(this@TipMeterWidget, height))
                addUpdateListener(TipMeterAnimationListener(this@TipMeterWidget, height))
                addListener(TipMeterAnimatorListener(this@TipMeterWidget))
                duration = 500
                start()
            }

            // Cancelling restarts the timer, so the label hides 2000 ms after the latest rise
            // rather than after the first.
            incrementJob?.cancel()
            incrementJob = scope.launch {
                constraintSetIncrementShown.applyTo(binding.widgetTipMeterActualRoot)
                delay(2000)
                constraintSetIncrementHidden.applyTo(binding.widgetTipMeterActualRoot)
            }
        }

        var imageId = R.drawable.tip_meter_jar_0
        // The band is chosen from raw progress divided by the bar's max, whatever the unit. With
        // max 100, 0 gives jar_0, 20 gives jar_25, 60 gives jar_75 and triggers fireworks once,
        // 100 gives jar_100, and 150 gives jar_150.
        when {
            progress / binding.tipMeterProgressBar.max <= 0.0 -> imageId =
                R.drawable.tip_meter_jar_0
            progress / binding.tipMeterProgressBar.max <= 0.25 -> imageId =
                R.drawable.tip_meter_jar_25
            progress / binding.tipMeterProgressBar.max <= 0.5 -> imageId =
                R.drawable.tip_meter_jar_50
            progress / binding.tipMeterProgressBar.max <= 0.75 -> {
                imageId = R.drawable.tip_meter_jar_75
                if (!animationPlayed) {
                    animationPlayed = true
                    binding.tipMeterFireworks.playAnimation()
                }
            }
            progress / binding.tipMeterProgressBar.max <= 1.0 -> imageId =
                R.drawable.tip_meter_jar_100
            else -> imageId = R.drawable.tip_meter_jar_150
        }

        binding.tipMeterIcon.setImageResource(imageId)

        // Saved after the comparison above, so the next call measures its increment from this
        // value.
        currentValue = progress
    }

    /**
     * ConstraintSet.applyTo sets the visibility and alpha of the views it covers. The lock
     * indicator visibility and icon alpha are therefore written into all four sets as well as the
     * live views. Otherwise the 2-second hide or a meter tap would restore a stale lock look.
     */
    fun setLocked(locked: Boolean) {
        lockAlpha = when (locked) {
            true -> 0.3f
            false -> 1f
        }
        binding.tipMeterIcon.alpha = lockAlpha

        binding.tipMeterLockIndicator.visibility = when (locked) {
            true -> VISIBLE
            false -> GONE
        }

        constraintSetDefault.setVisibility(
            binding.tipMeterLockIndicator.id, when (locked) {
                true -> VISIBLE
                false -> GONE
            }
        )
        constraintSetDefault.getParameters(binding.tipMeterIcon.id).propertySet.alpha = lockAlpha

        constraintSetFireworksHidden.setVisibility(
            binding.tipMeterLockIndicator.id, when (locked) {
                true -> VISIBLE
                false -> GONE
            }
        )
        constraintSetFireworksHidden.getParameters(binding.tipMeterIcon.id).propertySet.alpha =
            lockAlpha

        constraintSetIncrementHidden.setVisibility(
            binding.tipMeterLockIndicator.id, when (locked) {
                true -> VISIBLE
                false -> GONE
            }
        )
        constraintSetIncrementHidden.getParameters(binding.tipMeterIcon.id).propertySet.alpha =
            lockAlpha

        constraintSetIncrementShown.setVisibility(
            binding.tipMeterLockIndicator.id, when (locked) {
                true -> VISIBLE
                false -> GONE
            }
        )
        constraintSetIncrementShown.getParameters(binding.tipMeterIcon.id).propertySet.alpha =
            lockAlpha

        // A locked meter also swaps in the background variant drawn with room for the lock.
        binding.widgetTipMeterMainContent.apply {
            setBackgroundResource(
                when (locked) {
                    true -> R.drawable.tip_meter_layout_bg_with_lock
                    false -> R.drawable.tip_meter_layout_bg
                },
            )
        }
    }

    fun setTipMeterProgressText(progress: Double, unit: String) {
        // Values are truncated, not rounded: 45.9 shows as 45 in percentage mode. In idr_currency
        // mode the amount goes through formatAmount as a Long.
        binding.tipMeterProgressPercent.text = if (unit == "percentage") {
            context.getString(R.string.tip_meter_percentage, progress.toInt().toString())
        } else if (unit == "idr_currency") {
            context.getString(
                R.string.tip_meter_idr_currency,
                progress.toLong().formatAmount()
            )
        } else {
            progress.toInt().toString()
        }
    }

    fun setupTipMeterProgressBar(target: Int) {
        // Progress resets to 0 only when the target actually changes. Calling again with the same
        // target keeps the current bar progress. currentValue and animationPlayed are left
        // unchanged in either case.
        if (binding.tipMeterProgressBar.max != target) {
            binding.tipMeterProgressBar.max = target
            binding.tipMeterProgressBar.progress = DEFAULT_STATE
        }
    }

    fun setTipMeterTitleText(title: String) {
        binding.tipMeterName.text = title
    }

    /**
     * Stores a single action, and a later call replaces it. The lock indicator's click listener
     * invokes it before toggling the tooltip.
     */
    fun setupActionOnClickingLockIcon(action: () -> Unit) {
        onLockedClick = action
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
