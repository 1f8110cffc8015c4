/*
 * Keeps the bottom navigation and the selected NavController in step with the fragment back stack.
 * When the user is away from the default fragment and that fragment's entry has left the back
 * stack, the default tab is reselected. The selected controller is then sent to its graph if it
 * has no current destination. The Ref holders are shared with the creator, so each call reads
 * their latest values.
 */
package app.support

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class BackStackNavigationListener(
    private val isOnDefaultFragment: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val defaultFragmentTag: String,
    private val bottomNavigationView: BottomNavigationView,
    private val defaultFragmentGraphId: Ref.IntRef,
    private val selectedNavController: MutableLiveValue<NavController>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!isOnDefaultFragment.element) {
            var exists = false
            // Every entry is checked, and one match by name is enough to leave the selected tab
            // unchanged.
            for (i in 0 until fragmentManager.backStackEntryCount) {
                if (fragmentManager.getBackStackEntryAt(i).name == defaultFragmentTag)
                    exists = true
            }
            if (!exists) bottomNavigationView.selectedItemId = defaultFragmentGraphId.element
        }
        selectedNavController.value?.apply {
            // A controller without a destination is navigated to its own graph id with no
            // arguments.
            if (currentDestination == null) {
                navigate(graph.id, null)
            }
        }
    }
}
