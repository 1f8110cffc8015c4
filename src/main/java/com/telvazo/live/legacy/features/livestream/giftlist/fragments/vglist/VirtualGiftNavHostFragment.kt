/*
 * Hosts the navigation for the live-stream virtual gift panel. onCreate creates the view model and
 * starts a token info fetch. onViewCreated reads a remote config flag and the event ids from the
 * host activity, then installs one of two navigation graphs. The other public methods refresh
 * token info, pass panel scroll offsets to the current child destination, and pop the detail or
 * token-list screens. The stored flag decides which child fragment types those methods expect, and
 * it stays at its default of true until onViewCreated runs.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.support.EventIdProvider
import app.support.EventSink
import app.support.GiftPurchaseOption
import app.support.LiveSessionMarker
import app.support.LogHub
import app.support.RemoteConfigProvider
import app.support.TokenInfoModel
import app.support.UpdateListener
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListContentFragment2
import com.telvazo.live.legacy.features.livestream.topuptoken.TopUpTokenListContentFragment

class VirtualGiftNavHostFragment : NavHostFragment(), UpdateListener {

    var tokenInfoCallback: ((option: GiftPurchaseOption) -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    /** Invoked, when set, after this host has been updated. */
    var onNavReset: (() -> Unit)? = null

    var tokenDialogController: EventSink? = null

    lateinit var giftListRepoInterface: LiveSessionMarker

    var alohaCard: AlohaCard? = null

    /**
     * Value of the `"topup_token_android"` remote config flag; selects which navigation graph is used.
     * */
    private var topupTokenEnabled: Boolean = true

    /**
     * Assigned in onCreate. Any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var virtualGiftNavHostViewModel: VirtualGiftNavHostViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        virtualGiftNavHostViewModel = ViewModelProvider(this)[VirtualGiftNavHostViewModel::class.java]
        virtualGiftNavHostViewModel.fetchTokenInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The application context, not the activity, must implement RemoteConfigProvider.
        // Otherwise this throws with the message below.
        val remoteConfigProvider = requireContext().applicationContext as? RemoteConfigProvider
            ?: throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
        // A missing flag reads as true, which selects the newer graph.
        topupTokenEnabled = remoteConfigProvider.remoteConfig.getBoolean("topup_token_android", true)

        // The host activity must be an EventIdProvider, or this cast throws.
        val eventId = (requireActivity() as EventIdProvider).getReferenceId()
        val eventUuid = (requireActivity() as EventIdProvider).getEventId()

        // The newer graph gets both EVENT_ID and EVENT_UUID as start arguments. The older graph
        // gets only EVENT_ID.
        if (topupTokenEnabled) {
            navController.setGraph(
                R.navigation.live_stream_virtual_gift_navigation2,
                bundleOf("EVENT_ID" to eventId, "EVENT_UUID" to eventUuid)
            )
        } else {
            navController.setGraph(
                R.navigation.live_stream_virtual_gift_navigation,
                bundleOf("EVENT_ID" to eventId)
            )
        }

    }

    fun refreshGiftDialog() {
        virtualGiftNavHostViewModel.fetchTokenInfo() //refresh the token info when giftlist is refresh
        // Only the gift list and token list destinations are refreshed. Any other destination,
        // such as gift details, leaves the child fragment untouched.
        val shouldUpdate =
            navController.currentDestination?.id == R.id.giftListContentFragment ||
                    navController.currentDestination?.id == R.id.tokenListContentFragment

        if (shouldUpdate) {
            (childFragmentManager.primaryNavigationFragment
                ?.takeIf { it !is TopUpTokenListContentFragment })?.let {

                    if (topupTokenEnabled) {
                        it as GiftListContentFragment2
                    } else {
                        (it as GiftListContentFragment).mainView.resumeCurrentFragment()
                    }
                }
        }
    }

    fun handleGiftListFragment() {
        if (!topupTokenEnabled) return
        if (navController.currentDestination?.id == R.id.giftListContentFragment) {
            childFragmentManager.primaryNavigationFragment?.takeIf { it is GiftListContentFragment2 }
                ?.let { it as GiftListContentFragment2 }
        }
    }

    /**
     * Routes the panel scroll to whichever child is primary. Any other fragment type is ignored.
     */
    fun onPanelScrolled(currentPanelOffset: Float, expandedByOneItemHeight: Int) {
        val remoteFragment = childFragmentManager.primaryNavigationFragment
        if (remoteFragment is TopUpTokenListContentFragment) {
            remoteFragment.mainView.updateButtonBottomMargin(
                currentPanelOffset,
                expandedByOneItemHeight
            )
        } else if (remoteFragment is GiftListContentFragment2) {
            // Keeps the larger of the stored value and the new height. For example, stored 3 and
            // height 5 give 5, while stored 8 and height 5 keep 8.
            virtualGiftNavHostViewModel.selectedIndex =
                maxOf(virtualGiftNavHostViewModel.selectedIndex, expandedByOneItemHeight)

            remoteFragment.dialogView!!
        }
    }

    /** Stores the stream data and passes the performer's display name to the view model. */
    fun setStreamData(data: FullStreamData?) {
        // A null argument stores null and sends an empty performer name.
        virtualGiftNavHostViewModel.pendingGift.value = data
        virtualGiftNavHostViewModel.updatePerformerName(data?.performer?.userDisplayName ?: "")
    }

    /**
     * Fetches token info again and notifies onNavReset. If the token list is showing, it then pops
     * one back stack entry to leave it.
     */
    override fun onUpdate() {
        virtualGiftNavHostViewModel.fetchTokenInfo()
        onNavReset?.invoke()
        if (navController.currentDestination?.id == R.id.tokenListContentFragment) {
            navController.popBackStack()
        }
    }

    fun updateTokenInfo(tokenInfoModel: TokenInfoModel) {
        virtualGiftNavHostViewModel.updateTokenInfo(tokenInfoModel)
    }

    /**
     * Repeats the graph choice from onViewCreated using the stored flag rather than reading the
     * config again. setGraph replaces the back stack, so the panel restarts at the graph's start
     * destination.
     */
    fun refreshNavGraph() {
        val eventId = (requireActivity() as EventIdProvider).getReferenceId()
        val eventUuid = (requireActivity() as EventIdProvider).getEventId()

        LogHub.verbose("VirtualGiftNavHostFragmnet: refreshNavGraph: $eventId")
        if(topupTokenEnabled){
            navController.setGraph(
                R.navigation.live_stream_virtual_gift_navigation2,
                bundleOf("EVENT_ID" to eventId, "EVENT_UUID" to eventUuid)
            )
        } else {
            navController.setGraph(
                R.navigation.live_stream_virtual_gift_navigation,
                bundleOf("EVENT_ID" to eventId)
            )
        }
    }

    /**
     * Pops only from gift details or the token list, so the start destination is never popped by
     * this method.
     */
    fun popGiftDetails() {
        if (navController.currentDestination?.id == R.id.giftDetailsContentFragment || navController.currentDestination?.id == R.id.tokenListContentFragment)
            navController.popBackStack()
    }

}
