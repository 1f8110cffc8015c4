/*
 * Pager adapter that serves an already-created list of child fragments by position. Static lists
 * pair search tab title resources with query types: a full set of four tabs that includes on
 * demand, and a short set of three without it.
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvazo.android.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultPagerAdapter
extends FragmentStateAdapter {
    public static final List<Integer> TAB_TITLES;
    /**
     * Index i matches index i of TAB_TITLES; for example, the streamer tab queries performer and
     * the on-demand tab queries vod.
     */
    public static final List<String> TAB_QUERIES;
    public static final List<Integer> TAB_TITLES_SHORT;
    public static final List<String> TAB_QUERIES_SHORT;
    public final List<Fragment> fragments;

    static {
        Integer top = R.string.fragment_search_result_tab_top;
        Integer streamer = R.string.fragment_search_result_tab_streamer;
        Integer show = R.string.fragment_search_result_tab_show;
        Integer onDemand = R.string.fragment_search_result_tab_on_demand;
        TAB_TITLES = kotlin.collections.CollectionsKt.listOf(new Integer[]{top, streamer, show, onDemand});
        TAB_QUERIES = kotlin.collections.CollectionsKt.listOf(new String[]{"all", "performer", "event", "vod"});
        // The short lists are the first three entries of the full lists, in the same order.
        TAB_TITLES_SHORT = kotlin.collections.CollectionsKt.listOf(new Integer[]{top, streamer, show});
        TAB_QUERIES_SHORT = kotlin.collections.CollectionsKt.listOf(new String[]{"all", "performer", "event"});
    }

    public SearchResultPagerAdapter(Fragment fragment, ArrayList arrayList) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "hostFragment");
        Intrinsics.checkNotNullParameter(arrayList, "childFragments");
        // The list is stored as given; its size sets the page count.
        this.fragments = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored fragment, not a new one; position must be below getItemCount or get
        // throws.
        return this.fragments.get(position);
    }
}
