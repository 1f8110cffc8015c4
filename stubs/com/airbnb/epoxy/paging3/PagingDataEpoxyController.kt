// Small replacement for epoxy-paging3 (not served): an EpoxyController fed by PagingData through
// AsyncPagingDataDiffer, building one model per loaded or placeholder position.
package com.airbnb.epoxy.paging3

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers

abstract class PagingDataEpoxyController<T : Any>(
    itemDiffCallback: DiffUtil.ItemCallback<T> = EqualityDiffCallback(),
) : EpoxyController() {

    private val modelCache = PagedDataModelCache { requestModelBuild() }

    private val differ = AsyncPagingDataDiffer(
        diffCallback = itemDiffCallback,
        updateCallback = modelCache,
        mainDispatcher = Dispatchers.Main,
        workerDispatcher = Dispatchers.Default,
    )

    /** Builds the model for one position; item is null for a placeholder. */
    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    open suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }

    /** Hears each change of the refresh, prepend and append load states. */
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        differ.addLoadStateListener(listener)
    }

    /** Drops every built model and builds them again. */
    fun requestForcedModelBuild() {
        modelCache.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        for (position in 0 until differ.itemCount) {
            val model = modelCache.get(position)
                ?: buildItemModel(position, differ.peek(position)).also { modelCache.put(position, it) }
            add(model)
        }
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?,
    ) {
        // Reading the item tells the differ which position is shown, so it loads pages around it.
        if (position < differ.itemCount) {
            differ.getItem(position)
        }
    }

    private class EqualityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
