/*
 * Hosts a gift list dialog view and connects it to two view models: a fragment-scoped
 * GiftListSharedViewModel whose currentItem backs getGiftItem, and a SearchViewModel shared with
 * the parent fragment whose searchText fills the subtitle. The lifecycle order matters: onCreate
 * assigns the view models, onCreateView builds mainView, and onViewCreated needs both. The view's
 * layout is recomputed from the orientation and the navigation bar height when the fragment starts
 * and on each configuration change. When the view's okay delegate fires with a gift, the fragment
 * navigates to the details destination.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.fragments.vglist

import app.support.GiftItemSource
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.NavBarUtils
import app.support.SearchViewModel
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
import androidx.navigation.fragment.findNavController
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.viewmodels.GiftListSharedViewModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.views.GiftListAsphaltDialogView
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
class GiftListContentFragment : Fragment(), GiftItemSource, TraceFieldInterface {
    private val mutableLiveValue = MutableLiveValue<Any>()

    /**
     * Reads the current value of currentItem at the moment of the call, so it can be null; it
     * fails if onCreate has not yet assigned the view model.
     */
    override fun getGiftItem(): GiftListItemModel? {
        return sharedGiftListViewModel.currentItem
            .asStateFlow()
            .value
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * Accessing any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedGiftListViewModel: GiftListSharedViewModel
    lateinit var virtualGiftNavHostViewModel: SearchViewModel
    lateinit var mainView: GiftListAsphaltDialogView

    /**
     * Assumes onCreateView has already set mainView, which is where the layout receives the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        val wm = requireActivity().windowManager
        mainView.updateLayoutForOrientation(
            orientation, NavBarUtils.getNavBarHeight(wm)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GiftListContentFragment")
        try {
            // A NoSuchFieldError from the tracing call is swallowed, so creation goes on without
            // the trace.
            TraceMachine.enterMethod(null, "GiftListContentFragment#onCreate", null)
        } catch (e: NoSuchFieldError) { }
        super.onCreate(savedInstanceState)
        sharedGiftListViewModel = ViewModelProvider(this).get(GiftListSharedViewModel::class.java)
        // Scoping to the parent fragment makes this the same instance the parent holds, so
        // searchText changes made there reach this fragment; it throws IllegalStateException if
        // there is no parent fragment.
        virtualGiftNavHostViewModel = ViewModelProvider(requireParentFragment()).get(
            SearchViewModel::class.java
        )
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "GiftListContentFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) { }
        // The theme wrapper applies the pink dark style to everything the view inflates.
        mainView = GiftListAsphaltDialogView(
            ContextThemeWrapper(
                requireContext(),
                R.style.AsphaltAloha_PinkThemeDark
            )
        )
        TraceMachine.exitMethod()
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing EVENT_ID argument becomes an empty string rather than null.
        val eventID = arguments?.getString("EVENT_ID") ?: ""
        mainView.commonInit(this, this, eventID)
        // The delegate's argument is passed to the details destination under KEY_GIFT_MODEL.
        mainView.onOkayButtonClickDelegate =
            {
                findNavController().navigate(
                    R.id.action_giftListContentFragment_to_giftDetailsContentFragment,
                    bundleOf("KEY_GIFT_MODEL" to it)
                )
            }

        LogHub.debug("navbar height ${NavBarUtils.getNavBarHeight(requireActivity().windowManager)}")
        // Tied to the fragment's lifecycle rather than the view's, this runs once the fragment
        // reaches STARTED and sets the initial layout.
        lifecycleScope.launchWhenStarted {
            val cfg = requireContext().resources.configuration
            val orientation = cfg.orientation
            val wm = requireActivity().windowManager
            mainView.updateLayoutForOrientation(
                orientation, NavBarUtils.getNavBarHeight(wm)
            )
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each resume and stops on pause, and collectLatest drops an
            // unfinished update when newer text arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.searchText.asStateFlow().collectLatest { performerName ->
                    // Show the performer name in white bold inside the subtitle
                    val fullBody = mainView.resources.getString(
                        R.string.virtual_gift_list_dialog_subtitle
                    ).format(performerName)
                    // Finds the first occurrence of the name, e.g. "Gifts for %s" with "Ana" gives
                    // "Gifts for Ana", start 10 and end 13. The template must contain the name,
                    // because indexOf returns -1 otherwise and setSpan rejects a negative start.
                    val jcNameStartIdx =
                        fullBody.indexOf(performerName)
                    val pinkSpan = SpannableString(fullBody)
                    pinkSpan.setSpan(
                        ForegroundColorSpan(
                            Color.WHITE
                        ), jcNameStartIdx, jcNameStartIdx + performerName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Uses the same range as the color span, so the name is both white and bold.
                    pinkSpan.setSpan(
                        StyleSpan(Typeface.BOLD), jcNameStartIdx,
                        jcNameStartIdx + performerName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    mainView.layoutGiftListDialogBinding.subtitle.text =
                        pinkSpan
                }
            }
        }
    }

    /**
     * Ignores the trace it is given.
     */
    override fun _nr_setTrace(trace: Trace?) {}
}
