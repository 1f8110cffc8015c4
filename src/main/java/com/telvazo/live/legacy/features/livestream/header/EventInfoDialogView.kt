/*
 * Shows a themed panel about a live stream event: the performer's picture, name, like count, title
 * and description, plus a follow button. The host first registers its callbacks and follow
 * functions, then calls setEventData to fill the views and attach click handlers. The handlers
 * read the stored callbacks only when clicked, so the setters may be called before or after
 * setEventData. Follow and unfollow work is passed in by the host, and its result is reported back
 * through the follow callback.
 */
package com.telvazo.live.legacy.features.livestream.header

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.LogHub
import app.support.NumberFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.databinding.EventInfoBottomSheetLayoutBinding
import com.telvazo.live.legacy.features.profile.views.callFollowOrFollowing
import com.telvazo.live.legacy.features.profile.views.setFollowedState
import java.util.Locale

/**
 * The passed context is wrapped in a fixed dark theme before reaching ConstraintLayout, so
 * everything inflated from this.context takes that theme whatever the host's theme is.
 */
class EventInfoDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark),
    attrs,
    defStyleAttr
) {

    private val binding: EventInfoBottomSheetLayoutBinding
    private val requestManager: RequestManager

    private var streamerProfileClickListener: (() -> Unit)? = null
    private var upcomingScheduleClickListener: ((String) -> Unit)? = null
    private var followOrUnfollowCallback: ((FollowData) -> Unit)? = null
    /**
     * Each follow function receives a completion callback that it should call with the resulting
     * FollowData. The defaults are empty lambdas that never call it, so nothing is reported until
     * setStreamerFollowFunction replaces them.
     */
    private var followFunction: ((FollowData) -> Unit) -> Unit = { }
    private var unfollowFunction: ((FollowData) -> Unit) -> Unit = { }

    private var bottomPadding: Int


    init {
        // Uses this.context, the themed wrapper, rather than the constructor parameter, and
        // attaches the inflated layout directly to this view.
        binding = EventInfoBottomSheetLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)

        requestManager = Glide.with(context)

        // Must be assigned before setBottomPadding runs, because that method reads it. Orientation
        // is read only here, so the padding stays as set at construction even if the device later
        // rotates.
        bottomPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        setBottomPadding(context.resources.configuration.orientation)
    }

    // Extra bottom padding is only applied in landscape
    private fun setBottomPadding(orientation: Int){
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.contentRoot.setPadding(
                binding.contentRoot.paddingLeft,
                binding.contentRoot.paddingTop,
                binding.contentRoot.paddingRight,
                bottomPadding
            )
        } else {
            binding.contentRoot.setPadding(
                binding.contentRoot.paddingLeft,
                binding.contentRoot.paddingTop,
                binding.contentRoot.paddingRight,
                0
            )
        }
    }

    fun setEventData(fullStreamData: FullStreamData, lastIndex: Int) {

        LogHub.debug("performer profile picture ${fullStreamData.performer.profilePicture}")
        // With an empty picture URL nothing is loaded, and both the poster and its foreground keep
        // whatever state the layout gave them.
        if(fullStreamData.performer.profilePicture.isNotEmpty()) {
            requestManager.load(fullStreamData.performer.profilePicture)
                .transform(CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(object : DrawableImageViewTarget(binding.eventPoster) {

                    // Failure and success both show the foreground overlay, so it appears whenever
                    // a load was attempted.
                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        binding.eventPosterFg.visibility = View.VISIBLE
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        binding.eventPosterFg.visibility = View.VISIBLE
                    }

                })
        }
        // The button shows only for a followable performer who is not yet followed. A followed or
        // unfollowable performer hides it.
        if(fullStreamData.performer.isFollowable && !fullStreamData.performer.isFollowed){
            binding.btnFollow.visibility = View.VISIBLE
        }else {
            binding.btnFollow.visibility = View.GONE
        }

        binding.eventTitle.text = fullStreamData.title
        binding.eventPerformerName.text = fullStreamData.performer.name
        binding.eventDescription.text = fullStreamData.description
        // The like count is formatted as a count, placed into the likes string, and then
        // uppercased with the device's default locale.
        binding.eventPerformerLike.text = resources.getString(R.string.likes_format, NumberFormatter.formatCount(fullStreamData.performer.totalLikes.toLong())).uppercase(Locale.getDefault())

        // Each call to setEventData replaces these handlers rather than adding more. The poster
        // and the name open the same profile action.
        binding.eventPoster.addSingleClickListener {
            streamerProfileClickListener?.invoke()
        }
        binding.eventPerformerName.addSingleClickListener {
            streamerProfileClickListener?.invoke()
        }

        // Uses a plain click listener, unlike the single-click guard on the poster and name, so
        // quick repeated taps each start a follow call.
        binding.btnFollow.setOnClickListener {
            binding.btnFollow.callFollowOrFollowing(
                followFunction = followFunction,
                unfollowFunction = unfollowFunction,
                onCallFinished = { followOrUnfollowCallback?.invoke(it) }
            )
        }
    }

    /**
     * Both functions are replaced together and are read when the follow button is clicked.
     */
    fun setStreamerFollowFunction(followFunction: ((FollowData) -> Unit) -> Unit, unfollowFunction: ((FollowData) -> Unit) -> Unit){
        this.followFunction = followFunction
        this.unfollowFunction = unfollowFunction
    }

    fun setFollowOrUnfollowCallback(callback: (FollowData) -> Unit) {
        followOrUnfollowCallback = callback
    }

    /**
     * Changes only the button's followed look, not its visibility.
     */
    fun setFollowState(isFollowed: Boolean) {
        binding.btnFollow.setFollowedState(isFollowed)
    }

    fun setStreamerProfileClickListener(listener: () -> Unit) {
        streamerProfileClickListener = listener
    }

    fun setUpcomingScheduleClickListener(listener: (String) -> Unit) {
        upcomingScheduleClickListener = listener
    }
}
