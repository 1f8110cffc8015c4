/*
 * Shows the stream's co-hosts in a grid inside LiveStreamFragment, sharing that parent's view
 * model and view cache. While the fragment is resumed, a coroutine turns each remote-layout list
 * from the view model into co-host states. It then sets the grid span count, adjusts the list's
 * vertical bias through updateRecyclerLayout and hands the list to the Epoxy controller.
 * Orientation drives the grid: landscape lays cells out horizontally and reversed with up to two
 * spans, and portrait uses one column; onConfigurationChanged reapplies this. A second coroutine
 * shows a toast whenever the view model reports that this user was removed as co-host.
 */
package com.telvazo.live.legacy.features.livestream.cohost

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.AlohaToastHelper
import app.support.CoHostState
import app.support.HostListItem
import app.support.GridSpacingItemDecoration
import app.support.LiveStreamCoHostBinding
import app.support.StringFormats
import app.support.ViewFinder
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.telvazo.common.alohacustom.AlohaToastCustom
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.cohost.epoxy.CoHostEpoxyController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveStreamCoHostFragment : Fragment(), ViewFinder {

    /**
     * Set in onAttach; the cast throws ClassCastException if the parent is not a
     * LiveStreamFragment.
     */
    lateinit var fragment: LiveStreamFragment
    lateinit var binding: LiveStreamCoHostBinding
    lateinit var streamViewModel: LiveStreamViewModel
    lateinit var coHostController: CoHostEpoxyController
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var coHostGridSpacingItemDecoration: GridSpacingItemDecoration
    /**
     * Collector of the remote list, bound to the fragment's lifecycleScope rather than the view's;
     * it is cancelled in onPause and relaunched in onResume.
     */
    var updateJob: Job? = null
    private var kickedJob: Job? = null

    /**
     * Last list handed to the controller, kept so that updateRecyclerLayout and
     * onConfigurationChanged can recompute the layout without waiting for a new emission.
     */
    var coHosts = emptyList<CoHostState>()
    var selectedCoHost: HostListItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragment = requireParentFragment() as LiveStreamFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Relies on the decoration added in onViewCreated sitting at index 0; it is removed and
        // added back so its spacing is applied again under the new layout.
        binding.recyclerView.removeItemDecorationAt(0)
        binding.recyclerView.addItemDecoration(coHostGridSpacingItemDecoration)
        gridLayoutManager.spanCount =
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The landscape span count is the co-host count clamped to 1..2, so 0 gives 1, 1
                // gives 1 and 3 gives 2.
                kotlin.math.max(kotlin.math.min(coHosts.size, 2), 1)
            } else {
                1
            }

        gridLayoutManager.orientation =
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RecyclerView.HORIZONTAL
            } else {
                RecyclerView.VERTICAL
            }

        gridLayoutManager.reverseLayout =
            requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        updateRecyclerLayout()

        coHostController.shouldBeSnaking =
            requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Re-renders the current list so that the new shouldBeSnaking value takes effect without a
        // new emission.
        coHostController.setData(coHosts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this is the same view model instance the parent gets
        // from its own provider.
        streamViewModel = ViewModelProvider(requireParentFragment()).get(
            LiveStreamViewModel::class.java
        )
        // Starts with one span, horizontal and not reversed; only onConfigurationChanged changes
        // the orientation and reverseLayout afterwards.
        gridLayoutManager = GridLayoutManager(
            requireContext(),
            1,
            RecyclerView.HORIZONTAL,
            false
        )

        // 8 dp is converted to pixels for both spacing arguments.
        coHostGridSpacingItemDecoration = GridSpacingItemDecoration(
            requireContext().let { StringFormats.dpToPx(it, "requireContext()", 8, it) }.toInt(),
            requireContext().let { StringFormats.dpToPx(it, "requireContext()", 8, it) }.toInt()
        )

        coHostController = CoHostEpoxyController((requireParentFragment() as LiveStreamFragment).viewCache)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_live_stream_co_host, container, false)
        val recyclerViewId = R.id.cohost_recycler_view
        // Builds the binding by hand, and a missing recycler view fails early with its resource
        // name in the message.
        val recyclerView = ViewFinder2.findChildViewById(recyclerViewId, root) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(recyclerViewId)
            )
        binding = LiveStreamCoHostBinding(root as ConstraintLayout, recyclerView)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        updateJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Cancels any collector still running before it is replaced, so only one collector updates
        // the grid.
        if (updateJob?.isActive == true) {
            updateJob?.cancel()
        }

        updateJob = lifecycleScope.launch(Dispatchers.Main) {
            streamViewModel.floatingLayoutRemoteList().collectLatest {
                // Only entries whose badge is "co-host" are shown, each with its media status.
                // coHosts is set before updateRecyclerLayout because that method reads its size.
                val mediaStatus = streamViewModel.participantMediaStatus.value
                val coHostList = it.filter { element -> element.badge() == "co-host" }.map { element ->
                    val (video, audio) = mediaStatus[element.uid()] ?: Pair(true, true)
                    // The fourth argument is true for every co-host except the local user.
                    CoHostState(element, video, audio, !element.isSelf())
                }
                coHosts = coHostList
                gridLayoutManager.spanCount =
                    if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        kotlin.math.max(kotlin.math.min(coHostList.size, 2), 1)
                    } else {
                        1
                    }
                updateRecyclerLayout()
                coHostController.setData(coHostList)
            }
        }

        kickedJob?.cancel()
        // Cancelling the previous job keeps a single collector across resumes; repeatOnLifecycle
        // restarts collection each time the view reaches STARTED and stops it below that state.
        kickedJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                streamViewModel.coHostKickedFlow.asSharedFlow().collectLatest {
                    AlohaToastHelper.showToast(
                        ActivityThemeWrapper(
                            requireActivity(),
                            R.style.AsphaltAloha_PinkThemeDark
                        ),
                        AlohaToastCustom.ToastDuration.SHORT,
                        getString(R.string.user_you_removed_as_cohost),
                        R.drawable.ic_cohost_exited,
                        AlohaToastCustom.ToastLocation.TOP
                    )
                }
            }
        }
    }


    /**
     * Clones the root's current constraints and changes only the recycler's vertical bias. In
     * landscape, one co-host gives bias 0 and two or three give 1, while any other count keeps the
     * existing bias. Portrait always uses 0.
     */
    fun updateRecyclerLayout() {
        val targetConstraintSet = ConstraintSet()
        targetConstraintSet.clone(binding.root)
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when (coHosts.size) {
                1 -> {
                    targetConstraintSet.setVerticalBias(binding.recyclerView.id, 0f)
                }
                2, 3 -> {
                    targetConstraintSet.setVerticalBias(binding.recyclerView.id, 1f)
                }
                else -> {}
            }
        } else {
            targetConstraintSet.setVerticalBias(binding.recyclerView.id, 0f)
        }
        targetConstraintSet.applyTo(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the empty cell toggles clean mode on the parent stream fragment.
        coHostController.provideOnEmptyViewClickedAction {
            (requireParentFragment() as LiveStreamFragment).toggleCleanMode()
        }
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            // With no item animator, each setData call applies its changes without item
            // animations.
            itemAnimator = null
            addItemDecoration(coHostGridSpacingItemDecoration)
            adapter = coHostController.adapter
        }
    }

    /**
     * Lookup for ViewFinder; it returns null when the id has no entry in viewsById.
     */
    override fun getViewAt(id: Int): View? {
        return viewsById[id]
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    val viewsById = LinkedHashMap<Int, View>()
}
