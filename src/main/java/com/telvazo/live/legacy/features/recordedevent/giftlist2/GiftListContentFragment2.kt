/*
 * Shows a gift-list sheet inside a child fragment and ties it to two view models: one scoped to
 * this fragment that holds the current gift item, and one from the parent fragment that holds the
 * token selection, tab position and search text. onCreateView builds the sheet and stores it in
 * dialogView. onViewCreated configures it and starts collectors that push state into it while the
 * view is resumed. onDestroyView releases it and clears the field, so any dialogView!! access
 * outside that span throws. A nested layout listener estimates keyboard height and shifts the
 * confirmation margin when the keyboard opens or closes.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist2

import app.support.EventTracker
import app.support.GiftItemSource
import app.support.GiftNavHost
import app.support.KeyboardMetrics
import app.support.MoEngageHelper
import app.support.SearchViewModel
import app.support.VirtualGiftExitWithoutPaying
import app.support.WindowMetrics
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.viewmodels.GiftListSharedViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GiftListContentFragment2 : Fragment(), GiftItemSource {
    lateinit var sharedGiftListViewModel: GiftListSharedViewModel
    private lateinit var virtualGiftNavHostViewModel: SearchViewModel
    var dialogView: GiftListAsphaltDialogView2? = null

    /**
     * Returns whatever the shared view model holds right now; null means no gift is selected,
     * which is also the state in which the confirmation is hidden.
     */
    override fun getGiftItem(): GiftListItemModel? {
        return sharedGiftListViewModel.currentItem.asStateFlow().value
    }

    /**
     * Window metrics are refreshed before the sheet height is set for the new orientation;
     * dialogView must exist here, which holds only while the fragment has a view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        WindowMetrics.updateWindowMetrics(requireActivity().windowManager)
        dialogView!!.setSheetHeightForState(orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the current item survives configuration changes but is not
        // shared. The search view model comes from the parent, so other fragments using the same
        // parent see the same selection, tab and search text.
        sharedGiftListViewModel = ViewModelProvider(this)[GiftListSharedViewModel::class.java]
        virtualGiftNavHostViewModel = ViewModelProvider(
            requireParentFragment(),
        )[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet is always built under this fixed theme, whatever theme the activity uses.
        val themedContext = ContextThemeWrapper(
            requireContext(),
            R.style.AsphaltAloha_PinkThemeDark,
        )
        return GiftListAsphaltDialogView2(themedContext).also { dialogView = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released before the reference is dropped; afterwards every dialogView!! call
        // would throw until a new view is created.
        dialogView!!.release()
        dialogView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the bottom padding is replaced, using the system bar inset; the insets are returned
        // unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            insets
        }

        // A missing argument yields an empty event name rather than null.
        val eventName = arguments?.getString("EVENT_ID") ?: ""

        // This fragment is passed as both the confirm and the drag-handle listener; the gift
        // action routes to the token top-up screen.
        dialogView!!.setupView(
            confirmListener = this,
            dragHandleListener = this,
            onGiftAction = ::goToTopUpToken,
            eventName = eventName
        )

        // The tab position is read from the parent-scoped view model, so a recreated view reopens
        // on the tab chosen before.
        dialogView!!.selectedTabPosition = virtualGiftNavHostViewModel.selectedTabPosition

        // Runs in the fragment's scope, not the view's, once the fragment is at least created,
        // sizing the sheet for the current orientation.
        lifecycleScope.launchWhenCreated {
            val orientation = requireContext().resources.configuration.orientation
            WindowMetrics.updateWindowMetrics(requireActivity().windowManager)
            dialogView!!.setSheetHeightForState(orientation)
        }

        // Each collector runs only while the view is resumed and restarts on every resume;
        // collectLatest drops an update still in progress when a newer value arrives. A null
        // selection shows a balance of 0.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.selection.asStateFlow().collectLatest {
                    dialogView!!.setTokenBalance(it?.effectiveToken ?: 0L)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                sharedGiftListViewModel.currentItem.asStateFlow().collectLatest {
                    when (it) {
                        null -> dialogView!!.hideGiftConfirmation()

                        else -> dialogView!!.showGiftConfirmation(it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.searchText.asStateFlow().collectLatest { performerName ->
                    dialogView!!.setSubtitleWithHighlight(performerName)
                }
            }
        }

        // The callback always returns null, so the listener always falls back to EventTracker's
        // default height as its keyboard threshold.
        val callback: () -> KeyboardMetrics? = { null }
        KeyboardLayoutListener(requireActivity(), callback, this)

        val orientation = requireContext().resources.configuration.orientation
        WindowMetrics.updateWindowMetrics(requireActivity().windowManager)
        // The confirmation starts with zero margin, as if no keyboard were showing.
        dialogView!!.updateConfirmationMargin(0, false)
        dialogView!!.setOnPayClicked { _ ->
            if (parentFragment is GiftNavHost) {
                parentFragment as GiftNavHost
            }
            // Clearing the item makes the currentItem collector hide the confirmation before the
            // sheet resets its current page.
            sharedGiftListViewModel.currentItem.value = null
            dialogView!!.resetCurrentFragment()
        }
    }

    /**
     * Navigates to the token list, then tracks an exit-without-paying event with the current
     * balance; nothing is tracked when there is no selection or no helper state.
     */
    fun goToTopUpToken() {
        val findNavController = findNavController()
        findNavController.navigate(
            R.id.action_giftListContentFragment_to_tokenListContentFragment,
            null,
        )

        virtualGiftNavHostViewModel.selection.asStateFlow().value?.let { eventInfoModel ->
            MoEngageHelper.sharedState?.track(
                VirtualGiftExitWithoutPaying(
                    eventInfoModel.effectiveToken,
                ),
            )
        }
    }

    /**
     * Watches global layout passes on the activity content view to detect the soft keyboard and
     * move the confirmation margin to match.
     */
    private class KeyboardLayoutListener(
        private val activity: Activity,
        private val keyboardMetricsCallback: () -> KeyboardMetrics?,
        private val fragment: GiftListContentFragment2,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private lateinit var contentView: View
        private var keyboardVisible = false
        /**
         * Starts at 0, so layout passes with no keyboard showing return early until the height
         * changes.
         */
        private var lastKeyboardHeight = DEFAULT_VALUE

        /**
         * The listener registers itself on construction and is removed when the fragment's view is
         * destroyed, or on a layout pass after the activity is destroyed.
         */
        init {
            val contentView = activity.findViewById<View>(android.R.id.content)
            this.contentView = contentView
            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            // Bound to the view lifecycle so a destroyed view stops receiving layouts; runCatching
            // swallows any failure from the removal.
            fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    kotlin.runCatching {
                        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardLayoutListener)
                    }
                }
            })
        }

        override fun onGlobalLayout() {
            // A second exit path: if the activity is already destroyed, the listener removes
            // itself and skips all work.
            if (activity is LifecycleOwner && activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                kotlin.runCatching {
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                return
            }

            val rect = Rect()
            contentView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = contentView.rootView.height
            // The keyboard height is the part of the root view below the visible frame; for
            // example, a root of 2400 px with a visible bottom of 1600 px gives 800 px.
            val keyboardHeight = screenHeight - rect.bottom

            // Ignore if there is no meaningful change
            if (lastKeyboardHeight == keyboardHeight) return

            val metricsHeight = keyboardMetricsCallback()?.height ?: 0
            val defaultHeight = if (metricsHeight <= 0) EventTracker.getDefaultHeight(activity) else metricsHeight

            // Heights above the threshold count as a keyboard; for example, with a default of 200,
            // 800 raises the margin to 800. Smaller changes reset the margin only if a keyboard
            // was showing before.
            if (keyboardHeight > defaultHeight) {
                fragment.lifecycleScope.launchWhenStarted {
                    val orientation = fragment.requireContext().resources.configuration.orientation
                    WindowMetrics.updateWindowMetrics(fragment.requireActivity().windowManager)
                    fragment.dialogView!!.updateConfirmationMargin(keyboardHeight, true)
                }
                keyboardVisible = true
            } else if (keyboardVisible) {
                fragment.lifecycleScope.launchWhenStarted {
                    val orientation = fragment.requireContext().resources.configuration.orientation
                    WindowMetrics.updateWindowMetrics(fragment.requireActivity().windowManager)
                    fragment.dialogView!!.updateConfirmationMargin(0, false)
                }
                keyboardVisible = false
            }

            // Stored after every handled pass so the early return can skip repeated equal heights.
            lastKeyboardHeight = keyboardHeight
        }
    }

    companion object {
        /**
         * Initial value for the last seen keyboard height.
         */
        const val DEFAULT_VALUE = 0
    }
}
