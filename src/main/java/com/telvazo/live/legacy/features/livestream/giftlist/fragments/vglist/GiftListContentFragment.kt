/*
 * Shows the gift list dialog inside a nested navigation host and wires its buttons to the
 * gift-details and token-list destinations. One view model is scoped to this fragment, and another
 * is scoped to the parent fragment, so the performer name is shared with sibling destinations.
 * onCreate must run before the view callbacks, because both view models and mainView are lateinit.
 * While resumed, the dialog is sized from orientation and navigation bar height, and the subtitle
 * is rebuilt each time the performer name changes.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist

import app.support.GiftListItemSource
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.EventTracker
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.viewmodels.GiftListSharedViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftListAsphaltDialogView
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
class GiftListContentFragment : Fragment(), GiftListItemSource, TraceFieldInterface {
    /**
     * Assigned in onCreateView, so onConfigurationChanged before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainView: GiftListAsphaltDialogView

    /**
     * Assigned in onCreate, so reading item earlier throws.
     */
    lateinit var sharedGiftListViewModel: GiftListSharedViewModel
    /**
     * Scoped to the parent fragment, so every child destination of that parent sees the same
     * instance.
     */
    private lateinit var virtualGiftNavHostViewModel: VirtualGiftNavHostViewModel
    private val giftValue = MutableLiveValue<GiftListItemModel?>()

    /**
     * Reads the current value once, with no subscription, so callers get a snapshot of
     * currentGift.
     */
    override val item: GiftListItemModel?
        get() = sharedGiftListViewModel.currentGift.asStateFlow().value

    // The trace scope is not stored; tracing goes through TraceMachine directly.
    override fun _nr_setTrace(trace: Trace) = Unit

    /**
     * Recomputes the dialog size from the new orientation and the current navigation bar height,
     * the same computation done once on first resume.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        val bottomSystemHeight = EventTracker.getNavigationBarHeight(requireActivity())
        mainView.applyDialogSize(orientation, bottomSystemHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GiftListContentFragment")
        // The loop runs once: a NoSuchFieldError from enterMethod is caught and not retried.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "GiftListContentFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                // the trace is skipped when it cannot be entered
            }
            break
        }
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the instance survives configuration changes but is cleared
        // with the fragment.
        sharedGiftListViewModel = ViewModelProvider(this)[GiftListSharedViewModel::class.java]
        // Throws IllegalStateException if this fragment is not hosted inside a parent fragment.
        val parentNavGraphViewModelStoreOwner = requireParentFragment()
        virtualGiftNavHostViewModel = ViewModelProvider(
            parentNavGraphViewModelStoreOwner,
        )[VirtualGiftNavHostViewModel::class.java]
        // Runs even when enterMethod was skipped by the catch above.
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        while (true) {
            try {
                TraceMachine.enterMethod(null, "GiftListContentFragment#onCreateView", null)
            } catch (e: NoSuchFieldError) {
                // the trace is skipped when it cannot be entered
            }
            break
        }
        // The theme wrapper styles the view with that theme whatever the activity theme is.
        mainView =
            GiftListAsphaltDialogView(
                ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark),
            )
        TraceMachine.exitMethod()
        return mainView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string when passed to setup.
        val eventId = arguments?.getString("EVENT_ID")

        mainView.setup(this, this, eventId.orEmpty())

        // The gift handed to the delegate travels to the details destination under KEY_GIFT_MODEL.
        mainView.onOkayButtonClickDelegate = {
            findNavController().navigate(
                R.id.action_giftListContentFragment_to_giftDetailsContentFragment,
                bundleOf("KEY_GIFT_MODEL" to it),
            )
        }
        mainView.onTestButtonClick = {
            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_giftListContentFragment_to_tokenListContentFragment),
            )
        }
        LogHub.debug("navbar height ${EventTracker.getNavigationBarHeight(requireActivity())}")
        // Uses the fragment's scope, not the view's, and runs the block once, the first time the
        // fragment reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            val orientation = requireContext().resources.configuration.orientation
            val bottomSystemHeight = EventTracker.getNavigationBarHeight(requireActivity())
            mainView.applyDialogSize(orientation, bottomSystemHeight)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts from the
            // latest name on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels an unfinished rebuild when a newer name arrives.
                virtualGiftNavHostViewModel.performerName.asStateFlow().collectLatest { value ->
                    val text = mainView
                        .resources
                        .getString(R.string.virtual_gift_list_dialog_subtitle)
                        .format(value)
                    // Uses the first match, so a name that also occurs earlier in the template
                    // gets styled there. For example, if the text were "Send a gift to Mia",
                    // startIndex is 15 and the spans cover 15 to 18.
                    val startIndex = text.indexOf(value)
                    val spannableString = SpannableString(text)
                    // Both spans share one range, so only the name is white and bold.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.WHITE), // color
                        startIndex,
                        startIndex + value.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD), // bold
                        startIndex,
                        startIndex + value.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    // The whole text is replaced each time, so spans never accumulate.
                    mainView.binding.subtitleText.text = spannableString
                }
            }
        }
    }
}
