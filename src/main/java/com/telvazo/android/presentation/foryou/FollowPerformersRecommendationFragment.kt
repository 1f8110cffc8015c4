/*
 * Shows recommended performers for the genres passed in the "genres" argument and lets the user
 * follow the ones they pick. onCreateView builds the binding by hand. onViewCreated wires the
 * toolbar, list and next button, then starts the performer load, whose results PerformersCollector
 * puts into placeholderAdapter. PerformersCollector also reports every row selection back into
 * selectedPerformers. updateButtonState reads that set, so it can only run once binding is
 * assigned. Skip, back and next all leave through performFadeTransaction, which removes this
 * fragment, but only skip and next call onCompleted.
 */
package com.telvazo.android.presentation.foryou

import app.support.AnalyticsEvent12
import app.support.AnalyticsEvent9
import app.support.AuthSession
import app.support.BaseFragment
import app.support.FollowPerformersRecommendationBinding
import app.support.MenuConfig
import app.support.ToolbarBinding
import app.support.ViewBindingItem2
import app.support.ViewFinder2
import app.support.visible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.telvazo.android.R
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FollowPerformersRecommendationFragment : BaseFragment() {

    companion object {
        /**
         * Used as the placeholder row argument, as the zero pop animations, and as the base of the
         * last-index check in the next button handler.
         */
        private const val DEFAULT_VALUE = 0
    }

    lateinit var binding: FollowPerformersRecommendationBinding
    /**
     * Set by the host; the back button and system back never call it.
     */
    var onCompleted: (() -> Unit)? = null

    // Six placeholder rows shown until the performers are loaded
    internal val placeholderAdapter =
        Section().apply {
            // Groupie shows this inner section only while the outer one has no children, so the
            // first update() from PerformersCollector replaces the six rows.
            setPlaceholder(Section().apply {
                for (i in 1..6) {
                    add(ViewBindingItem2(DEFAULT_VALUE))
                }
            })
        }

    private val genreViewModel: GenreRecommendationViewModel by activityViewModels()

    /**
     * Enabled from the start and registered against viewLifecycleOwner, so it only handles back
     * presses while the view exists.
     */
    private val backPressHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            performFadeTransaction { }
        }
    }

    private val adapter = GroupAdapter<RecyclerView.ViewHolder>()

    private val minSelection = 1
    /**
     * Filled and emptied by the selection callback that PerformersCollector sets on each row.
     */
    internal val selectedPerformers = mutableSetOf<RecommendationPerformer>()

    private fun onSkipClicked() {
        // An absent user id is logged as an empty string.
        logEvent(AnalyticsEvent9(AuthSession.getUserId().orEmpty(), 14))
        performFadeTransaction { onCompleted?.invoke() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.follow_performers_recommendation_fragment, container, false)
        // Holds the ID of the lookup in progress, so the exception names the first absent view.
        // For example, if rv_list is absent, it still holds R.id.rv_list when the throw runs.
        var missingId = R.id.btn_next
        val btnNext = ViewFinder2.findChildViewById(R.id.btn_next, view) as AlohaButton?
        if (btnNext != null) {
            missingId = R.id.rv_list
            val rvList = ViewFinder2.findChildViewById(R.id.rv_list, view) as RecyclerView?
            if (rvList != null) {
                missingId = R.id.toolbar
                val toolbarView = ViewFinder2.findChildViewById<View>(R.id.toolbar, view)
                if (toolbarView != null) {
                    // Toolbar children are looked up inside toolbarView. The linear layout is only
                    // checked for presence and is not kept in the binding.
                    var missingToolbarId = R.id.btn_back
                    val btnBack = ViewFinder2.findChildViewById(R.id.btn_back, toolbarView) as ImageView?
                    if (btnBack != null) {
                        missingToolbarId = R.id.btn_skip
                        val btnSkip = ViewFinder2.findChildViewById(R.id.btn_skip, toolbarView) as Button?
                        if (btnSkip != null) {
                            missingToolbarId = R.id.linearLayout
                            if ((ViewFinder2.findChildViewById(R.id.linearLayout, toolbarView) as LinearLayout?) != null) {
                                val toolbar = ToolbarBinding(toolbarView as Toolbar, btnBack, btnSkip)
                                val root = view as ConstraintLayout
                                binding = FollowPerformersRecommendationBinding(root, btnNext, rvList, toolbar)
                                return root
                            }
                        }
                    }
                    // Reached when any toolbar child is absent. An absent toolbar itself falls
                    // through to the outer throw with R.id.toolbar.
                    val resourceName = toolbarView.resources.getResourceName(missingToolbarId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no arguments were given; it is passed to load unchanged.
        val slugIds: String? = arguments?.getString("genres")
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressHandler)
        updateButtonState()
        binding.toolbar.btnBack.setOnClickListener { performFadeTransaction { } }
        binding.toolbar.btnSkip.setOnClickListener {
            onSkipClicked()
        }
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        adapter.add(placeholderAdapter)
        binding.rvList.adapter = adapter
        // Taps with fewer than minSelection performers selected do nothing.
        binding.btnNext.setOnClickListener {
            val size = selectedPerformers.size
            if (size < minSelection) {
                return@setOnClickListener
            }
            binding.btnNext.showLoader()
            // Iterates over a snapshot of the set. Each follow runs in the activity's
            // lifecycleScope, so it keeps going after this fragment is removed. A performer
            // without a username is not followed but is still logged.
            selectedPerformers.toList().forEachIndexed { index, performer ->
                requireActivity().lifecycleScope.launch {
                    performer.username?.let { username ->
                        val flow = genreViewModel.followingRepo.followPerformer(username)
                        flow.collectLatest { }
                    }
                }
                logEvent(AnalyticsEvent12(AuthSession.getUserId().orEmpty()))
                // DEFAULT_VALUE.plus(1) is 1, so this matches the last index. With 3 selected it
                // fires at index 2, once all three follow coroutines have been launched.
                if (index == selectedPerformers.size - DEFAULT_VALUE.plus(1)) {
                    binding.btnNext.hideLoader()
                    performFadeTransaction { onCompleted?.invoke() }
                }
            }
        }
        // repeatOnLifecycle cancels the collection when the view stops and calls load again each
        // time the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                genreViewModel.performerContract.load(null, slugIds).collect(
                    PerformersCollector(this@FollowPerformersRecommendationFragment)
                )
            }
        }
    }

    /**
     * Pop animations of 0 mean none. The callback runs after remove(this) and before commit().
     */
    private fun performFadeTransaction(onTransactionComplete: () -> Unit) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.animator_fade_in,
            R.animator.animator_fade_out,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        transaction.remove(this)
        onTransactionComplete.invoke()
        transaction.commit()
    }

    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder().setToolbarId(R.id.toolbar).build()
    }

    internal fun updateButtonState() {
        val nextButton = binding.btnNext
        // Clears any loader left by a LOADING emission or a next tap whenever the selection
        // changes.
        nextButton.hideLoader()
        // With 2 selected, the button is active, its text is formatted with 2, alpha is 1 and skip
        // is gone. With 0 selected, it shows the inactive text at alpha 0.35 and skip is visible.
        val isActive = selectedPerformers.size.let { size ->
            size >= minSelection
        }
        val activeText = if (isActive) {
            getString(R.string.follow_performer_recommend_active_btn_text).format(
                selectedPerformers.size
            )
        } else {
            getString(R.string.follow_performer_recommend_inactive_btn_text)
        }
        nextButton.text = activeText
        nextButton.alpha = if (isActive) 1f else 0.35f
        val skipButton = binding.toolbar.btnSkip
        val visibility = selectedPerformers.size >= minSelection
        if (visibility) {
            skipButton.visibility = View.GONE
        } else {
            skipButton.visible()
        }
    }
}
