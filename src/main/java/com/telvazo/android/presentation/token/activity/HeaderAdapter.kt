package com.telvazo.android.presentation.token.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.R

/** The single top row of the token screen: the balance and the "how to earn" link. */
class HeaderAdapter(
    private val minHeight: Int,
    private val howToClickListener: View.OnClickListener
) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    var balance: Long = 0
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.token_header_view_item, parent, false)
        // The header takes a share of the screen's measured height.
        view.minimumHeight = minHeight / 3
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.text_token_balance).text = balance.toString()
        holder.itemView.findViewById<View>(R.id.btn_token_how_to).setOnClickListener(howToClickListener)
    }

    override fun getItemCount(): Int = 1
}
