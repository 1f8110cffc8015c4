/*
 * Immutable menu and toolbar settings assembled through the nested Builder, whose setters each
 * overwrite one field and return the builder for chaining. The builder starts ints at -1, lists
 * empty, activity and title null, and the back button off. build passes its current values to a
 * new MenuConfig, including the same list objects, so later changes to the builder's public lists
 * also show in configs already built.
 */
package app.support;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MenuConfig {
    /**
     * The activity is held weakly, so a config does not by itself keep it alive.
     */
    public final WeakReference<FragmentActivity> activity;

    public final int category;

    public final boolean enabled;

    public final List<MenuItem.OnMenuItemClickListener> menuClicks;

    public final List<Integer> menuItems;

    /**
     * Holds the toolbar view id set through setToolbarId.
     */
    public final int menuResId;

    public final int order;

    public final String title;

    public MenuConfig(
            int menuResId,
            int order,
            int category,
            ArrayList<Integer> menuItems,
            ArrayList<MenuItem.OnMenuItemClickListener> menuClicks,
            WeakReference<FragmentActivity> activity,
            boolean enabled,
            String title
    ) {
        // Both lists must be non-null; activity and title may be null.
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        Intrinsics.checkNotNullParameter(menuClicks, "menuClicks");

        this.menuResId = menuResId;
        this.order = order;
        this.category = category;
        this.menuItems = menuItems;
        this.menuClicks = menuClicks;
        this.activity = activity;
        this.enabled = enabled;
        this.title = title;
    }

    public static final class Builder {
        public WeakReference<FragmentActivity> activity = null;
        public int category = -1;
        public boolean enabled;
        public ArrayList<MenuItem.OnMenuItemClickListener> menuClicks = new ArrayList<>();
        public ArrayList<Integer> menuItems = new ArrayList<>();
        public int menuResId = -1;
        public int order = -1;
        public String title;

        /** The title string resource; build() hands it on as the config's order. */
        public final Builder setTitle(int titleRes) {
            this.category = titleRes;
            return this;
        }

        /** The id of the Toolbar view to bind; -1 leaves the toolbar alone. */
        public final Builder setToolbarId(int toolbarId) {
            this.menuResId = toolbarId;
            return this;
        }

        /** The menu resource to inflate; build() hands it on as the config's category. */
        public final Builder setMenuRes(int menuRes) {
            this.order = menuRes;
            return this;
        }

        /**
         * The back button choice is stored as the config's enabled flag.
         */
        public final Builder setShowBackButton(boolean show) {
            this.enabled = show;
            return this;
        }

        /**
         * Arguments are positional: for example, setTitle(5).setMenuRes(9) yields a config with
         * order 5 and category 9.
         */
        public final MenuConfig build() {
            return new MenuConfig(
                    this.menuResId,
                    this.category,
                    this.order,
                    this.menuItems,
                    this.menuClicks,
                    this.activity,
                    this.enabled,
                    this.title
            );
        }
    }
}
