package app.support;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvazo.android.presentation.home.activity.HomeActivity2;

/**
 * The home shell's bottom-bar listener before its tabs are set up. kind selects the branch and
 * fixes the type that target must have; the home shell (5) hands the selected item to its shared
 * view model's menu items and keeps the selection.
 */
public final class HomeNavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Object target;
    public final int kind;

    public HomeNavItemSelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity2 activity = (HomeActivity2) this.target;
        activity.sharedViewModel.getMenuItems().setValue(item);
        return true;
    }
}
