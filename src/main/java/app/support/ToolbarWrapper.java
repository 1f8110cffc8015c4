/*
 * Contract for a toolbar-style bar. It covers window callback and menu wiring, title, subtitle,
 * icon and logo display, display option and navigation flags, and overflow menu control.
 * Visibility, progress, action view expansion and saving or restoring view hierarchy state are
 * covered as well.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;

public interface ToolbarWrapper {
    void setWindowCallback(Window.Callback cb);

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    Context getContext();

    int getDisplayOptions();

    void setDisplayOptions(int displayOptions);

    void setNavigationMode(int navigationModeTabs);

    void setNavigationIcon(int resource);

    CharSequence getTitle();

    void setWindowTitle(CharSequence title);

    void setTitle(CharSequence title);

    void setSubtitle(CharSequence title);

    void collapseActionView();

    void setIcon(Drawable icon);

    boolean hasIcon();

    /**
     * Overload of the Drawable version taking a resource id.
     */
    void setIcon(int resource);

    void setMenuPrepared();

    boolean isOverflowMenuShowing();

    boolean canShowOverflowMenu();

    boolean hideOverflowMenu();

    boolean showOverflowMenu();

    void invalidateMenu();

    void setProgress(int progress);

    void setVisibility(int visibility);

    /**
     * Unlike setVisibility, returns a ViewTagInfo and takes a start delay.
     */
    ViewTagInfo animateVisibility(int visibility, long startDelay);

    /**
     * Paired with restoreHierarchyState; neither takes nor returns a state object.
     */
    void saveHierarchyState();

    void restoreHierarchyState();

    void dismissPopupMenus();

    void setLogo(Drawable unwrapped);

    void setCollapsible(boolean collapsible);

    void expandActionView();

    boolean hasExpandedActionView();

    void initProgress();
}
