package app.support

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The header and footer row of the paged search lists: a spinner while a page loads. */
class LoadStateItemAdapter : LoadStateAdapter<LoadStateItemAdapter.LoaderViewHolder>() {

    class LoaderViewHolder(view: ProgressBar) : RecyclerView.ViewHolder(view)

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoaderViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {}
}
