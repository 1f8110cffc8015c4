package app.support

import android.view.View
import android.widget.TextView

/** Visibility helpers for the live screens' views. */
object ViewHelper {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    /** Clears the error text and hides it until the next error. */
    @JvmStatic
    fun resetErrorState(errorText: TextView) {
        errorText.text = ""
        errorText.visibility = View.GONE
    }
}

fun View.show() = ViewHelper.show(this)

fun View.visible() = ViewHelper.show(this)

fun View.hide() = ViewHelper.hide(this)

@JvmName("hideView")
fun hide(view: View) = ViewHelper.hide(view)

fun android.view.ViewGroup.inflateLayout(layout: Int): View = FragmentExtKt.inflateLayout(this, layout)
