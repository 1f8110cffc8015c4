package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

/**
 * Missing from the tree, written from its caller (ListUtils' "profile_big_setting_item" rows, the
 * profile list's SettingsCardModel cards): the card's icon, title and description, and a tap that
 * runs its onClick.
 */
class SettingsSmallRenderer : BookshelfItemBinder<SettingsCardModel, BindableViewHolder> {
    override fun getType(): Int = 87112

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder =
        BindableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_big_setting_item, parent, false), parent)

    override fun bind(item: SettingsCardModel, holder: BindableViewHolder, utils: BookshelfUtils) {
        holder.itemView.findViewById<ImageView>(R.id.card_icon).setImageResource(item.iconRes)
        holder.itemView.findViewById<TextView>(R.id.card_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.card_description).text = item.description
        holder.itemView.setOnClickListener { item.onClick() }
    }

    override fun rebind(item: SettingsCardModel, holder: BindableViewHolder, utils: BookshelfUtils) =
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item, holder, utils)
}
