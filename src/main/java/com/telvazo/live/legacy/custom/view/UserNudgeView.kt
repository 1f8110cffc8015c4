package com.telvazo.live.legacy.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.support.CampaignData2
import app.support.NudgeViewBinding
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * UserNudgeView is a custom view that displays a user nudge.
 * It uses the NudgeViewBinding class to bind the view components.
 *
 * @property binding NudgeViewBinding instance used to access the view components.
 * @property dismissJob Job instance that represents the dismissal job of the UserNudgeView.
 * @property scope CoroutineScope instance used to launch coroutines.
 * @property campaignId String instance representing the campaign id of the UserNudgeView.
 *
 * @see NudgeViewBinding
 * @see Job
 * @see CoroutineScope
 */
internal class UserNudgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyle
) {

    /**
     * Created from the first child found at each ID; the root must be a ConstraintLayout or the
     * cast below throws.
     */
    private val binding: NudgeViewBinding
    private var dismissJob: Job? = null
    /**
     * Coroutines run on the main thread, so the timed dismiss() may touch the view hierarchy
     * directly.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    internal var campaignId = ""
    var onActionListener: ((String) -> Unit)? = null
    var onDismissListener: ((String) -> Unit)? = null

    init {
        // Inflated with attachToRoot false so the call returns the layout root itself, not this
        // FrameLayout, before it is added manually.
        val root = LayoutInflater.from(this.context).inflate(R.layout.user_nudge_view, this, false)
        addView(root)
        // Each required child is looked up in turn; the first missing one aborts with its resource name
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.nudge_action_btn)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge_action_btn)
            )
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.nudge_close_btn)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge_close_btn)
            )
        val description = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.nudge_description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge_description)
            )
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.nudge_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge_icon)
            )
        val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.nudge_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nudge_title)
            )
        binding = NudgeViewBinding(root as ConstraintLayout, actionButton, closeButton, description, icon, title)
        binding.closeButton.setOnClickListener { onDismissListener?.invoke(campaignId); dismiss() }
    }

    /**
     * Safe to call repeatedly: removal is skipped once detached, and cancelling a finished job
     * does nothing.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        dismissJob?.cancel()
    }

    /**
     * Binds the UserNudgeView with the CampaignData2 object.
     *
     * @param campaignData The CampaignData2 object to be bound with the UserNudgeView.
     */
    fun bindData(campaignData: CampaignData2) {
        with(campaignData) {
            this@UserNudgeView.campaignId = campaignId
            binding.run {
                // this@with picks the campaign's text rather than the binding's view of the same
                // name.
                title.text = this@with.title
                description.text = this@with.description
                Glide.with(context).load(this@with.imageUrl).into(icon)
                actionButton.text = button.label
                // The listener is cleared after the first tap so a second tap before removal
                // cannot report the campaign twice.
                actionButton.setOnClickListener {
                    onActionListener?.invoke(campaignData.campaignId)
                    onActionListener = null
                    dismiss()
                }
            }

            // The inner launch is a child of dismissJob, so cancelling dismissJob also stops the
            // timer.
            dismissJob?.cancel()
            dismissJob = scope.launch {
                launch {
                    // Seconds to milliseconds as a Long, e.g. 5 becomes 5000; zero or negative
                    // dismisses almost at once.
                    delay(dismissTimeInSeconds * 1000L)
                    dismiss()
                }
            }
        }
    }
}
