/*
 * Holds the last live gift that carries combo button data, shows its icon, and hands that gift to
 * the registered callback when the button is tapped. showJoinState and showStartState set the top
 * and bottom labels. showStartState also starts a loop on the main thread that swaps the top label
 * between the current label and a tap-here text every two seconds. The loop's job, the label and
 * the toggle flag are fields of the view, so a state call changes what a running loop shows.
 */
package com.telvazo.live.legacy.features.livestream.supervg.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.support.ComboButtonBinding

import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetComboButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_FLAG: Int = 0
    }

    val binding = ComboButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var actionCallback: ((lastVirtualGift: LivePaidGiftResponseModel) -> Unit)? = null
    var lastVirtualGift: LivePaidGiftResponseModel ?= null

    private val scope = CoroutineScope(Dispatchers.Main)
    var comboTextJob: Job? = null
    // Set while paused when the label loop was running, so resuming restarts it.
    var resumeTimeOnResume = false
    private var textChangeActive: Boolean = false
    private var showingJoinText = true

    private var currentLabel: String = ""

    init {
        binding.timerPie.max = 10000
        // A tap passes the stored gift, so setupLastReceivedVirtualGift must have accepted a gift
        // before the button can be tapped.
        binding.root.setOnClickListener { actionCallback?.invoke(lastVirtualGift!!) }
    }

    fun showJoinState() {
        currentLabel = context.getString(R.string.combo_button_join)
        binding.textTop.text = currentLabel
        binding.textBottom.text = context.getString(R.string.combo_button_combo)
    }

    fun showStartState() {
        currentLabel = context.getString(R.string.combo_button_start)
        binding.textTop.text = currentLabel
        binding.textBottom.text = context.getString(R.string.combo_button_combo)
        // Cancelling the running job first keeps a single loop toggling the label; showingJoinText
        // is not reset, so the first toggle may show either text.
        comboTextJob?.cancel()
        comboTextJob = null
        startTextChangeCoroutine()
    }

    // Toggles the top label every two seconds and reschedules itself
    fun startTextChangeCoroutine() {
        textChangeActive = true
        // Each pass launches a fresh coroutine and stores it in comboTextJob, so cancelling that
        // field stops whichever pass is currently waiting.
        comboTextJob = scope.launch {
            delay(2_000)
            showingJoinText = !showingJoinText
            // currentLabel is read on every pass, so showJoinState changes what the loop
            // alternates with from the next toggle on.
            binding.textTop.text = if (showingJoinText){
                currentLabel
            }else{
                context.getString(R.string.combo_button_tap_here)
            }
            startTextChangeCoroutine()
        }
    }

    fun setupLastReceivedVirtualGift(model: LivePaidGiftResponseModel) {
        //save only non history
        if (model.isFromHistory) return

        //save only if have combo
        if (model.comboData?.comboButtonData == null) return

        // Rejected gifts leave the previous gift and icon in place.
        lastVirtualGift = model
        Glide.with(this).load(model.iconUrl).into(binding.vgIcon)
    }

    fun setupActionOnClick(action: (lastVirtualGiftMsg: LivePaidGiftResponseModel) -> Unit) {
        actionCallback = action
    }
}
