/*
 * Shows a horizontal strip of gift chips fed by a PaidGiftState. onCreate picks that state from
 * the parent fragment's type, and onViewCreated wires the recycler and collects its sentGifts and
 * pendingGifts flows. Each emission adds a GiftChipModel to selectedGifts and pushes a sorted copy
 * to the Epoxy controller. As the controller's Toggleable, the fragment answers isActive and
 * setState when the loader is bound. giftHistoryLeaderboardInterface must be assigned in onCreate
 * before anything reads it; if the parent is neither chat type it stays unset and the first read
 * throws UninitializedPropertyAccessException.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.fragments.history

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.GiftChipComparator
import app.support.GiftChipModel
import app.support.GiftHistoryFragmentBinding
import app.support.LogHub
import app.support.Navigator
import app.support.PaidGiftState
import app.support.Toggleable
import app.support.isPortraitOrNotAdded
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history.GiftHistoryEpoxyController
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import java.util.TreeSet
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class GiftHistoryFragment : Fragment(), Toggleable, TraceFieldInterface {
    private lateinit var binding: GiftHistoryFragmentBinding
    private val controller = GiftHistoryEpoxyController(this)
    private lateinit var giftHistoryLeaderboardInterface: PaidGiftState
    /**
     * Belongs to the fragment instance rather than the view, so chips gathered earlier are shown
     * again when the view is recreated.
     */
    private val selectedGifts = mutableSetOf<GiftChipModel>()

    companion object {
        // Builds a chip from the response, with the sender's position taken from indexOf on the
        // state, and then refreshes the controller.
        private fun addGiftAndRefresh(
            fragment: GiftHistoryFragment,
            liveGiftResponseModel: LivePaidGiftResponseModel,
        ) {
            val ind = liveGiftResponseModel.giftInstanceId
            val item = liveGiftResponseModel.giftItemId
            val quantity = liveGiftResponseModel.messageFrom
            val thumbnail = liveGiftResponseModel.iconUrl
            val userIndex = fragment.giftHistoryLeaderboardInterface.indexOf(liveGiftResponseModel.senderGUID)
            fragment.selectedGifts.add(GiftChipModel(ind, quantity, userIndex, item, thumbnail))
            // Sorting through a set built with GiftChipComparator means chips the comparator ranks
            // equal show as one, while selectedGifts still holds both.
            fragment.controller.setData(fragment.selectedGifts.toSortedSet(GiftChipComparator()).toList())
        }
    }

    /**
     * Collects pendingGifts and adds each one without moving the scroll position.
     */
    private class GiftBroadcastEmitter(private val fragment: GiftHistoryFragment) :
        FlowCollector<LivePaidGiftResponseModel> {
        override suspend fun emit(value: LivePaidGiftResponseModel) {
            LogHub.debug("virtual gift broadcast sink $value")
            addGiftAndRefresh(fragment, value)
        }
    }

    /**
     * Collects sentGifts; after adding the gift it scrolls back to the first position.
     */
    private class LatestGiftEmitter(private val fragment: GiftHistoryFragment) :
        FlowCollector<LivePaidGiftResponseModel> {
        override suspend fun emit(value: LivePaidGiftResponseModel) {
            addGiftAndRefresh(fragment, value)
            fragment.binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The right-edge fade is on only when isPortraitOrNotAdded is false, and it is recomputed
        // on each configuration change.
        binding.recyclerView.rightFadingRequired = isPortraitOrNotAdded.not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace started here is closed by exitMethod at the end of onCreate.
        TraceMachine.startTracing("GiftHistoryFragment")
        // This loop runs once. A NoSuchFieldError from enterMethod is caught and not retried.
        for (attempt in 0..0) {
            try {
                TraceMachine.enterMethod(null, "GiftHistoryFragment#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                // the trace is skipped when it cannot be entered
            }
        }
        super.onCreate(savedInstanceState)
        // If parentFragment is null, neither branch matches and the state stays unassigned.
        parentFragment.run {
            if (this is RecordedPublicChat) {
                giftHistoryLeaderboardInterface = this.chatViewModel
            } else if (this is MessagingPublicChat) {
                // The view model is fetched from the grandparent fragment's provider, so this
                // fragment shares the instance held in that scope.
                giftHistoryLeaderboardInterface =
                    ViewModelProvider(requireParentFragment().requireParentFragment())[MessagingViewModel::class.java]
            }
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        for (attempt in 0..0) {
            try {
                TraceMachine.enterMethod(null, "GiftHistoryFragment#onCreateView", null)
                break
            } catch (e: NoSuchFieldError) {
                // the trace is skipped when it cannot be entered
            }
        }
        // The binding first exists here; onViewCreated and onConfigurationChanged depend on it.
        binding = GiftHistoryFragmentBinding.inflate(inflater, container)
        val traceMethod = binding.root
        TraceMachine.exitMethod()
        return traceMethod
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgLock.visibility = View.GONE
        binding.recyclerView.run {
            setItemSpacingDp(12)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setController(controller)
            rightFadingRequired = isPortraitOrNotAdded.not()
        }
        val parentFragmentController = requireParentFragment().requireParentFragment()
        LogHub.debug("parent fragment controller ${parentFragmentController as? RecordedMessageActionsFragment}")
        // The grandparent is looked up again at click time. A null id from the empty-state model
        // is passed through as null by the safe call.
        controller.actionOnClickingVGHistoryItem = {
            (requireParentFragment().requireParentFragment() as? RecordedMessageActionsFragment)?.run {
                Navigator.defaultArgs.open(this, it?.toInt(), "VG History", 1)
            }
        }

        // update chips for any previous selections
        controller.setData(selectedGifts.toSortedSet(GiftChipComparator()).toList())
        // Both collections run only while the view lifecycle is at least started. A null flow
        // skips collection.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { giftHistoryLeaderboardInterface.sentGifts?.collect(LatestGiftEmitter(this@GiftHistoryFragment)) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { giftHistoryLeaderboardInterface.pendingGifts?.collect(GiftBroadcastEmitter(this@GiftHistoryFragment)) }
    }

    /**
     * The controller reads this when it builds the loader and again when it binds it.
     */
    override val isActive: Boolean
        get() = giftHistoryLeaderboardInterface.isEnabled

    /**
     * Called from the loader's bind with the last chip's giftInstanceId, and passes that id with
     * size() to isInRange.
     */
    override fun setState(giftInstanceId: Int) {
        LogHub.debug("num of resulting queries pre-query ${giftHistoryLeaderboardInterface.count}")
        giftHistoryLeaderboardInterface.isInRange(giftInstanceId, giftHistoryLeaderboardInterface.size())
        // When count reads 0 after that call, the controller is given a fresh sorted list, so it
        // rebuilds and checks isActive again for the loader.
        if (giftHistoryLeaderboardInterface.count == 0) {
            TreeSet<GiftChipModel>(GiftChipComparator())
                .apply {
                    addAll(selectedGifts)
                }.toList().let(controller::setData)
        }
    }

    // Tracing is entered with a null trace, so the assigned trace is not kept.
    override fun _nr_setTrace(trace: Trace?) {
    }
}
