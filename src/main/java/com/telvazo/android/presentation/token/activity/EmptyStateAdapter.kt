/*
 * Holds at most one row. The isVisible setter and getItemCount follow the same flag, so the count
 * RecyclerView reads matches the insert or remove notices it gets.
 */
package com.telvazo.android.presentation.token.activity

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.R

/** One row saying there is no token history yet; shown only while [isVisible]. */
class EmptyStateAdapter : RecyclerView.Adapter<EmptyStateAdapter.EmptyViewHolder>() {

    var isVisible = false
        set(value) {
            // An equal value returns early, so row 0 is never inserted or removed twice.
            if (field == value) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    class EmptyViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder =
        EmptyViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        holder.textView.setText(R.string.token_history_empty)
    }

    override fun getItemCount(): Int = if (isVisible) 1 else 0
}
