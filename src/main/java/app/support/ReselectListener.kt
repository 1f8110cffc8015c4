package app.support

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Reselecting a bottom tab pops that tab's navigation graph back to its start destination. The
 * tab's host is found by the tag that graphIdToTagMap gives its item id.
 */
class ReselectListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager,
) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
