/*
 * ViewPager2 adapter that shows one gift-category page for each entry in tabs. Each page is a
 * GiftListCategoryVPFragment whose arguments carry the tab's query under VG_CATEGORY and the
 * current eventId under EVENT_ID.
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvazo.android.data.models.home.TabObject;
import com.telvazo.live.legacy.features.livestream.giftlist.viewpager.GiftListCategoryVPFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class GiftListPagerAdapter extends FragmentStateAdapter {

    public List<TabObject> tabs;

    public String eventId;

    /** Where the gift list was opened from. */
    public String source = "";

    public GiftListPagerAdapter(Fragment fragment) {

        super(fragment);

        Intrinsics.checkNotNullParameter(fragment, "hostFragment");

        // Starts empty, so getItemCount returns 0 and no page is built until tabs is assigned.
        this.tabs = EmptyList.INSTANCE;

        this.eventId = "";

    }

    @Override
    public final Fragment createFragment(int i) {

        GiftListCategoryVPFragment categoryVPFragment = new GiftListCategoryVPFragment();

        List<TabObject> list = this.tabs;

        // i must be below tabs.size(); ViewPager2 only asks for positions under getItemCount.
        TabObject tabObject = list.get(i);

        String string = tabObject.getQuery();

        Pair pair;

        pair = new Pair("VG_CATEGORY", string);

        // eventId is read when the page is created, so changing it later does not reach pages
        // already built.
        Pair pair2 = new Pair("EVENT_ID", eventId);

        Pair VG_CATEGORY[] = {pair, pair2};

        categoryVPFragment.setArguments(CommonUtils2.bundleOf(VG_CATEGORY));

        return categoryVPFragment;

    }

    @Override
    public final int getItemCount() {

        int size = this.tabs.size();

        return size;

    }

}
