/*
 * Hosts the gift list dialog view inside a virtual gift navigation host and connects it to two
 * view models: a fragment-scoped GiftListSharedViewModel that holds the selected gift, and a
 * parent-scoped VirtualGiftNavHostViewModel that holds token info, performer name, selected tab
 * and combo gift id. onCreate gets both view models and onCreateView builds the themed view.
 * onViewCreated seeds the view and starts four collectors that push balance, confirmation state,
 * subtitle and category tabs into it while the view is resumed. A pay click goes to the parent's
 * token callback and clears the selected gift, which the confirmation collector turns into hiding
 * the confirmation. A nested layout listener estimates keyboard height and passes it to the view,
 * and onDestroyView removes the listener and releases the view.
 */
package com.telvazo.live.legacy.features.livestream.giftlist2

import com.telvazo.android.data.models.home.UniverseTabItem
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.support.EventSink
import app.support.AnalyticsEvent12
import app.support.LogHub
import app.support.EventTracker
import app.support.GiftListItemSource
import app.support.GiftPurchaseOption
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.livestream.giftlist.viewmodels.GiftListSharedViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GiftListContentFragment2 : Fragment(), GiftListItemSource {

    /**
     * Forwards the option only when the parent is a VirtualGiftNavHostFragment and otherwise drops
     * it. In both cases it resets the selected gift to null, so the confirmation collector hides
     * the confirmation.
     */
    private val onPayClicked: (GiftPurchaseOption) -> Unit = { command ->
        val parentFrag = parentFragment
        if (parentFrag is VirtualGiftNavHostFragment) {
            parentFrag.tokenInfoCallback?.invoke(command)
        }
        sharedGiftListViewModel.currentGift.value = null
    }

    /**
     * Scoped to this fragment, so the selection outlives a view teardown but not the fragment
     * itself. Assigned in onCreate, before any other member reads it.
     */
    lateinit var sharedGiftListViewModel: GiftListSharedViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, and every !! use below depends on
     * being inside that window.
     */
    var dialogView: GiftListAsphaltDialogView2? = null

    private var keyboardListener: KeyboardVisibilityListener? = null

    private lateinit var virtualGiftNavHostViewModel: VirtualGiftNavHostViewModel

    /**
     * Gives GiftListItemSource callers the current selection as a snapshot, or null when no gift
     * is selected.
     */
    override val item: GiftListItemModel?
        get() {
            return sharedGiftListViewModel.currentGift.asStateFlow().value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //note that this is the local VM
        sharedGiftListViewModel = ViewModelProvider(this)[GiftListSharedViewModel::class.java]
        val parentFrag = requireParentFragment()
        // Scoped to the parent, so this state is shared with the nav host. requireParentFragment
        // throws when the fragment is not nested in another fragment.
        virtualGiftNavHostViewModel = ViewModelProvider(parentFrag)[VirtualGiftNavHostViewModel::class.java]
        LogHub.debug("is there a combo gift waiting " + virtualGiftNavHostViewModel.selectedId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wrapping the context makes the view inflate with this style whatever theme the host
        // uses.
        val context =
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
        val returnVal = GiftListAsphaltDialogView2(context)
        dialogView = returnVal
        return returnVal
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment-scoped view model survives view destruction, so clearing the gift here
        // keeps a recreated view from reopening a stale confirmation.
        sharedGiftListViewModel.currentGift.value = null
        // The listener is removed before the view is released, so later layout passes cannot reach
        // a null dialogView.
        keyboardListener?.remove()
        keyboardListener = null
        dialogView!!.release()
        dialogView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the combo gift id that the parent view model holds, if any, to the new view.
        dialogView!!.provideInitialComboGiftId(virtualGiftNavHostViewModel.selectedId)

        // Missing arguments become empty strings. eventId goes to commonInit and eventUuid selects
        // which categories are requested.
        val eventId: String = arguments?.getString("EVENT_ID") ?: ""
        val eventUuid: String = arguments?.getString("EVENT_UUID") ?: ""

        // The lambda navigates to the token list and then tracks an analytics event built from the
        // effective token. It tracks only when token info is present.
        dialogView!!.commonInit(this, this, {
            val navController = NavHostFragment.findNavController(this@GiftListContentFragment2)
            navController.navigate(R.id.action_giftListContentFragment_to_tokenListContentFragment, null)
            var t: AnalyticsEvent12? = null
            virtualGiftNavHostViewModel.tokenInfo.value?.let {
                t = AnalyticsEvent12(it.effectiveToken)
            }
            t?.let {
                EventSink.tracker?.trackEvent(it)
            }
        }, eventId, virtualGiftNavHostViewModel.sourceScreen)
        // Restores the tab index that the shared parent view model keeps.
        dialogView!!.tabPosition = virtualGiftNavHostViewModel.selectedIndex

        // Bound to the fragment lifecycle rather than the view lifecycle. It queries the screen
        // size before sizing the view for the current orientation.
        lifecycleScope.launchWhenCreated {
            val dialog = dialogView!!
            val currentOrientation = requireContext().resources.configuration.orientation
            EventTracker.getScreenSize(requireActivity())
            dialog.resizeForOrientation(currentOrientation)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector starts when the view reaches RESUMED and is cancelled when it drops
            // below. collectLatest drops any unfinished handling of an older value.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.tokenInfo.collectLatest {
                    // When no token info is present, the balance shows as 0.
                    dialogView!!.setTokenBalance(it?.effectiveToken ?: 0L)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A non-null gift shows the confirmation and null hides it. This is how
                // onPayClicked and onDestroyView close it.
                sharedGiftListViewModel.currentGift.asStateFlow().collectLatest {
                    if (it != null) {
                        dialogView!!.showGiftConfirmation(it)
                    } else {
                        dialogView!!.hideGiftConfirmation()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.performerName.asStateFlow().collectLatest {
                    dialogView!!.setSubtitleText(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only a Success whose value is a List updates the tabs. Other results and
                // non-list values leave the current tabs unchanged. The cast assumes every element
                // is a UniverseTabItem.
                sharedGiftListViewModel.giftListRepo.getGiftListCategoriesForEvent2(eventUuid)
                    .collectLatest {
                        when (it) {
                            is GiftListResult.Success<*> -> {
                                val list = it.value
                                if (list is List<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    dialogView!!.updateTabs(list as List<UniverseTabItem>)
                                }
                            }

                            else -> {

                            }
                        }
                    }
            }
        }

        // The listener registers itself in init and is removed when the view is destroyed or the
        // activity reaches DESTROYED.
        keyboardListener = KeyboardVisibilityListener(
            requireActivity(),
            { null },
            this@GiftListContentFragment2)
        // Starts with no keyboard inset until the listener reports one.
        dialogView!!.applyKeyboardInset(0, false)
        // The pay handler is attached only after the view is fully set up.
        dialogView!!.onPayClicked = onPayClicked
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the initial sizing steps for the new orientation.
        val dialog = dialogView!!
        EventTracker.getScreenSize(requireActivity())
        dialog.resizeForOrientation(newConfig.orientation)
    }

    /**
     * Watches the visible frame of the activity's content view and passes keyboard
     * height changes on to the dialog view.
     */
    private class KeyboardVisibilityListener(
        private val activity: FragmentActivity, private val insetsProvider: () -> WindowInsetsCompat?,
        private val fragment: GiftListContentFragment2
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private val contentView: View
        /**
         * Records that a keyboard inset was applied, so the reset to 0 is sent once when the
         * keyboard goes away.
         */
        private var isKeyboardShowing = false
        /**
         * Holds the last computed height difference, so layout passes that do not change it do no
         * work.
         */
        private var lastVisibleHeight = 0

        init {
            // Construction alone attaches the listener, so every instance needs a matching
            // remove().
            contentView = activity.findViewById(android.R.id.content)
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this)
        }

        fun remove() {
            // runCatching swallows any failure, for example when the observer is no longer alive.
            runCatching { contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this) }
        }

        override fun onGlobalLayout() {
            // Once the activity is destroyed, the listener removes itself and stops.
            if (activity is LifecycleOwner) {
                if ((activity as LifecycleOwner).lifecycle
                        .currentState === Lifecycle.State.DESTROYED
                ) {
                    runCatching { contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this) }
                    return
                }
            }

            val r = Rect()
            // r will be populated with the coordinates of your view that area still visible.
            contentView.getWindowVisibleDisplayFrame(r)

            // Example: a root height of 2400 with a visible bottom of 1500 gives 900. With a
            // navigation bar of 130, 900 is greater than 130, so the keyboard counts as shown with
            // an inset of 900. If the visible bottom later reaches 2270, the difference is 130,
            // which is not greater, so a showing keyboard is reset to 0.
            val heightDiff = contentView.rootView.height - r.bottom
            if (lastVisibleHeight == heightDiff) {
                return
            }
            // The provider given here always returns null, so the height always comes from
            // EventTracker.getNavigationBarHeight.
            val bottomInset = insetsProvider()?.stableInsetBottom ?: 0
            val navigationBarHeight =
                if (bottomInset <= 0) EventTracker.getNavigationBarHeight(activity) else bottomInset
            if (heightDiff > navigationBarHeight) { // taller than the navigation bar, so probably the keyboard

                // launchWhenResumed holds the view update until the fragment is resumed.
                fragment.lifecycleScope.launchWhenResumed { fragment.dialogView!!.applyKeyboardInset(heightDiff, true) }
                isKeyboardShowing = true
            } else if (isKeyboardShowing) {
                fragment.lifecycleScope.launchWhenResumed { fragment.dialogView!!.applyKeyboardInset(0, false) }
                isKeyboardShowing = false
            }
            // Recorded after every check, including when neither branch changed the inset.
            lastVisibleHeight = heightDiff
        }
    }
}
