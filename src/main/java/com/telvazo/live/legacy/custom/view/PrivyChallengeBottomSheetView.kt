/*
 * Bottom-sheet view that lists challenge fields in an EpoxyRecyclerView and hands their answers
 * back on cancel or continue. The init block inflates the sheet, sets a vertical layout with 24dp
 * spacing and attaches fieldsController. The controller's all-filled callback enables or disables
 * continueButton. Both button listeners pass the controller's current fieldsList together with
 * verificationType.
 */
package com.telvazo.live.legacy.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.support.LogHub
import app.support.EventTracker
import app.support.LinearSpacingDecoration
import app.support.PrivyInputField
import app.support.dpToPx
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.adapter.epoxy.PrivyChallengeFieldEpoxyController

class PrivyChallengeBottomSheetView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(c, attrs, defStyle) {
    private val backButton: AppCompatImageButton
    private val continueButton: Button
    private val progressLayout: FrameLayout

    /**
     * Passed unchanged to the cancel and continue callbacks; it stays empty unless a caller sets
     * it.
     */
    var verificationType = ""

    /**
     * Declared before init, so it exists when setController runs. Its lambda touches
     * continueButton only on later text changes, after init has assigned it.
     */
    val fieldsController =
        PrivyChallengeFieldEpoxyController { isEnabled -> continueButton.isEnabled = isEnabled }

    init {
        EventTracker.inflater(context).inflate(
            R.layout.layout_privy_challenge_sheet_view, this, true
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        val fieldsRv: EpoxyRecyclerView = findViewById(R.id.privy_sheet_fields_rv)
        backButton = findViewById(R.id.privy_back_btn)
        continueButton = findViewById(R.id.privy_continue_btn)
        progressLayout = findViewById(R.id.progress_layout)

        with(fieldsRv) {
            layoutManager = LinearLayoutManager(
                this@PrivyChallengeBottomSheetView.context, RecyclerView.VERTICAL, false
            )
            addItemDecoration(
                LinearSpacingDecoration(24.dpToPx(this@PrivyChallengeBottomSheetView.context).toInt())
            )

            setController(fieldsController)
        }
    }

    fun setOnCancelListener(onCancel: (List<PrivyInputField>, String) -> Unit) {
        // Each call replaces the previous click listener. The list handed over holds the answers
        // written into fieldAnswer as the user types.
        backButton.setOnClickListener {
            onCancel(fieldsController.fieldsList, verificationType)
        }
    }

    fun setOnContinueListener(onContinue: (List<PrivyInputField>, String) -> Unit) {
        continueButton.setOnClickListener {
            onContinue(fieldsController.fieldsList, verificationType)
        }
    }

    /**
     * Only toggles progressLayout's visibility; the buttons keep their state.
     */
    fun setLoaderVisible(visible: Boolean) {
        LogHub.debug("loader should be displayed $visible")

        progressLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
