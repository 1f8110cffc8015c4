/*
 * Shows one gift category as a paged Epoxy list inside a view pager and reports the selected gift
 * to a view model shared through the parent GiftListContentFragment. onCreate reads the category
 * and event id from the arguments and pushes the id into the shared eventIdFlow. Once the view is
 * started, paging data for that id and category is collected into the controller. Each resume
 * starts a job that copies the controller's stateFlow into the shared currentGift, and each pause
 * cancels it.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.viewpager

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
import app.support.LogHub
import app.support.GiftListCategoryPageBinding
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListEpoxyPagingController
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.GiftListContentFragment
import com.telvazo.live.legacy.features.livestream.giftlist.viewmodels.GiftListSharedViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@Instrumented
class GiftListCategoryVPFragment : Fragment(), TraceFieldInterface {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: GiftListCategoryPageBinding
    lateinit var viewModel: GiftListSharedViewModel
    private val pagingController = GiftListEpoxyPagingController()
    private lateinit var vgCategory: String
    private var updateJob: Job? = null
    private val scrollListener = GiftListScrollListener()
    /**
     * Built on first use, after onCreate has set viewModel. Each new event id replaces the paging
     * source, and the result is cached in the shared view model's scope rather than this view's
     * scope.
     */
    private val giftListPagingFlow by lazy {
        viewModel.eventIdFlow.flatMapLatest {
            viewModel.giftListRepo.getGiftListPagingData(it, getVgCategory())
        }.cachedIn(viewModel.viewModelScope)
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Tracing goes through TraceMachine with no per-instance trace.
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GiftListCategoryVPFragment")
            TraceMachine.enterMethod(null, "GiftListCategoryVPFragment#onCreate", null)
            super.onCreate(savedInstanceState)
            // Missing arguments fall back to the "all" category and an empty event id. Every page
            // writes the same shared eventIdFlow, so the most recent write decides the id.
            vgCategory = arguments?.getString("VG_CATEGORY") ?: "all"
            viewModel =
                ViewModelProvider(parentFragment as GiftListContentFragment)[GiftListSharedViewModel::class.java]
            viewModel.eventIdFlow.value = arguments?.getString("EVENT_ID") ?: ""
            TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            TraceMachine.enterMethod(null, "GiftListCategoryVPFragment#onCreateView", null)
            binding = GiftListCategoryPageBinding.inflate(inflater, container)
            TraceMachine.exitMethod()
            return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops publishing this page's gift while it is paused; onResume starts a fresh job.
        updateJob?.cancel()
        LogHub.debug("fragment is going away ${getVgCategory()}")
    }

    override fun onResume() {
        super.onResume()
        startUpdatingUI()
        LogHub.debug("fragment is displaying ${getVgCategory()} ${pagingController.stateFlow.value}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.giftList.itemAnimator = null
        binding.giftList.setItemSpacingDp(8)
        binding.giftList.setController(pagingController)

        // Applies the current orientation before collecting, then passes each PagingData to the
        // controller while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            applyOrientation(requireContext().resources.configuration.orientation)
            giftListPagingFlow
                .collect {
                    pagingController.submitData(it)
                }
        }
    }

    private fun applyOrientation(orientation: Int) {
        pagingController.isScreenOnLandscapeMode = orientation == Configuration.ORIENTATION_LANDSCAPE
        pagingController.requestForcedModelBuild()
        // Clears the previous layout manager before attaching a new one, on every call, including
        // repeated calls for the same orientation.
        binding.giftList.layoutManager = null
        // Landscape shows a single horizontal row; any other orientation shows a three-column
        // grid.
        binding.giftList.layoutManager = if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }else{
            GridLayoutManager(context,3)
        }
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            binding.giftList.addOnScrollListener(scrollListener)
        }else{
            binding.giftList.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Observes the controller's current model and publishes it to the shared
     * view model, keeping the first one seen as the initial gift.
     */
    fun startUpdatingUI() {
        LogHub.debug("fragment is UI update job ${getVgCategory()} ${lifecycle.currentState} $updateJob ${updateJob?.isActive}")
        // Cancels any earlier collector so that a repeated call does not leave two jobs writing
        // the shared gift.
        if (updateJob?.isActive == true) {
            updateJob?.cancel()
        }

        updateJob = lifecycleScope.launch(Dispatchers.Main) {
            pagingController.stateFlow.collectLatest {
                // The initial gift is set only while currentGift is still null. If the controller
                // emits A and then B, initialGift stays A and currentGift ends as B. A null
                // emission leaves the slot open for the next value.
                if(viewModel.currentGift.value == null){
                    viewModel.initialGift.value = it
                }
                viewModel.currentGift.value = it
            }
        }
    }

    fun getVgCategory(): String {
        return vgCategory
    }
}
