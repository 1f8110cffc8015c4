/*
 * Shows one gift category as a paged grid inside a GiftListContentFragment2 page. onCreate reads
 * the category and event id from the arguments, gets a shared view model from the parent and a
 * SearchViewModel from the grandparent, and creates the Epoxy paging controller. onViewCreated
 * attaches the controller to the list and starts collecting paging data and the token balance.
 * While the fragment is resumed, startUpdatingUI copies the controller's state into the shared
 * view model, and onPause cancels that job.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import app.support.GiftListCategoryPageBinding
import app.support.SearchViewModel
import app.support.prepareForModelBuild
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.viewmodels.GiftListSharedViewModel
import com.telvazo.live.legacy.features.recordedevent.giftlist2.epoxy.GiftListEpoxyPagingController2
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

@Instrumented
class GiftListCategoryVPFragment2 : Fragment(),TraceFieldInterface {

    lateinit var binding: GiftListCategoryPageBinding
    lateinit var virtualGiftNavHostViewModel : SearchViewModel
    lateinit var vgCategory: String
    lateinit var controller : GiftListEpoxyPagingController2
    lateinit var viewModel: GiftListSharedViewModel
    var updateJob: Job? = null
    var scrollInterceptor: ((Float) -> Float)? = null
    /**
     * Lazy, so vgCategory and viewModel are set in onCreate before first use. cachedIn on the view
     * model's scope keeps loaded pages when the view is recreated, so paging does not restart.
     */
    private val giftListPagingFlow by lazy {
        viewModel.getGiftListPagingData(vgCategory).cachedIn(viewModel.viewModelScope)
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GiftListCategoryVPFragment2")
        try {
            TraceMachine.enterMethod(null, "GiftListCategoryVPFragment2#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)

        // A missing category falls back to "all", which also sets isAllOption on the controller
        // below.
        vgCategory = arguments?.getString("VG_CATEGORY") ?: "all"
        // Throws ClassCastException if the parent is another type. The model is scoped to the
        // parent, so all category pages under it share one instance.
        viewModel = ViewModelProvider(parentFragment as GiftListContentFragment2).get(GiftListSharedViewModel::class.java)
        // Each page overwrites the shared event id with its own argument, or an empty string if
        // the argument is missing.
        viewModel.eventIdFlow.value = arguments?.getString("EVENT_ID") ?: ""

        // Scoped two levels up; requireParentFragment throws if either ancestor is missing.
        virtualGiftNavHostViewModel =
            ViewModelProvider(requireParentFragment().requireParentFragment()).get(
                SearchViewModel::class.java
            )
        controller = GiftListEpoxyPagingController2(isAllOption = vgCategory == "all")
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            TraceMachine.enterMethod(null, "GiftListCategoryVPFragment2#onCreateView", null)
        } catch (e: NoSuchFieldError) {
        }
        binding = GiftListCategoryPageBinding.inflate(inflater, container)
        val root = binding.root
        TraceMachine.exitMethod()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollInterceptor = null
    }

    override fun onPause() {
        super.onPause()
        updateJob?.cancel()
    }


    override fun onResume() {
        super.onResume()
        // Pushes the stored selection into the controller before state collection restarts, so the
        // shown selection matches shared state after a pause.
        controller.provideSelectedGiftFromTopController(viewModel.currentItem.value)
        startUpdatingUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before each forced model build, including the one requested in
        // updateLayoutForOrientation.
        controller.setDoBeforeForcedModelBuild {
            prepareForModelBuild(this, null)
        }
        controller.addModelBuildListener { }

        // Null when the parent is not GiftListContentFragment2; dialogView!! throws if the parent
        // has no dialog view. Cleared again in onDestroyView.
        scrollInterceptor = (requireParentFragment() as? GiftListContentFragment2)?.let { it.dialogView!!.getScrollInterceptor() }
        controller.setShowInsufficientTokenWarning {
            (parentFragment as? GiftListContentFragment2)?.let {
                it.dialogView!!.showAlert(
                    it::goToTopUpToken, getString(R.string.insufficient_tokens), getString(R.string.top_up_action)
                )
            }
        }
        binding.giftList.apply {
            itemAnimator = null
            setItemSpacingDp(8)
            setController(controller)
        }

        // Applies the current orientation once before any data arrives. Collection runs until the
        // view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            val orientation = requireContext().resources.configuration.orientation
            updateLayoutForOrientation(orientation)

            giftListPagingFlow.collect {
                controller.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
           // Balance collection is active only while resumed and restarts on each resume. A null
           // selection shows a balance of 0.
           viewLifecycleOwner.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED){
                virtualGiftNavHostViewModel.selection.collectLatest {
                    controller.setCurrentTokenBalance(it?.effectiveToken ?: 0)
                }
           }
        }
    }

    fun updateLayoutForOrientation(orientation: Int) {
        controller.setScreenOnLandscapeMode(orientation == Configuration.ORIENTATION_LANDSCAPE)
        controller.requestForcedModelBuild()
        // Clears the old manager before the new grid is attached: 7 columns in landscape, 4
        // otherwise.
        binding.giftList.layoutManager = null
        binding.giftList.layoutManager = if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            GridLayoutManager(context, 7) else GridLayoutManager(context, 4)
    }

    fun startUpdatingUI() {
        // Cancels any running collector, so repeated resumes leave at most one job writing
        // currentItem.
        if (updateJob?.isActive == true) updateJob?.cancel()
        updateJob = lifecycleScope.launch(Dispatchers.Default) {
            controller.stateFlow.collectLatest {
                // firstItem is set only while currentItem is still null. For example, emissions A
                // then B, starting with a null currentItem, give firstItem A and currentItem B.
                if (viewModel.currentItem.value == null ) {
                    viewModel.firstItem.value = it
                }
                viewModel.currentItem.value = it
            }
        }
    }
}
