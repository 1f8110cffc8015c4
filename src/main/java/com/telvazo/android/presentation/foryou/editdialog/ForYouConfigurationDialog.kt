/*
 * Shows a dialog over the explore tab where the user picks preferred genres as chips and saves
 * them. The themed layout is inflated and bound, and a shimmer shows until the genre preferences
 * load. The load fills the chips and sets minSelectedGenre, which the selection listener and the
 * save handler both read. A save posts the selected tag ids and, on a response with data, stores
 * the tag names, closes the dialog, tracks an event and calls onSave.
 */
package com.telvazo.android.presentation.foryou.editdialog

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.support.EventSink
import app.support.AuthSession
import app.support.LogHub
import app.support.ForYouChipAdapter
import app.support.ForYouConfigurationBinding
import app.support.AnalyticsEvent14
import app.support.MiscAnalyticsEvent
import app.support.TagLabel
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.indicator.AlohaShimmer
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.presentation.home.fragment.ExploreTabFragment
import com.plumillonforge.android.chipview.ChipView
import kotlinx.coroutines.launch

fun ExploreTabFragment.displayEditForYouDialog(onSave: () -> Unit) {

    // Stays 0 until the load coroutine assigns minimumSelectable, so before loading every
    // selection count passes both checks below.
    var minSelectedGenre = 0

    val wrappedContext = ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
    val view = LayoutInflater.from(wrappedContext).inflate(R.layout.for_you_configuration_dialog, null, false)

    // Every view of the layout must be present, otherwise the dialog cannot be built.
    fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // The title and description are only checked for presence, and their results are discarded.
    ViewFinder2.findChildViewById<View>(R.id.alert_description, view) as AlohaTextView?
        ?: missingView(R.id.alert_description)
    ViewFinder2.findChildViewById<View>(R.id.alert_title, view) as AlohaTextView?
        ?: missingView(R.id.alert_title)
    val cancelButton = ViewFinder2.findChildViewById<View>(R.id.cancel_button, view) as Button?
        ?: missingView(R.id.cancel_button)
    val forYouChipView = ViewFinder2.findChildViewById<View>(R.id.for_you_chip_view, view) as ChipView?
        ?: missingView(R.id.for_you_chip_view)
    val mainContent = ViewFinder2.findChildViewById<View>(R.id.main_content, view) as ConstraintLayout?
        ?: missingView(R.id.main_content)
    val saveButton = ViewFinder2.findChildViewById<View>(R.id.save_button, view) as AlohaButton?
        ?: missingView(R.id.save_button)
    val shimmerView = ViewFinder2.findChildViewById<View>(R.id.shimmer_view, view) as AlohaShimmer?
        ?: missingView(R.id.shimmer_view)
    // Casting the root to ScrollView throws if the layout's root is some other view type.
    val binding = ForYouConfigurationBinding(
        view as ScrollView,
        cancelButton,
        forYouChipView,
        mainContent,
        saveButton,
        shimmerView
    )

    val adapter = ForYouChipAdapter(requireContext())
    binding.forYouChipView.adapter = adapter
    // The chips stay hidden behind the shimmer until the load coroutine swaps the two
    // visibilities.
    binding.mainContent.visibility = View.GONE
    binding.shimmerView.visibility = View.VISIBLE

    adapter.onSelectionChanged = {
        val selectedChips = binding.forYouChipView.chipList.count {
            it is TagLabel && it.selected
        }

        val enable = selectedChips >= minSelectedGenre
        binding.saveButton.text = if (enable) {
            getString(R.string.genre_recommend_edit_confirm).format(selectedChips)
        } else {
            getString(R.string.genre_recommend_edit_confirm_disabled).format(minSelectedGenre - selectedChips)
        }
        binding.saveButton.alpha = if (enable) 1.0f else 0.35f
    }

    val dialogCard = AlohaCardFactory.getDialogCard(requireActivity(), binding.root)
    binding.saveButton.setOnClickListener {
        lifecycleScope.launch {
            // Every chip is cast to TagLabel, which holds because the chip list is only ever
            // filled with TagLabel values at load time.
            val selectedChips = binding.forYouChipView.chipList.filter {
                (it as TagLabel).selected
            }
            // This is the real minimum check, because the dimmed button still receives clicks.
            if (selectedChips.size < minSelectedGenre) return@launch

            val selectedIds = selectedChips.map {
                (it as TagLabel).tagId
            }

            // Each emission is checked, and only one whose data is non-null counts as a successful
            // save.
            genreRecommendationViewModel.genreRecommendationContract.postGenrePreferences(selectedIds).collect {
                if (it.data != null) {
                    // The app-wide token list takes tag names, while the request took tag ids.
                    GoPlay.getInstance().tokenList = selectedChips.map {
                        (it as TagLabel).tagName
                    }
                    dialogCard.dismiss()

                    // An empty string stands in when no guid key is present.
                    val event = AnalyticsEvent14(AuthSession.guidKey ?: "", selectedChips.map {
                        (it as TagLabel).tagName
                    })
                    LogHub.debug("tracking event $event")
                    EventSink.tracker?.track(event)

                    onSave()
                }
            }
        }
    }

    binding.cancelButton.setOnClickListener {
        dialogCard.dismiss()
    }

    // The dialog appears right away with the shimmer, before the preferences request completes.
    dialogCard.show()

    // The request runs in the fragment's lifecycleScope, so it is cancelled together with that
    // lifecycle.
    lifecycleScope.launch {
        genreRecommendationViewModel.genreRecommendationContract.getGenrePreferences().collect {
            it.data?.run {
                minSelectedGenre = minimumSelectable
                binding.mainContent.visibility = View.VISIBLE
                binding.shimmerView.visibility = View.GONE
                // Chips start selected according to isPreference, which reflects the preferences
                // the user saved earlier.
                binding.forYouChipView.chipList =
                    genreList.map {
                        TagLabel(it.id, it.name, it.isPreference)
                    }

                val event = MiscAnalyticsEvent(AuthSession.guidKey ?: "", 17)
                LogHub.debug("tracking event $event")
                EventSink.tracker?.track(event)
            }
        }
    }
}
