/*
 * Shows genre chips in a wrapping flexbox list and lets the user toggle them into selectedGenres,
 * then sends the chosen ids to the activity-scoped view model for validation. On success it logs
 * an event and adds a follow-performers fragment over the activity content. When that fragment
 * completes, this fragment removes itself and calls dismissCallback. The chip click listener,
 * updateSubmitButton, the submit handler and the state collector all share selectedGenres and
 * minimumSelectable. onCreateView must assign binding before onViewCreated touches any view.
 */
package com.telvazo.android.presentation.foryou

import app.support.AnalyticsEvent14
import app.support.AuthSession
import app.support.BaseFragment
import app.support.ChipSize
import app.support.ListItemViewHolder
import app.support.MiscAnalyticsEvent
import app.support.GenreChipModel
import app.support.GenreRecommendationFragmentBinding
import app.support.LogHub
import app.support.MenuConfig
import app.support.ViewFinder2
import app.support.hide
import app.support.show
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.telvazo.android.R
import com.telvazo.android.data.models.foryou.GenreData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GenreRecommendationFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView after every required child view is found, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GenreRecommendationFragmentBinding

    /**
     * Stays 0 until the collector receives a non-empty genre list, and at 0 any selection count,
     * even none, passes the submit check.
     */
    var minimumSelectable = 0

    /**
     * Invoked from inside the removal transaction once the performers step reports completion.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Scoped to the activity, so the same view model and its genre state outlive this fragment's
     * view and are shared with other fragments of that activity.
     */
    val viewModelDelegate by activityViewModels<GenreRecommendationViewModel>()

    val genreMapper = GenreDataMapper()

    val genreChipAdapter = GroupAdapter<ListItemViewHolder>()

    /**
     * Toggling relies on GenreData equality; it is seeded from entries flagged isPreference.
     */
    val selectedGenres = mutableSetOf<GenreData>()

    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder()
            .apply { menuResId = -1 }
            .build()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * use to show/hide the error alert box
     */
    fun setErrorVisible(visible: Boolean) {
        // Called with false before each submit attempt and with true from the validation failure
        // callback.
        if (visible) {
            binding.errorAlertContainer.show()
        } else {
            binding.errorAlertContainer.hide()
        }
    }

    // section holding the fixed-width chip items
    val chipSizeList = Section().apply {
        add(ChipSize(140f))
        add(ChipSize(70f))
        add(ChipSize(100f))
        add(ChipSize(58f))
        add(ChipSize(144f))
        add(ChipSize(90f))
        add(ChipSize(166f))
        add(ChipSize(65f))
        add(ChipSize(77f))
        add(ChipSize(130f))
    }.run {
        // Inside run, this is the section of ten ChipSize items; it becomes the placeholder of a
        // new empty Section. Groupie shows the placeholder only while that section has no items,
        // so the size chips appear until update adds real genre chips.
        Section().also { it.setPlaceholder(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.genre_recommendation_fragment, container, false)
        // id of the required child view that is looked up next
        var missingId = R.id.error_alert_container
        val errorAlertContainer = ViewFinder2.findChildViewById<MaterialCardView>(R.id.error_alert_container, view)
        if (errorAlertContainer != null) {
            missingId = R.id.for_you_message
            val forYouMessage = ViewFinder2.findChildViewById<AlohaTextView>(R.id.for_you_message, view)
            if (forYouMessage != null) {
                missingId = R.id.for_you_ok_button
                val forYouOkButton = ViewFinder2.findChildViewById<AlohaButton>(R.id.for_you_ok_button, view)
                if (forYouOkButton != null) {
                    missingId = R.id.for_you_title
                    val forYouTitle = ViewFinder2.findChildViewById<AppCompatTextView>(R.id.for_you_title, view)
                    if (forYouTitle != null) {
                        missingId = R.id.genre_chips_layout
                        val genreChipsLayout = ViewFinder2.findChildViewById<RecyclerView>(R.id.genre_chips_layout, view)
                        if (genreChipsLayout != null) {
                            missingId = R.id.main_content_end_guide
                            // The two guidelines are only checked for presence; they are not
                            // passed to the binding.
                            if (ViewFinder2.findChildViewById<Guideline>(R.id.main_content_end_guide, view) != null) {
                                missingId = R.id.main_content_start_guide
                                if (ViewFinder2.findChildViewById<Guideline>(R.id.main_content_start_guide, view) != null) {
                                    // The cast requires the layout root to be a ConstraintLayout,
                                    // otherwise it throws ClassCastException.
                                    binding = GenreRecommendationFragmentBinding(
                                        view as ConstraintLayout,
                                        errorAlertContainer,
                                        forYouMessage,
                                        forYouOkButton,
                                        forYouTitle,
                                        genreChipsLayout
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if for_you_title is absent,
        // missingId still holds R.id.for_you_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize view arguments
        binding.forYouTitle.text = getString(R.string.genre_recommend_title).format(arguments?.getString("profile_user_name"))
        // Reads the current state once; a null value skips message and selection setup. The
        // message uses minimumSelectable as it stands here, and only the collector below assigns
        // it.
        viewModelDelegate.genreListState.asStateFlow().value?.run {
            binding.forYouMessage.text =
                getString(R.string.genre_recommend_description).format(minimumSelectable)
            // initialize user selected genres
            selectedGenres.clear()
            selectedGenres.addAll(genreList.filter { it.isPreference })
            LogHub.debug("selected genre list $selectedGenres")
        }
        // The loader stays until updateSubmitButton hides it, which happens on the first non-empty
        // list or the first chip toggle.
        binding.forYouOkButton.showLoader()
        binding.genreChipsLayout.run {
            // Rows wrap and align to the start, so chips of different widths flow across several
            // lines.
            layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP).also { it.setAlignItems(AlignItems.FLEX_START) }
            adapter = genreChipAdapter
            genreChipAdapter.add(chipSizeList)
            // Only GenreChipModel clicks are handled; placeholder ChipSize items fall through the
            // when and do nothing.
            genreChipAdapter.setOnItemClickListener { it, _ ->
                when (it) {
                    is GenreChipModel -> {
                        val selected = it.genre
                        // select/unselect genre on chip click
                        if (selected in selectedGenres) {
                            selectedGenres.remove(selected)
                        } else {
                            selectedGenres.add(selected)
                        }
                        updateSubmitButton()
                        it.updateSelection(selected in selectedGenres)

                    }
                }
            }
        }
        binding.forYouOkButton.setOnClickListener {
            // With minimumSelectable 3 and two genres selected, the tap does nothing and no error
            // is shown.
            if (selectedGenres.size >= minimumSelectable) {
                setErrorVisible(false)
                binding.forYouOkButton.showLoader()
                // Only ids are sent. The named lambda handles failure by showing the error box and
                // stopping the loader, and the trailing lambda runs on success.
                viewModelDelegate.validateGenreList(selectedGenres.map { it.id }.toList(), onValidationFailed = { setErrorVisible(true); binding.forYouOkButton.hideLoader() }) {
                    // log analytics event
                    logEvent(AnalyticsEvent14(
                        AuthSession.getSessionId().orEmpty(),
                        selectedGenres.map { it.name }.toList()
                    ))
                    // hide the button loader
                    binding.forYouOkButton.hideLoader()
                    // open the follow performers step with the chosen genre names
                    val performerSelectionListFragment = FollowPerformersRecommendationFragment()
                    // Names are joined with the default ", " separator.
                    performerSelectionListFragment.arguments = bundleOf(
                        Pair("genres", selectedGenres.joinToString { it.name })
                    )
                    // Removes this fragment from its parent manager with a fade, and the dismiss
                    // callback runs while the transaction block is being built.
                    performerSelectionListFragment.onCompleted = {
                        parentFragmentManager.commit {
                            setCustomAnimations(R.animator.animator_fade_in, R.animator.animator_fade_out)
                            remove(this@GenreRecommendationFragment)
                            this@GenreRecommendationFragment.dismissCallback?.invoke()
                        }
                    }
                    val tag = "follow_performers_recommendation_fragment"
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    // The tag lookup keeps repeated successful submits from stacking a second
                    // performers fragment.
                    if (supportFragmentManager.findFragmentByTag(tag) == null) {
                        supportFragmentManager.commit {
                            setCustomAnimations(R.animator.animator_fade_in, R.animator.animator_fade_out)
                            // Added on the activity's fragment manager into android.R.id.content,
                            // so it sits over the whole window rather than inside this fragment's
                            // container.
                            add(android.R.id.content, performerSelectionListFragment, tag)
                        }
                    }
                }
            }

        }
        // collect the genre list state from the ViewModel and show it
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each STARTED and is cancelled on stop, and the StateFlow
            // re-emits its latest value on every restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelDelegate.genreListState.asStateFlow().collect { wrapper ->
                    wrapper?.genreList?.let {
                        // Null or empty lists are ignored, which leaves the placeholder sizes and
                        // minimumSelectable unchanged.
                        if (it.isNotEmpty()) {
                            this@GenreRecommendationFragment.minimumSelectable = wrapper.minimumSelectable
                            updateSubmitButton()
                            // The converted list is narrowed to GenreChipModel before it replaces
                            // the section contents, and that replacement hides the placeholder.
                            chipSizeList.update(genreMapper.convertList(it).filterIsInstance<GenreChipModel>())
                        }
                    }
                }
            }
        }
        // log analytics event
        logEvent(MiscAnalyticsEvent(AuthSession.getSessionId().orEmpty(), 17))
    }

    /**
     * Always hides the loader first. The button stays clickable when inactive, and only its alpha
     * and text change. With minimum 3 and one genre selected, alpha becomes 0.35 and the inactive
     * text is formatted with 3.
     */
    fun updateSubmitButton() {
        binding.forYouOkButton.run {
            hideLoader()
            val alphaVal: Float
            val text: String
            val isActive = selectedGenres.size >= minimumSelectable
            alphaVal = if (isActive) 1f else 0.35f
            text = if (isActive) getString(R.string.genre_recommend_active_btn_text) else String.format(getString(R.string.genre_recommend_inactive_btn_text), minimumSelectable)
            this.text = text
            alpha = alphaVal
        }
    }

}
