/*
 * Handles bottom-navigation taps by showing the NavHostFragment whose tag graphIdToTagMap gives
 * for the item id, and publishes the new selection through shared holders. selectedItemTag and
 * isOnDefaultFragment are Ref holders, so writes here are visible to whoever created the listener.
 * selectedNavController receives the chosen fragment's NavController, and onItemSelected runs
 * last.
 */
package app.support

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvazo.agora.R
import kotlin.jvm.internal.Ref

class BottomNavListener(
    val onNonLoginUser: Function1<MenuItem, Boolean>,
    val fragmentManager: FragmentManager,
    val graphIdToTagMap: SparseArray<String>,
    val selectedItemTag: Ref.ObjectRef<String>,
    val defaultTag: String,
    val isOnDefaultFragment: Ref.BooleanRef,
    val selectedNavController: MutableLiveValue<NavController>,
    val onItemSelected: Function1<MenuItem, Unit>?
): BottomNavigationView.OnNavigationItemSelectedListener
{
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false leaves the selection unchanged when onNonLoginUser handles the item or
        // fragmentManager.isStateSaved is true.
        if (onNonLoginUser(item) || fragmentManager.isStateSaved
        ) {
            return false
        }
        // Every menu item id must map to the tag of an existing NavHostFragment, or the non-null
        // cast below throws.
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        // Reselecting the current tab returns false and changes nothing.
        if (selectedItemTag.element != newlySelectedItemTag) {
            // Pops everything up to and including the entry named defaultTag, undoing any earlier
            // tab-switch transaction before the new one is built.
            fragmentManager.popBackStack(defaultTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

            // Choosing the default tab needs no transaction, because the pop above already
            // restores it.
            if (defaultTag != newlySelectedItemTag) {
                val ft = fragmentManager.beginTransaction()
                ft.setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                ft.attach(selectedFragment)
                ft.setPrimaryNavigationFragment(selectedFragment)
                graphIdToTagMap.size().let { size ->

                    for (i in 0..<size) {
                        graphIdToTagMap.keyAt(i)
                        val tag = graphIdToTagMap.valueAt(i)
                        if (tag != newlySelectedItemTag) {
                            ft.detach(fragmentManager.findFragmentByTag(defaultTag)!!)
                        }
                    }
                }

                // Naming the entry defaultTag is what lets the inclusive pop above remove it on
                // the next switch.
                ft.addToBackStack(defaultTag)
                ft.setReorderingAllowed(true)
                ft.commit()
            }

            // commit is asynchronous, so these writes can happen before the fragment swap actually
            // runs.
            selectedItemTag.element = newlySelectedItemTag
            isOnDefaultFragment.element = newlySelectedItemTag == defaultTag
            selectedNavController.setValue(selectedFragment.navController)
            onItemSelected?.invoke(item)
            // Returning true makes the BottomNavigationView show the item as selected.
            return true
        } else {
            return false
        }
    }
}
