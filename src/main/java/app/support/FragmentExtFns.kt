@file:JvmName("FragmentExtFns")

package app.support

import android.view.View
import androidx.fragment.app.Fragment

// Kotlin-side names for the FragmentExtKt helpers.

fun Fragment.isPortraitOrNotAdded(): Boolean = FragmentExtKt.isPortraitOrNotAdded(this)

val Fragment.isPortraitOrNotAdded: Boolean
    @JvmName("portraitOrNotAdded")
    get() = FragmentExtKt.isPortraitOrNotAdded(this)

fun getStringFromView(res: Int, view: View): String = FragmentExtKt.getStringFromView(res, view)
