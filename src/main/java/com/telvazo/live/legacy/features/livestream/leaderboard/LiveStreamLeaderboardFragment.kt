/*
 * Shows a leaderboard overlay inside a LiveStreamFragment, listing scores in a vertical
 * RecyclerView and switching between hidden and displayed constraint layouts through hooks from
 * LiveStreamFeatureFragment. Whether it is showing is recorded by setFeatureVisible, which writes
 * to the parent's LiveStreamViewModel and the activity-scoped SwipeupViewModel; the
 * picture-in-picture observer and both layout hooks call it. Rotation reapplies constraints, the
 * background drawable, padding and layout widths. Portrait padding also reserves room for the
 * navigation bar.
 */
package com.telvazo.live.legacy.features.livestream.leaderboard

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import kotlinx.coroutines.delay

import app.support.EventTracker
import support.FragmentLiveStreamLeaderboardBinding
import app.support.ScoreAdapter
import app.support.asMutable
import app.support.dpToPx

import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.LiveStreamFeatureFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel

class LiveStreamLeaderboardFragment : LiveStreamFeatureFragment(R.layout.fragment_live_stream_leaderboard) {

    /**
     * Set in onAttach; getNavigationBarHeight reads it, so calling that before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Bound in onViewCreated; onConfigurationChanged, updatePadding, refreshFeatureLayout and both
     * layout hooks dereference it, so they must run only after the view exists.
     */
    private lateinit var binding: FragmentLiveStreamLeaderboardBinding
    private val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * The owner is the parent fragment, so this shares the host LiveStreamFragment's
     * LiveStreamViewModel instance rather than creating its own.
     */
    private val liveStreamViewModel: LiveStreamViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Last value given to setFeatureVisible; onConfigurationChanged passes it to applyConstraints
     * so rotation keeps the current shown or hidden state.
     */
    private var featureVisibility = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity() as AppCompatActivity
        // Fails fast when not hosted by a LiveStreamFragment
        requireParentFragment() as LiveStreamFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyConstraints(newConfig.orientation, featureVisibility, binding.fragmentRoot)
        // Only landscape and portrait are matched here; any other orientation value leaves the
        // background drawable as it was.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.backgroundView.setBackgroundResource(R.drawable.bg_group_front_video_hz)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                binding.backgroundView.setBackgroundResource(R.drawable.bg_group_front_video_vt)
            }
        }
        updatePadding()

        refreshFeatureLayout()
    }

    override fun onDestroyView() {
        liveStreamViewModel.apply {
            isInPictureInPicture.removeObservers(viewLifecycleOwner)
            toastEvent.removeObservers(viewLifecycleOwner)
            pendingGiftId.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLiveStreamLeaderboardBinding.bind(requireView())
        binding.apply {
            leaderboardList.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = leaderboardAdapter
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.leaderboard_rv_spacing_decor)!!)
                    addItemDecoration(this)
                }
            }

            setupConstraintSets(binding.contentLayout.id)
            closeButton.setOnClickListener {
                hideFeatureLayout(binding.fragmentRoot)
            }
        }

        // Any stream type change empties the list; if streamType already holds a value, LiveData
        // delivers it on observe, so the list also starts empty.
        liveStreamViewModel.streamType.observe(viewLifecycleOwner, Observer {
            leaderboardAdapter.apply {
                scores = emptyList()
                notifyDataSetChanged()
            }
        })

        // Entering picture-in-picture records the feature as not visible and leaving records it as
        // visible; only the flags change here, not the constraint layout.
        liveStreamViewModel.isInPictureInPicture.observe(viewLifecycleOwner, Observer {
            setFeatureVisible(!it)
        })

        liveStreamViewModel.toastEvent.observe(viewLifecycleOwner, Observer {})
    }

    /**
     * Created with the fragment instance, not the view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val leaderboardAdapter = ScoreAdapter()

    /**
     * Returns the gap between the real and usable display heights, e.g. real 2400 px and usable
     * 2274 px gives 126 px; equal heights give 0.
     */
    fun getNavigationBarHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val usableHeight = displayMetrics.heightPixels
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val realHeight = displayMetrics.heightPixels
        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }

    /**
     * Combines the view model's landscape offset for the current tracker state with the navigation
     * bar height and hands both to the base-class width adjustment.
     */
    fun refreshFeatureLayout() {
        adjustLayoutWidths(
            binding.contentLayout.id,
            liveStreamViewModel.getLandscapeOffset(hostContextValue, EventTracker.getInstance(requireContext()).state),
            getNavigationBarHeight()
        )
    }

    /**
     * Updates the local flag and both shared view-model flags together so other screens observing
     * them stay consistent with this overlay.
     */
    fun setFeatureVisible(visible: Boolean) {
        featureVisibility = visible
        liveStreamViewModel.questionOrLeaderboardIsShowing.asMutable().value = visible
        swipeupViewModel.isOverlayShown.value = visible
    }

    /**
     * The visibility flags flip to false immediately, while the background keeps fading out for
     * 500 ms.
     */
    override suspend fun applyHiddenLayout(layout: ConstraintLayout) {
        super.applyHiddenLayout(layout)
        binding.backgroundView.apply {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(500L)
                .setListener(HideAnimationListener(this))
        }
        setFeatureVisible(false)
    }

    /**
     * After the fade-out, sets the background to GONE so it no longer takes part in layout or
     * drawing.
     */
    private class HideAnimationListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.apply {
                alpha = 0f
                visibility = View.GONE
            }
        }
    }

    /**
     * Any orientation other than portrait uses the horizontal background, unlike
     * onConfigurationChanged, which matches landscape explicitly.
     */
    override suspend fun applyDisplayedLayout(layout: ConstraintLayout) {
        super.applyDisplayedLayout(layout)
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                binding.backgroundView.setBackgroundResource(R.drawable.bg_group_front_video_vt)
            }
            else->{
                binding.backgroundView.setBackgroundResource(R.drawable.bg_group_front_video_hz)
            }
        }
        updatePadding()

        binding.backgroundView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500L)
                .setListener(ShowAnimationListener(this))
        }

        setFeatureVisible(true)
        // Waits the same 500 ms as the fade-in so the Lottie animation starts once the background
        // is fully opaque; if the calling coroutine is cancelled during the wait, playAnimation is
        // skipped.
        delay(500L)
        binding.lottieView.playAnimation()
    }

    /**
     * Pins the final opaque, visible state once the fade-in ends.
     */
    private class ShowAnimationListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * In portrait, bottom padding is the navigation bar height plus 8 dp so content clears the
     * bar; landscape uses a fixed 16 dp bottom and a larger 50 dp top.
     */
    fun updatePadding() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.contentLayout.setPadding(
                dpToPx(30).toInt(),
                dpToPx(14).toInt(),
                dpToPx(30).toInt(),
                getNavigationBarHeight() + dpToPx(8).toInt(),
            )
        }else{
            binding.contentLayout.setPadding(
                dpToPx(30).toInt(),
                dpToPx(50).toInt(),
                dpToPx(30).toInt(),
                dpToPx(16).toInt(),
            )
        }
    }
}
