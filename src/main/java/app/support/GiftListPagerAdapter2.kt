package app.support

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvazo.android.data.models.home.UniverseTabItem
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListCategoryVPFragment2

/**
 * The gift list's pages (GiftListAsphaltDialogView2): one GiftListCategoryVPFragment2 a gift
 * category tab, given the tab's tag as its category and the event the gifts are for.
 */
class GiftListPagerAdapter2(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var tabs: List<UniverseTabItem> = emptyList()

    var eventId: String = ""

    override fun createFragment(position: Int): Fragment =
        GiftListCategoryVPFragment2().apply {
            arguments = bundleOf("VG_CATEGORY" to tabs[position].tag, "EVENT_ID" to eventId)
        }

    override fun getItemCount(): Int = tabs.size
}
