package app.support

import android.view.View
import androidx.viewbinding.ViewBinding
import com.obvaria.asphalt.aloha.emptyState.AlohaEmptyState
import com.telvazo.android.R

/**
 * A list row that shows an empty state: the given title and description, or the layout's own
 * title when none is given.
 */
class EmptyStateItem(
    private val title: String? = null,
    private val description: String? = null
) : BaseListItem<EmptyStateItem.Binding>() {

    class Binding(val emptyState: AlohaEmptyState) : ViewBinding {
        override fun getRoot(): View = emptyState
    }

    override fun getLayout(): Int = R.layout.item_empty_state

    override fun initializeViewBinding(view: View): Binding = Binding(view as AlohaEmptyState)

    override fun bind(viewBinding: Binding, position: Int) {
        title?.let { viewBinding.emptyState.setTitle(it) }
        description?.let { viewBinding.emptyState.setDescription(it) }
    }
}
