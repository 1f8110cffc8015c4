/*
 * Static pass-throughs to ListView's canScrollList and scrollListBy; a negative argument means
 * upward, a positive one downward.
 */
package app.support;

import android.widget.ListView;

public final class ListViewScrollHelper {

    public static boolean canScroll(ListView listView, int i) {
        return listView.canScrollList(i);
    }

    public static void scrollBy(ListView listView, int i) {
        listView.scrollListBy(i);
    }
}
