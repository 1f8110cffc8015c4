/*
 * Shows a horizontal strip of gift chips received during a live stream or a public chat, with the
 * highest chip id first. In onCreate it picks its data source based on the parent fragment's type:
 * either the stream's view model or a MessagingViewModel fetched from two fragment levels up. Once
 * the view exists, it wires the recycler to the Epoxy controller and collects two gift flows. Each
 * emitted model becomes a chip in sentGifts, and every change re-sorts the chips and hands them to
 * the controller.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.fragments.history

import app.support.GiftHistoryChip
import app.support.GiftHistoryFragmentBinding
import app.support.GiftHistoryHost
import app.support.Navigator
import app.support.PaidGiftState
import app.support.GiftChipIdDescendingComparator
import app.support.debug
import app.support.isPortraitOrNotAdded
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyController
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat
import java.util.LinkedHashSet

class GiftHistoryFragment: Fragment(), GiftHistoryHost {

    private lateinit var giftHistoryLeaderboardInterface: PaidGiftState

    /**
     * Reads isEnabled from the source chosen in onCreate, so it can only be read after onCreate
     * has assigned that source.
     */
    override val hasFreshGiftsBeenPublished: Boolean
        get() = giftHistoryLeaderboardInterface.isEnabled

    private lateinit var binding: GiftHistoryFragmentBinding
    /**
     * The controller is built with this fragment as its host, so it can read
     * hasFreshGiftsBeenPublished and report completed queries back.
     */
    private val controller = GiftHistoryEpoxyController(this)

    /* gifts received so far, in insertion order; sorted for display by [updateHistory] */
    private val sentGifts: LinkedHashSet<GiftHistoryChip> = LinkedHashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For any other parent type, onCreate returns without assigning the source.
        giftHistoryLeaderboardInterface = when (val parentFragment = parentFragment) {
            is LiveStreamPublicChat -> parentFragment.liveStreamViewModel
            is MessagingPublicChat -> ViewModelProvider(
                parentFragment.requireParentFragment().requireParentFragment()
            ).get(
                MessagingViewModel::class.java
            )

            else-> {
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftHistoryFragmentBinding.inflate(inflater, container)
        val root: View = binding.root
        return root
    }

    override fun onQueryCompleted(queryId: Int) {
        debug("num of resulting queries pre-query ${giftHistoryLeaderboardInterface.count}")
        // Inside with(), activeQueries resolves on the same source, so that source's own active
        // queries are passed back to it.
        with(giftHistoryLeaderboardInterface) { completeQuery(queryId, activeQueries) }

        // The list is refreshed only when the count reaches zero after completion; a remaining
        // count of 2 leaves the display unchanged.
        giftHistoryLeaderboardInterface.count.takeIf {
            it == 0
        }?.let {
            updateHistory()
        }
    }


    /**
     * Views are set up only after the superclass call, once binding has been inflated by
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?
    ) = super.onViewCreated(view, savedInstanceState)
            .also { binding.initializeViews() }

    private fun GiftHistoryFragmentBinding.initializeViews() = giftHistoryRecyclerView.run {
        val spacingDp = 12
        setItemSpacingDp(spacingDp)
        layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setController(controller)
        setRightFadingRequired(!isPortraitOrNotAdded)

        debug("parent fragment controller ${requireParentFragment().requireParentFragment() is Navigator}")
        // The navigator is resolved at click time. If the grandparent is not a Navigator, the
        // click does nothing; a null id is passed on as null, and other ids are narrowed from Long
        // to Int.
        controller.actionOnClickingVGHistoryItem = { giftItemId: Long? ->
            val navigator = requireParentFragment().requireParentFragment() as? Navigator
            if (navigator != null) {
                Navigator.openVirtualGift(navigator, giftItemId?.toInt(), "VG History", 1)
            }
        }
        // Renders chips already held in sentGifts, which lives on the fragment instance and can
        // outlive a recreated view.
        updateHistory()

        // launchWhenStarted pauses collection while the view is below STARTED; a null flow means
        // nothing is collected.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            giftHistoryLeaderboardInterface.sentGifts?.collect {
                addGift(it)
                // newest gift is shown first
                layoutManager?.scrollToPosition(0)
            }
        }
        // Pending gifts are added without scrolling, unlike sent gifts.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            giftHistoryLeaderboardInterface.pendingGifts?.collect {
                debug("virtual gift broadcast sink $it")
                addGift(it)
            }
        }
    }

    private fun addGift(model: LivePaidGiftResponseModel) {
        val giftInstanceId = model.giftInstanceId
        val giftItemId = model.giftItemId
        val messageFrom = model.messageFrom
        val fromIconUrl = model.iconUrl
        // The leaderboard position is looked up once, from the sender's GUID, at insertion, and is
        // not updated later.
        sentGifts.add(
            GiftHistoryChip(
            id = giftInstanceId,
            senderUsername = messageFrom,
            userPositionInLeaderboard = giftHistoryLeaderboardInterface.indexOf(model.senderGUID),
            valueInCredits = giftItemId,
            userIconUrl = fromIconUrl)
        )
        updateHistory()
    }

    private fun updateHistory() {
        // Sorting a copy leaves the set's insertion order untouched. Ids 5, 9 and 7 display as 9,
        // 7, 5, so position 0 holds the highest id.
        controller.setData(sentGifts.toSortedSet(GiftChipIdDescendingComparator<GiftHistoryChip>()).toList())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.giftHistoryRecyclerView.run {
            // Re-evaluates the right-edge fade after a configuration change such as rotation.
            setRightFadingRequired(!isPortraitOrNotAdded)
        }
    }
}
