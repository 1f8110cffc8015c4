/*
 * An unattached FrameLayout that inflates the gate marker layout, then sets its title from text
 * and its image from state. Text and state are fixed at construction, so a new instance is needed
 * for each look.
 */
package com.obvaria.asphalt.marker

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obvaria.asphalt.R

/**
 * The root ViewGroup only supplies the context; the view is never added to it here.
 */
@SuppressLint("ViewConstructor")
internal class GateMarkerView(
    rootViewGroup: ViewGroup,
    private val text: String?,
    private val state: State
) : FrameLayout(rootViewGroup.context) {

    private fun inflate() {
        View.inflate(context, R.layout.asphalt_ppoi_gate_marker, this)
    }

    /**
     * inflate must run first, because setText and setState look up its children by id.
     */
    init {
        inflate()
        measure()
        setText()
        setState()
    }

    private fun setState() {
        // The when covers both subclasses of the sealed top-level State, so it needs no else
        // branch.
        when (state) {
            is State.NOT_SELECTED -> {
                findViewById<ImageView>(R.id.marker_image)
                    .setImageResource(R.drawable.asphalt_ic_marker_gate_unselected)
            }
            is State.SELECTED -> {
                findViewById<ImageView>(R.id.marker_image)
                    .setImageResource(R.drawable.asphalt_ic_marker_gate_selected)
            }
        }
    }

    private fun measure() {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    private fun setText() {
        // A null text leaves the title empty.
        findViewById<TextView>(R.id.marker_title).text = text
    }
}
