/*
 * Holds the settings of a menu group: group id, sort order, visibility, enabled flag, and lists of
 * menu item ids and click listeners. The nested Builder starts with groupId -1 and two empty
 * lists.
 */
package app.support;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MenuState {

    public final WeakReference<FragmentActivity> activityRef;

    public final List<MenuItem.OnMenuItemClickListener> menuClicks;
    public final List<Integer> menuItems;
    public final int groupId;
    public final int sortOrder;
    public final boolean visible;
    public final boolean enabled;


    public static final class Builder {

        public int groupId;
        public boolean visible;
        public boolean enabled;
        public ArrayList<Integer> menuItems;
        public ArrayList<MenuItem.OnMenuItemClickListener> menuClicks;

        public Builder() {
            // groupId starts at -1, while visible and enabled start false by Java defaults.
            this.groupId = -1;
            this.menuItems = new ArrayList<>();
            this.menuClicks = new ArrayList<>();
        }

    }

    /**
     * Null lists fail at once through the checks. The lists are stored as passed rather than
     * copied, so later changes made through the caller's references show up here.
     */
    public MenuState(int groupId, int sortOrder, ArrayList<Integer> menuItems, ArrayList<MenuItem.OnMenuItemClickListener> menuClicks, boolean visible, boolean enabled) {
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        Intrinsics.checkNotNullParameter(menuClicks, "menuClicks");

        this.menuItems = menuItems;
        this.menuClicks = menuClicks;

        WeakReference<FragmentActivity> empty = null;

        this.activityRef = empty;

        this.groupId = groupId;
        this.sortOrder = sortOrder;
        this.visible = visible;
        this.enabled = enabled;
    }
}
