/*
 * Shows one gift category as a paged grid inside a pager, driven by an Epoxy paging controller and
 * a view model shared with the parent fragment. onCreate reads the category and event id from the
 * arguments, takes the parent-scoped view model and builds the controller, so it must run before
 * any view callback. onViewCreated feeds token info and selection from the view model into the
 * controller, writes the controller's selected gift back, and submits paging data once token info
 * exists. Only the "all" category selects a gift by id and scrolls to it, and the screen
 * orientation sets a 7- or 4-column grid.
 */
package com.telvazo.live.legacy.features.livestream.giftlist2

import android.view.ContextThemeWrapper
import app.support.FragmentUtils
import app.support.GiftListCategoryPageBinding
import app.support.LogHub
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyPagingController2
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@Instrumented
class GiftListCategoryVPFragment2 : Fragment(), TraceFieldInterface {

    /**
     * Re-lays out the grid for the new orientation without recreating the view.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    /**
     * Falls back to "all", which turns on id-based selection and scrolling to the default gift.
     */
    private lateinit var vgCategory: String

    private lateinit var controller: GiftListEpoxyPagingController2

    private lateinit var viewModel: VGTokenBottomSheetViewModel
    private lateinit var binding: GiftListCategoryPageBinding
    /**
     * Held only while the view exists and cleared in onDestroyView.
     */
    private var scrollInterceptor: ((Float) -> Float)? = null
    /**
     * Cancelled on each model build, so at most one scroll-to-default collection is running.
     */
    private var collectJob: Job? = null
    /**
     * Becomes true once a scroll job is launched; a new selectedIndex value on the "all" page
     * resets it so the next model build scrolls again.
     */
    private var defaultPositionApplied = false
    /**
     * Kept so onDestroyView can remove it from the controller, which lives as long as the fragment
     * rather than the view.
     */
    private var modelBuildListener: OnModelBuildFinishedListener? = null
    /**
     * Set once per fragment instance and used as a guard against registering the load-state
     * listener twice.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("GiftListCategoryVPFragment2")
        TraceMachine.enterMethod(null, "GiftListCategoryVPFragment2#onCreate", null)
        super.onCreate(savedInstanceState)

        vgCategory = arguments?.getString(KEY_VG_CATEGORY) ?: "all"

        val parentFragment = requireParentFragment()
        // Scoped to the parent, so every category page shares the same selection, token info and
        // event id.
        viewModel =
            ViewModelProvider(parentFragment)[VGTokenBottomSheetViewModel::class.java]

        viewModel.setCurrentEventId(arguments?.getString(KEY_EVENT_SLUG).orEmpty())

        controller =
            GiftListEpoxyPagingController2(
                vgCategory == "all",
            )
        TraceMachine.exitMethod()
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "GiftListCategoryVPFragment2#onCreateView", null)
        binding = GiftListCategoryPageBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)), container)
        val result = binding.root
        TraceMachine.exitMethod()
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollInterceptor = null
        // Removing it stops the controller from calling back into a binding whose view is gone;
        // each new view adds a fresh listener.
        modelBuildListener?.let { controller.removeModelBuildListener(it) }
        modelBuildListener = null
    }

    override fun onResume() {
        super.onResume()
        LogHub.debug("vp fragment on resume")
        // Pushes the shared selection into this page's controller, so a page brought back to the
        // front matches the others.
        controller.provideSelectedGiftFromTopController(viewModel.selectedGift.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.selectedIndex.observe(viewLifecycleOwner) { selectedGiftId ->
            if (selectedGiftId != null) {
                if (vgCategory == "all") {
                    controller.selectGiftViaId(selectedGiftId)
                    defaultPositionApplied = false
                }
            }
        }

        viewModel.tokenInfo.observe(viewLifecycleOwner) { token ->
            LogHub.debug("current token info $token")
            if (token != null) {
                controller.currentTokenBalance = token.effectiveToken
            }
        }

        controller.run {
            // Hides the keyboard before each forced rebuild, such as the one applyOrientation
            // requests.
            doBeforeForcedModelBuild = {
                FragmentUtils.hideKeyboard(this@GiftListCategoryVPFragment2, null)
            }
            addModelBuildListener(object: OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    collectJob?.cancel()
                    if (!defaultPositionApplied) {
                        if (vgCategory == "all") {
                            // Without a selected id there is nothing to scroll to, and the flag
                            // stays false.
                            if (viewModel.selectedIndex.value != null) {
                                // scroll to the default selected gift once its position is known
                                collectJob = viewLifecycleOwner.lifecycleScope.launch {
                                    controller.defaultSelectedItemPositionStateFlow.collectLatest { defaultSelectedItemPosition ->
                                        if (defaultSelectedItemPosition != -1) {
                                            binding.giftList.layoutManager?.scrollToPosition(defaultSelectedItemPosition)
                                            this@launch.cancel()
                                            collectJob = null
                                        }
                                    }
                                }
                                // Set as soon as the job is launched rather than after the scroll,
                                // so later builds start no new job until selectedIndex emits
                                // again.
                                defaultPositionApplied = true
                            }
                        }
                    }
                }
            }.also { this@GiftListCategoryVPFragment2.modelBuildListener = it })
        }

        scrollInterceptor =
            (requireParentFragment() as? GiftListContentFragment2)?.let { it.dialogView!!.scrollInterceptor }

        controller.run {
            // The alert appears only when the parent is a VGTokenBottomSheetFragment; in any other
            // case the callback does nothing.
            showInsufficientTokenWarning = {
                (parentFragment as? VGTokenBottomSheetFragment)
                    ?.showNotEnoughTokensAlert()
            }
        }

        binding.giftList.run {
            // With no item animator, selection changes redraw at once instead of running change
            // animations.
            itemAnimator = null
            setItemSpacingDp(8)
            setController(controller)
        }

        // An Error in any of append, refresh or prepend swaps the grid for the empty state, and
        // any other combination shows the grid.
        val listener: (CombinedLoadStates) -> Unit = { combinedLoadStateHolder ->

            val hasError = combinedLoadStateHolder.append is LoadState.Error
                    || combinedLoadStateHolder.refresh is LoadState.Error
                    || combinedLoadStateHolder.prepend is LoadState.Error

            binding.run {
                giftList.isVisible = hasError.not()
                emptyState.isVisible = hasError
            }

        }
        // Added once per controller; the listener reads the current binding, so a recreated view
        // adds no second one.
        if (loadStateListener == null) {
            loadStateListener = listener
            controller.addLoadStateListener(listener)
        }

        // repeatOnLifecycle stops collecting when the view drops below RESUMED, so a page that is
        // not resumed does not overwrite the shared selectedGift; null emissions are skipped.
        this.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            this@GiftListCategoryVPFragment2.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                controller.stateFlow.collectLatest {
                    if (it != null) {
                        viewModel.selectedGift.value = it
                    }
                }
            }
        }

        viewModel.selectedGift.observe(viewLifecycleOwner) {
            // A selection cleared anywhere through the shared view model also clears it in this
            // controller.
            if (it == null) {
                controller.provideSelectedGiftFromTopController(null)
            }
        }

        // Gives the grid its first layout manager from the current configuration; until this runs
        // the RecyclerView has none.
        viewLifecycleOwner.lifecycleScope.launch {
            val orientation = requireContext().resources.configuration.orientation
            applyOrientation(orientation)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after both flows have produced a value; while the token is null
            // it yields null, so no page data is submitted before token info exists.
            combine(
                viewModel.tokenInfo.asFlow(),
                viewModel.getGiftListPagingData(vgCategory)
            ) { localToken, pagedData -> // submit paging data only once token info is available
                pagedData.takeIf { localToken != null }
            }.collect {
                if (it != null) {
                    controller.submitData(it)
                }
            }
        }
    }

    private fun applyOrientation(orientation: Int) {
        // The controller gets the landscape flag before the forced rebuild, so the rebuilt models
        // use the new mode.
        controller.isScreenOnLandscapeMode = orientation == ORIENTATION_LANDSCAPE
        controller.requestForcedModelBuild()
        binding.giftList.run {
            // Clearing the old manager first detaches it before the new grid is attached: 7
            // columns in landscape and 4 otherwise.
            layoutManager = null
            layoutManager = if (orientation == ORIENTATION_LANDSCAPE) {
                GridLayoutManager(this@GiftListCategoryVPFragment2.context, 7)
            } else {
                GridLayoutManager(this@GiftListCategoryVPFragment2.context, 4)
            }
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    companion object {
        private const val KEY_VG_CATEGORY = "VG_CATEGORY"
        private const val KEY_EVENT_SLUG = "EVENT_ID"
        const val ZERO = 0
    }
}
