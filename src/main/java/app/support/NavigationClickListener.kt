package app.support

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The edit-profile toolbar's back icon (kind 1, the only one): a back press through the activity's
 * dispatcher, so that the unsaved-changes callback sees it.
 */
class NavigationClickListener(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
