@file:JvmName("FragmentOrientation")

package app.support

import androidx.fragment.app.Fragment

/** True when the fragment is not added or its screen is not landscape. */
fun isPortraitOrNotAdded(fragment: Fragment): Boolean = FragmentExtKt.isPortraitOrNotAdded(fragment)
