/*
 * Shows a reminder introduction card: an illustration loaded from a URL read from preferences, a
 * button whose action callers set, and a reminder icon whose selected state blinks. When the
 * loaded bitmap is wider than 400 pixels, a small square cut from near its top right is blurred
 * and shown circle-cropped in a second image view. startAnimating runs the blinking on a
 * main-thread coroutine. Detaching cancels it, and attaching restarts it only if it was started
 * before and later cancelled.
 */
package com.telvazo.android.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.support.BlurHelper
import app.support.LogHub
import app.support.ReminderFtueBinding
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ReminderFTUEView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(c, attrs, defStyleAttr) {
    val binding: ReminderFtueBinding
    /**
     * Main dispatcher, so the coroutine can change view state directly between delays.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Unset until startAnimating first runs, so each use checks isInitialized first.
     */
    lateinit var animationJob: Job

    init {
        val child = LayoutInflater.from(context).inflate(R.layout.reminder_ftue_dialog_view, this, false)
        addView(child)
        binding = ReminderFtueBinding.bind(child)
        // The stored preference value wins; the second argument is only used when no value is
        // stored.
        val url = GoPlay.instance.preferences.getString(
            "carousel_landscape_event_reminder_url",
            "https://cdn.example/banners/event_reminder.jpg"
        )
        Glide
            .with(this)
            .asBitmap()
            .load(url)
            .centerCrop()
            .transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.auth_dimen_4dp)))
            .into(object : BitmapImageViewTarget(binding.alertIllustView) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    LogHub.debug("resource dimensions ${resource.width} ${resource.height}")
                    // Below this width the crop is skipped and only the illustration is shown.
                    if (resource.width > 400) {
                        // The square starts 48dp in from the right edge and 16dp down, and is 32dp
                        // wide, so it ends 16dp short of the edge. For example, a 1000 px bitmap
                        // at 2x density gives x = 904, y = 32 and a 64 px square.
                        val x = resource.width-  resources.getDimensionPixelSize(R.dimen.auth_dimen_48dp)
                        val y =   resources.getDimensionPixelSize(R.dimen.auth_dimen_16dp)
                        val  dimen =resources.getDimensionPixelSize(R.dimen.auth_dimen_32dp)
                        val cropped = Bitmap.createBitmap(resource, x, y, dimen, dimen)
                        // Blurs the cropped square with the argument 8 before Glide loads it into
                        // the circular background view.
                        BlurHelper.instance.blur(cropped, 8)
                        Glide.with(this@ReminderFTUEView).load(cropped).circleCrop()
                            .into(findViewById<ImageView>(R.id.blurred_background_image_view))
                    }
                }
            })
    }

    fun startAnimating() {
        LogHub.debug("animating start called")
        // Cancelling the earlier job first keeps two loops from toggling the icon at once.
        if (::animationJob.isInitialized) animationJob.cancel()
        animationJob = scope.launch {
            // Each round leaves the icon unselected for 1 s and then selected for 3 s, so 1000
            // rounds last about 4000 s.
            repeat(1000) {
                delay(1000)
                binding.liveReminderIcon.container.isSelected = true
                delay(3000)
                binding.liveReminderIcon.container.isSelected = false
            }
        }
    }

    fun setButtonClickListener(toDo: () -> Unit) {
        binding.alertButton.setOnClickListener { toDo() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that was never started, or whose job ended on its own, is not restarted here.
        if (::animationJob.isInitialized && animationJob.isCancelled) startAnimating()
    }

    override fun onDetachedFromWindow() {
        if (::animationJob.isInitialized) animationJob.cancel()
        super.onDetachedFromWindow()
    }


}
