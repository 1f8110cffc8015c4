package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.databinding.TicketPartnerButtonBinding
import com.telvazo.live.legacy.features.home.front.EventPartner

/**
 * The paid event's info page: one ticket partner button for each partner, showing the partner's
 * icon and handing the partner to onPartnerClick. The stream updates replace partners and call
 * refresh once the page exists; until then the page is built from the stored list.
 */
class EventPartnerAdapter(
    private val title: CharSequence,
    private val onPartnerClick: (EventPartner) -> Unit,
) : PagerAdapter() {
    @JvmField
    var partners: List<EventPartner> = emptyList()

    /** The page's button column while the pager holds it. */
    @JvmField
    var attachedView: LinearLayout? = null

    /** Rebuilds the buttons from partners, as the front page lays out its partner buttons. */
    fun refresh() {
        val column = attachedView ?: return
        column.removeAllViews()
        for (partner in partners) {
            val button = TicketPartnerButtonBinding.inflate(LayoutInflater.from(column.context), column, true)
            button.root.setOnClickListener { onPartnerClick(partner) }
            Glide.with(column).asDrawable().load(partner.iconUrl).into(IconTarget(button))
        }
    }

    override fun getCount() = 1

    override fun getPageTitle(position: Int) = title

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val column = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        container.addView(column)
        attachedView = column
        refresh()
        return column
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        if (attachedView === item) attachedView = null
    }
}
