package app.support

import android.view.View
import com.telvazo.android.R

/**
 * The last row of the delete-account terms: ticking the agree box enables the delete button; the
 * back button leaves the terms. The screen sets the three callbacks.
 */
class TermsCallbacks : BaseListItem<ToggleRowBinding>() {

    @JvmField
    var onCheckedChanged: ((Boolean) -> Unit)? = null
    var onDeleteAccountClicked: (() -> Unit)? = null
    var onBackClicked: (() -> Unit)? = null

    override fun getLayout(): Int = R.layout.layout_toggle_row

    override fun initializeViewBinding(view: View): ToggleRowBinding = ToggleRowBinding.bind(view)

    override fun bind(viewBinding: ToggleRowBinding, position: Int) {
        viewBinding.indicator.isActivated = viewBinding.checkbox.isChecked
        viewBinding.actionButton.isEnabled = viewBinding.checkbox.isChecked
        viewBinding.checkbox.setOnCheckedChangeListener(CheckBoxToggleListener(viewBinding, this))
        viewBinding.actionButton.setOnClickListener { onDeleteAccountClicked?.invoke() }
        viewBinding.backButton.setOnClickListener { onBackClicked?.invoke() }
    }
}
