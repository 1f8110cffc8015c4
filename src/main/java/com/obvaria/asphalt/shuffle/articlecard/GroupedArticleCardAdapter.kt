/*
 * Shows a fixed list of ArticleCardData as article cards in a RecyclerView, each card forced to
 * one shared width. onCreateViewHolder inflates the item layout, the holder's init applies
 * itemWidth once, and bindView copies every field of the data item into the card on each bind.
 * Clicks on the card, its icon and its three action items go to optional lambdas that take the
 * position. These lambdas can be passed to the constructor or swapped later through the setters.
 */
package com.obvaria.asphalt.shuffle.articlecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvaria.asphalt.R

internal class GroupedArticleCardAdapter(
    private val articleCardDataList: List<ArticleCardData>,
    private val itemWidth: Int,
    private var cardClickListener: ((position: Int) -> Unit)? = null,
    private var iconClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem1ClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem2ClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem3ClickListener: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<GroupedArticleCardAdapter.GroupedArticleCardViewHolder>() {
    override fun onBindViewHolder(
            holder: GroupedArticleCardViewHolder, position: Int) {
        // The list is never changed here, so position stays within the size that getItemCount
        // reports.
        holder.bindView(articleCardDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedArticleCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself, while passing
        // parent still gives the root layout params from it.
        val articleCardView = inflater.inflate(
                R.layout.asphalt_shuffle_grouped_article_card_item,
                parent, false
        )
        return GroupedArticleCardViewHolder(articleCardView)
    }

    override fun getItemCount(): Int {
        return articleCardDataList.size
    }

    /**
     * The bound click lambdas read these fields when a click happens, so a listener set or cleared
     * here also applies to cards already on screen.
     */
    fun setCardClickListener(cardClickListener: ((position: Int) -> Unit)?) {
        this.cardClickListener = cardClickListener
    }

    fun setIconClickListener(iconClickListener: ((position: Int) -> Unit)?) {
        this.iconClickListener = iconClickListener
    }

    fun setActionItem1ClickListener(actionItem1ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem1ClickListener = actionItem1ClickListener
    }

    fun setActionItem2ClickListener(actionItem2ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem2ClickListener = actionItem2ClickListener
    }

    fun setActionItem3ClickListener(actionItem3ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem3ClickListener = actionItem3ClickListener
    }

    inner class GroupedArticleCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs once per holder, not once per bind, so the width stays set while the holder is
         * recycled across positions.
         */
        init {
            val articleCard = itemView.findViewById<ArticleCard>(R.id.item_article_card)
            articleCard.layoutParams.width = itemWidth
        }
        fun bindView(articleCardData: ArticleCardData) {
            // Captured at bind time, so each click reports the position this holder had when it
            // was last bound, and a rebind replaces all five handlers.
            val position = adapterPosition
            itemView.findViewById<ArticleCard>(R.id.item_article_card).run {
                setCardTitle(articleCardData.cardTitle)
                setCardDescription(articleCardData.cardDescription)
                setProductLogo(articleCardData.productLogoUrl, articleCardData.productLogoDrawableId)
                setSourceText(articleCardData.sourceText)
                setIconResource(articleCardData.iconDrawableId)
                setActionItem1Resource(articleCardData.actionItem1DrawableId)
                setActionItem2Resource(articleCardData.actionItem2DrawableId)
                setActionItem3Resource(articleCardData.actionItem3DrawableId)
                setImage(articleCardData.imageUrl)

                setOnClickListener {
                    cardClickListener?.invoke(position)
                }
                iconDrawableClickListener = {
                    iconClickListener?.invoke(position)
                }
                actionItem1DrawableClickListener = {
                    actionItem1ClickListener?.invoke(position)
                }
                actionItem2DrawableClickListener = {
                    actionItem2ClickListener?.invoke(position)
                }
                actionItem3DrawableClickListener = {
                    actionItem3ClickListener?.invoke(position)
                }
            }
        }
    }
}
