package app.support

import android.view.View
import android.view.ViewGroup

/** View lookups and visibility helpers for views that are not bound through a binding class. */
object ViewUtils {
    /** The first view with the given id under root (root itself included), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View?): View? {
        if (root == null) return null
        if (root.id == id) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val found = root.getChildAt(i).findViewById<View>(id)
                if (found != null) return found
            }
        }
        return null
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
