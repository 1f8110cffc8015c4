/*
 * Base RecyclerView adapter that binds items from a list it holds. When that list is an
 * ObservableArrayList, the adapter keeps the RecyclerView in step with the list's own change
 * events. setData swaps the list and moves the single ListChangeCallback from the old observable
 * list to the new one. Subclasses only implement bindItem.
 */
package com.telvazo.live.legacy.custom.adapter.recyclerview

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.support.LogHub

abstract class SimpleRecyclerAdapter<VH : RecyclerView.ViewHolder, D> : RecyclerView.Adapter<VH>() {

    /**
     * There is one shared instance, so removeOnListChangedCallback finds the same reference that
     * was added.
     */
    private val listChangeCallback by lazy { ListChangeCallback() }

    protected var data: List<D> = emptyList()
        private set


    /**
     * Forwards each list event to the matching notify call; inserting two items at index 3 becomes
     * notifyItemRangeInserted(3, 2).
     */
    inner class ListChangeCallback : ObservableList.OnListChangedCallback<ObservableList<D>>() {
        override fun onChanged(owner: ObservableList<D>) {
            val newList = owner as ObservableArrayList<D>
            notifyDataSetChanged()
            LogHub.debug("$newList")
        }

        override fun onItemRangeChanged(owner: ObservableList<D>, start: Int, count: Int) {
            val newList = owner as ObservableArrayList<D>
            notifyItemRangeChanged(start, count)
            LogHub.debug("start : $start, count : $count")
        }

        override fun onItemRangeInserted(owner: ObservableList<D>, start: Int, count: Int) {
            val newList = owner as ObservableArrayList<D>
            notifyItemRangeInserted(start, count)
            LogHub.debug("start : $start, count : $count")
        }

        override fun onItemRangeMoved(owner: ObservableList<D>, from: Int, to: Int, count: Int) {
            val newList = owner as ObservableArrayList<D>
            notifyItemMoved(from, to)
            LogHub.debug("from : $from, to : $to, count : $count")
        }

        override fun onItemRangeRemoved(owner: ObservableList<D>, start: Int, count: Int) {
            val newList = owner as ObservableArrayList<D>
            notifyItemRangeRemoved(start, count)
            LogHub.debug("start : $start, count : $count")
        }
    }

    final override fun getItemCount(): Int = data.size

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, data[position], position)
    }

    fun setData(data: List<D>) {

        if (data is ObservableArrayList<D>) {
            // Returning here keeps the same list from being registered twice and skips a needless
            // full refresh.
            if (this.data === data) {
                return
            }
            if (this.data is ObservableArrayList<D>) {
                (this.data as ObservableArrayList<D>).removeOnListChangedCallback(listChangeCallback)
            }
            this.data = data
            data.addOnListChangedCallback(listChangeCallback)

            this@SimpleRecyclerAdapter.notifyDataSetChanged()
        } else {
            // A plain list is read as a snapshot: later edits to it reach the RecyclerView only
            // through another setData call.
            if (this.data is ObservableArrayList<D>) {
                (this.data as ObservableArrayList<D>).removeOnListChangedCallback(listChangeCallback)
            }
            this.data = data
            this@SimpleRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Called from onBindViewHolder with data[position], for positions below data.size.
     */
    abstract fun bindItem(holder: VH, dataItem: D, position: Int)
}
