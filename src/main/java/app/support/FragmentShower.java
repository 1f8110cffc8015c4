/*
 * Callback contract for showing a fragment through a given FragmentManager.
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentShower {
    void show(FragmentManager fragmentManager, Fragment fragment);
}
