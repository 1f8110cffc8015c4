/*
 * Provides the bottom-sheet content for writing a tipping note: a titled text field with a live
 * character counter and a Done button. The caller sets the title with setMovieCreator, seeds the
 * field with setInitialText and registers setOnNoteDoneClickListener, which hands back the field's
 * text when Done is tapped.
 */
package com.telvazo.android.presentation.tipping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.telvazo.android.R
import com.telvazo.live.legacy.utils.event.TextWatcherAdapter

class TippingNoteView
@JvmOverloads
constructor(c: Context, attrs: AttributeSet? = null, flags: Int = DEFAULT_FLAGS) :
        FrameLayout(c, attrs, flags) {
    private val doneButton: Button
    private val noteField: EditText
    private val titleView: TextView
    private val characterCount: TextView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tipping_note_bottom_sheet_view, this, true)

        doneButton = findViewById(R.id.tipping_note_done_button)
        noteField = findViewById(R.id.tipping_note_field)
        titleView = findViewById(R.id.tipping_note_title)
        characterCount = findViewById(R.id.tipping_note_character_count)

        // Rewrites the counter as "length/200" on every change, so 12 typed characters show
        // "12/200". It is skipped when the reported sequence is null.
        val watcher =
                TextWatcherAdapter().apply {
                    onTextChangedListener = { charSequence, _, _, _ ->
                        charSequence?.apply { characterCount.text = "${charSequence.length}/200" }
                    }
                }

        noteField.addTextChangedListener(watcher)
    }

    // setText also fires the watcher, so the counter matches seeded text right away.
    fun setInitialText(initialText: String) {
        noteField.setText(initialText)
    }

    fun setOnNoteDoneClickListener(onDone: (String) -> Unit) {
        // Reads the field when Done is tapped, so the callback gets whatever is in the field at
        // that moment.
        doneButton.setOnClickListener { onDone(noteField.text.toString()) }
    }

    // Puts the creator into the title format string from resources.
    fun setMovieCreator(movieCreator: String) {
        titleView.text =
                String.format(
                                context.getString(R.string.tipping_note_title_format),
                                movieCreator
                        )
                        .toString()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
