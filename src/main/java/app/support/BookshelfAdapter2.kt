/*
 * RecyclerView adapter that shows ListItem entries through binders registered per view type.
 * registerFactories fills itemFactories, getItemViewType reports each item's getViewType(), and
 * onCreateViewHolder and onBindViewHolder look the binder up by that value, so a binder must be
 * registered before an item of its type is shown. setItems and appendItems replace or extend
 * mItems and let DiffUtil dispatch the change notifications. Attaching a container item's view
 * dispatches a TrackingEvent, and detaching a view calls its binder's rebind.
 */
package app.support

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.common.bookshelf.BookshelfUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BookshelfAdapter2 constructor(
    argBookshelfUtils: BookshelfUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewDataMap: LinkedHashMap<Int, RecyclerView.ViewHolder> = linkedMapOf()
    val itemFactories =
        SparseArray<BookshelfItemBinder<ListItem, BindableViewHolder>>()
    val mItems = CopyOnWriteArrayList<ListItem>()
    val bookshelfUtils = argBookshelfUtils

    fun setItems(items: List<ListItem>) {
        // Old contents are copied before clearing so DiffUtil compares the previous list with the
        // new one; diffing mItems against itself would report no change.
        val cutItems = CopyOnWriteArrayList<ListItem>()
        cutItems.addAll(this.mItems)
        this.mItems.clear()
        this.mItems.addAll(items)
        // The diff is computed on the calling thread, and changes are dispatched to this adapter
        // after mItems already holds the new list.
        DiffUtil.calculateDiff(ListItemDiffCallback(cutItems, this.mItems))
            .dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    fun registerFactories(factories: ArrayList<BookshelfItemBinder<ListItem, BindableViewHolder>>) {
        for (factory in factories) {
            // Only the first binder per type is kept; later duplicates are ignored.
            if (this.itemFactories.get(factory.getType()) == null) {
                this.itemFactories.put(factory.getType(), factory)
            }
        }
    }

    fun appendItems(newItems: List<ListItem>) {
        // Snapshot taken before appending, for the same reason as in setItems.
        val cutItems = CopyOnWriteArrayList<ListItem>()
        cutItems.addAll(mItems)
        this.mItems.addAll(newItems)
        DiffUtil.calculateDiff(ListItemDiffCallback(cutItems, this.mItems))
            .dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val start = System.currentTimeMillis()
        val createViewHolder = this.itemFactories.get(viewType)?.createViewHolder(parent)
        if (createViewHolder != null) {
            if (viewType == 5) {
                LogHub.verbose("alex Time taken by onCreateViewHolder for $viewType video_card :  = " + (System.currentTimeMillis() - start))
            }
            LogHub.verbose("alex#### Time taken by onCreateViewHolder for $viewType  = " + (System.currentTimeMillis() - start))
            return createViewHolder
        }
        // Reached when no binder is registered for viewType.
        throw RuntimeException("Not supported Item View Type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BindableViewHolder
        val start = System.currentTimeMillis()
        val bind = itemFactories.get(mItems[position].getViewType())
        bind?.bind(mItems[position], holder, bookshelfUtils)!!
        LogHub.verbose("alex#### Time taken by onBindViewHolder for ${mItems[position].getType()} = ${System.currentTimeMillis() - start}")
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val baseViewHolder = holder as BindableViewHolder
        super.onViewAttachedToWindow(baseViewHolder)
        // adapterPosition can be -1 or lie past the end after removals, so it is range-checked
        // before indexing mItems.
        if (itemCount > baseViewHolder.adapterPosition && baseViewHolder.adapterPosition >= 0 && mItems[baseViewHolder.adapterPosition] is ContainerItem) {
            val containerItem = mItems[baseViewHolder.adapterPosition] as ContainerItem
            LogHub.verbose(" Root adapter called for " + containerItem.getTitle() + " and pos = " + baseViewHolder.adapterPosition)
            val lifecycleOwner = bookshelfUtils.lifecycleOwner
            // Without a lifecycle owner no event is sent.
            if (lifecycleOwner != null) {
                EventDispatcher.dispatch(
                    lifecycleOwner,
                    TrackingEvent(
                        containerItem.getTitle(),
                        baseViewHolder.adapterPosition.toString(),
                        containerItem.getId(),
                        containerItem.container.getType(),
                        containerItem.container.getLayout(),
                        0
                    )
                )
            }
        }
        GoPlay.instance
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val baseViewHolder = holder as BindableViewHolder
        super.onViewDetachedFromWindow(baseViewHolder)
        if (itemCount > baseViewHolder.adapterPosition && baseViewHolder.adapterPosition >= 0) {
            val r1 =
                itemFactories.get(mItems[baseViewHolder.adapterPosition].getViewType())
            // Detach hands the item and holder back to the binder through rebind, with the same
            // position check as attach.
            r1?.rebind(mItems[baseViewHolder.adapterPosition], baseViewHolder, bookshelfUtils)
        }
    }

    override fun getItemCount(): Int = mItems.size

    override fun getItemViewType(position: Int): Int = mItems[position].getViewType()

    /**
     * Ids are hashes of getId(), so distinct ids can collide; RecyclerView uses them only when
     * stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = mItems[position].getId().hashCode().toLong()
}
