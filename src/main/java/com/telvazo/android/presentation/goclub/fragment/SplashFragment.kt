/*
 * Shows a full-screen splash that greets the user by tier, plays pattern and logo animations with
 * a short colour transition, then closes the host activity. onCreate lets the window draw behind a
 * transparent status bar. onCreateView inflates the layout and builds the binding, which
 * onViewCreated then reads to set the text and schedule the animations on the view's lifecycle
 * scope. A boolean preference is set to true as soon as the view is set up.
 */
package com.telvazo.android.presentation.goclub.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.support.BaseFragment
import app.support.ArgbUpdateListener
import app.support.AnimatorStateListener
import app.support.GoClubRepo
import app.support.MenuConfig
import app.support.SplashAnimationListener
import app.support.SplashBinding
import com.telvazo.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var goClubRepo: GoClubRepo

    private companion object {
        /**
         * Used as the status bar colour; an ARGB int of 0 is fully transparent.
         */
        const val defaultCode = 0
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // draw the layout behind a transparent status bar
        requireActivity().window.run {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            statusBarColor = defaultCode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_splash_goclub, container, false).also {
            // every child view is required; a missing one fails with its resource name
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(it, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(it.resources.getResourceName(id))
                    )
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            binding = SplashBinding(
                it as ConstraintLayout,
                requireChild(R.id.goClubLogo),
                requireChild(R.id.patternBottom),
                requireChild(R.id.patternTop),
                requireChild(R.id.textGuideline),
                requireChild(R.id.textMessage)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "Tier" entry, the greeting is formatted with an empty string.
        val tier = arguments?.getString("Tier") ?: ""
        binding.textMessage.text = resources.getString(R.string.goclub_greetings, tier)

        // prepare the UI for the animation
        binding.textMessage.alpha = 0.0f

        // Runs only while the view is at least started, and is cancelled when the view is
        // destroyed, so the binding is not touched after teardown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(1500)
            withContext(Dispatchers.Main) {
                binding.goClubLogo.run {
                    // Added before playAnimation so the listener also sees the animation's start.
                    addAnimatorListener(SplashAnimationListener(this@SplashFragment))
                }

                // play patterns animation
                binding.patternTop.playAnimation()
                binding.patternBottom.playAnimation()

                // play logo animation
                binding.goClubLogo.playAnimation()

                // animate from the start colour to the end colour
                ValueAnimator.ofArgb(
                    ContextCompat.getColor(requireContext(), R.color.goclub_start_color),
                    ContextCompat.getColor(requireContext(), R.color.goclub_end_color)
                ).apply {
                    addUpdateListener(ArgbUpdateListener(this@SplashFragment))
                    addListener(AnimatorStateListener(this@SplashFragment))
                    // The colour transition lasts 167 ms, far shorter than the wait before the
                    // activity closes.
                    duration = 167
                    start()
                }
                // close the screen after a fixed delay
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Counted from when the animations start: 1500 ms + 5200 ms means the activity
                    // closes about 6.7 s after the view starts.
                    delay(5200)
                    withContext(Dispatchers.Main) {
                        requireActivity().finish()
                    }
                }
            }
        }
        // Runs right away, before the 1500 ms delay, so the flag is stored even if the user leaves
        // before any animation plays.
        goClubRepo.localDataSource.preferences.putBoolean("IsGoClubSplashShown", true)
    }

    override fun setupToolbar(): MenuConfig {
        // Returns a MenuConfig with only the builder's defaults.
        return MenuConfig.Builder().build()
    }
}
