/*
 * Hosts the tipping front screen: it inflates its layout, shows a horizontal list of tipping
 * options backed by TippingItemEpoxyController, and lets the user attach a note through a
 * bottom-sheet TippingNoteView. The controller's selection callback turns the continue button on
 * and off. The continue and skip listeners hand out the controller's selected option, and only
 * when one exists. The note lives in currentNoteText, which the sheet reads as its starting text
 * and overwrites when Done is pressed. Set movieCreator before the note dialog opens, because the
 * sheet's title is built from it at that moment.
 */
package com.telvazo.android.presentation.tipping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.SpacingItemDecoration
import app.support.getStringFromView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvazo.android.R
import com.telvazo.android.data.models.tipping.TippingOption
import com.telvazo.android.presentation.tipping.epoxy.TippingItemEpoxyController

class TippingFrontScreenView
@JvmOverloads
constructor(c: Context, attrs: AttributeSet? = null, flags: Int = DEFAULT_FLAGS) :
        FrameLayout(c, attrs, flags) {
    // Read each time showNoteDialog runs, so a change only shows up in the next sheet that opens.
    var movieCreator: String = ""
    // Only the note sheet's Done handler writes this, which keeps it equal to the last text the
    // user confirmed.
    var currentNoteText: String = ""
        private set
    val itemController: TippingItemEpoxyController
    private val continueButton: Button
    private val skipButton: Button
    val noteTitle: TextView
    private val noteMessage: TextView
    val topbarTitle: TextView
    private val closeButton: AppCompatImageButton
    private val noteFieldLayout: View
    val movieThumbnail: ImageView

    init {
        val appContext = c.applicationContext
        LayoutInflater.from(context).inflate(R.layout.tipping_screen_view, this, true)
        continueButton = findViewById(R.id.tipping_screen_continue_button)
        skipButton = findViewById(R.id.tipping_screen_skip_button)
        closeButton = findViewById(R.id.tipping_screen_topbar_close_btn)

        // The callback receives whether an option is currently selected, so continue stays
        // disabled until the user picks one.
        itemController =
                TippingItemEpoxyController({ isSelected: Boolean ->
                    continueButton.isEnabled = isSelected
                })

        val itemListView: RecyclerView = findViewById(R.id.tipping_screen_item_list)
        itemListView.layoutManager =
                LinearLayoutManager(itemListView.context, LinearLayoutManager.HORIZONTAL, false)

        // The spacing decoration below adds 0.5 before truncating, which rounds to whole pixels:
        // at a density of 2.625, 8dp gives 21.5, which becomes 21 px.
        itemListView.adapter = itemController.adapter

        // 8dp spacing between items, converted to pixels
        itemListView.addItemDecoration(
                SpacingItemDecoration(
                        (appContext.resources.displayMetrics.density * 8 + 0.5f).toInt()
                )
        )

        noteTitle = findViewById(R.id.tipping_screen_note_title)
        noteFieldLayout = findViewById(R.id.tipping_screen_note_field_layout)
        noteMessage = findViewById(R.id.note_message)
        // Tapping the note area opens a fresh bottom sheet each time.
        noteFieldLayout.setOnClickListener { showNoteDialog() }

        topbarTitle = findViewById(R.id.tipping_screen_topbar_title)
        movieThumbnail = findViewById(R.id.tipping_movie_thumbnail)
    }

    fun showNoteDialog() {
        val context = context
        val bottomSheetDialog =
                BottomSheetDialog(context, R.style.TransparentBGBottomSheetDialogTheme)
        val bottomSheetView = TippingNoteView(context)
        bottomSheetView.setOnNoteDoneClickListener {
            bottomSheetDialog.dismiss()

            // An empty note is stored as is, but the label then falls back to the hint string.
            currentNoteText = it

            noteMessage.text =
                    if (currentNoteText.isNotEmpty()) {
                        currentNoteText
                    } else {
                        getStringFromView(R.string.tipping_note_hint, bottomSheetView)
                    }
        }
        bottomSheetView.setMovieCreator(movieCreator)
        // Seeds the sheet with the previously confirmed note, so reopening it continues editing
        // rather than starting blank.
        bottomSheetView.setInitialText(currentNoteText)
        bottomSheetDialog.setContentView(bottomSheetView)
        (bottomSheetView.parent as View).setBackgroundColor(0)
        bottomSheetDialog.show()
    }

    // Taps while nothing is selected do nothing, because the callback only runs for a non-null
    // selection.
    fun setOnTippingContinueButtonClickListener(onContinue: (TippingOption) -> Unit) {
        continueButton.setOnClickListener {
            itemController.selectedItem?.let { onContinue(it) }
        }
    }

    // Skip also needs a selected option: with none, the tap is ignored.
    fun setOnTippingSkipButtonClickListener(onSkip: (TippingOption) -> Unit) {
        skipButton.setOnClickListener {
            itemController.selectedItem?.let { onSkip(it) }
        }
    }

    fun setOnViewCloseBtnClickedListener(onClose: () -> Unit) {
        closeButton.setOnClickListener { onClose() }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
