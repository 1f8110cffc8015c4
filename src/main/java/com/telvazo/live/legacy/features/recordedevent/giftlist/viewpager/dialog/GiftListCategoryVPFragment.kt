/*
 * Shows one gift list category page inside a pager, feeding paged data from the shared view
 * model's repository into an Epoxy paging controller. The category and event id come from the
 * fragment arguments, and the event id is written into a view model scoped to the parent
 * GiftListContentFragment. Once the view starts, each new event id replaces the paging stream.
 * While the page is resumed, a job copies the controller's state flow into the view model's first
 * and current item, and onPause cancels that job. Rotation switches between a three-column grid
 * and a horizontal list.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.viewpager.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.LogHub
import app.support.GiftListCategoryPageBinding
import com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog.GiftListEpoxyPagingController
import com.telvazo.live.legacy.features.recordedevent.giftlist.fragments.vglist.GiftListContentFragment
import com.telvazo.live.legacy.features.recordedevent.giftlist.viewmodels.GiftListSharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class GiftListCategoryVPFragment : Fragment() {

    lateinit var binding: GiftListCategoryPageBinding
    lateinit var viewModel: GiftListSharedViewModel
    lateinit var vgCategory: String
    val pagingController = GiftListEpoxyPagingController()
    private var updateJob: Job? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to the category "all".
        vgCategory = arguments?.getString("VG_CATEGORY") ?: "all"
        // The view model is shared with the parent fragment that hosts the pager
        viewModel = ViewModelProvider(parentFragment as GiftListContentFragment).get(GiftListSharedViewModel::class.java)
        // The collector started in onViewCreated turns whatever id is in this shared flow into
        // paging data.
        viewModel.eventIdFlow.value = arguments?.getString("EVENT_ID") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftListCategoryPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means a paused page stops writing to the shared first and current items.
        updateJob?.cancel()
        LogHub.debug("fragment is going away $vgCategory")
    }

    override fun onResume() {
        super.onResume()
        // This restarts on every resume, because onPause cancelled the previous job.
        startUpdatingUI()
        LogHub.debug("fragment is displaying $vgCategory ${pagingController.stateFlow.value}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.giftList.apply {
            itemAnimator = null
            setItemSpacingDp(8)
            setController(pagingController)
        }
        // This runs once the view lifecycle reaches STARTED, so the binding and controller already
        // exist when the orientation is applied.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            applyOrientation(requireContext().resources.configuration.orientation)

            val viewModel = viewModel
            val category = vgCategory
            val giftListRepo = viewModel.giftListRepo

            // flatMapLatest cancels the previous id's paging stream when a new id arrives, and
            // caching runs in the view's lifecycle scope.
            viewModel.eventIdFlow.flatMapLatest {
                // Reading value builds the repository the first time an id is emitted.
                giftListRepo.value.getGiftListPagingData(it, category)
            }.cachedIn(viewLifecycleOwner.lifecycleScope).collect { pagingController.submitData(it) }
        }
    }

    private fun applyOrientation(orientation: Int) {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // The controller gets the new mode and a forced rebuild, so its models match the layout
        // set just below.
        pagingController.isScreenOnLandscapeMode = isLandscape
        pagingController.requestForcedModelBuild()
        binding.giftList.run {
            layoutManager = null
            layoutManager = when (isLandscape) {
                true -> LinearLayoutManager(this@GiftListCategoryVPFragment.context, RecyclerView.HORIZONTAL, false)
                else -> GridLayoutManager(this@GiftListCategoryVPFragment.context, 3)
            }
            // In portrait the listener is removed, so it only logs scroll offsets while the
            // horizontal list is shown.
            if (isLandscape) {
                addOnScrollListener(scrollListener)
            } else {
                removeOnScrollListener(scrollListener)
            }
        }
    }

    /**
     * A property initializer runs during construction, so this exists before any lifecycle
     * callback reaches applyOrientation.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            LogHub.debug("gesture scroll rv $dx")
        }
    }

    fun startUpdatingUI() {
        LogHub.debug("fragment is UI update job $vgCategory ${this.lifecycle.currentState} ${updateJob} ${updateJob?.let { it.isActive }}")

        // The still-running job is cancelled so that a second collector is not left running
        // alongside the new one.
        if (updateJob?.isActive == true)
            updateJob?.cancel()
        updateJob = lifecycleScope.launch(Dispatchers.Main) {
            // Remember the first emitted item and always track the latest one
            pagingController.stateFlow.collectLatest { gl_item ->
                if (viewModel.currentItem.value == null) {
                    viewModel.firstItem.value = gl_item
                }
                viewModel.currentItem.value = gl_item
            }
        }
    }
}
