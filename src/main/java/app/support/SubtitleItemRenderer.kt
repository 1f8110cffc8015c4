package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

/**
 * Missing from the tree, written from its caller (ListUtils' "subtitle_setting_item" rows, the
 * cast captions dialog's CaptionsModel): the row's title, an active or inactive icon, and a tap
 * that hands the row to its onClick.
 */
class SubtitleItemRenderer : BookshelfItemBinder<CaptionsModel, BindableViewHolder> {
    override fun getType(): Int = 84262

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder =
        BindableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_row_subs, parent, false), parent)

    override fun bind(item: CaptionsModel, holder: BindableViewHolder, utils: BookshelfUtils) {
        holder.itemView.findViewById<TextView>(R.id.title_text).text = item.title
        holder.itemView.findViewById<ImageView>(R.id.status_icon)
            .setImageResource(if (item.active) R.drawable.ic_active else R.drawable.ic_inactive)
        holder.itemView.setOnClickListener { item.onClick(item, item.trackId) }
    }

    override fun rebind(item: CaptionsModel, holder: BindableViewHolder, utils: BookshelfUtils) =
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item, holder, utils)
}
