/*
 * Static helpers that Java code reaches through @JvmStatic and @JvmField: integer progression
 * math, status bar height, navigation hierarchy lookup, a main-thread check, small set builders,
 * button typography, and time and timestamp formatting. The helpers are independent of each other,
 * except that alignToStep relies on mod. The only stored values are two AppHelpers instances and a
 * fixed column-name array.
 */
package app.support

import android.content.res.Resources
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaButtonBinding
import com.obvaria.asphalt.aloha.text.TypographyStyle
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AppHelpers {
    companion object {
        @JvmField
        val INSTANCE = AppHelpers()

        @JvmField
        val ATTRIBUTE_COLUMNS = arrayOf("_id", "attribute_name", "attribute_value")

        @JvmField
        val SHARED = AppHelpers()

        // Last element of the progression from start towards end with the given step.
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int = when {
            // With start 0, end 10 and step 3, mod(10,3)=1 minus mod(0,3)=0 gives 1, so the result
            // is 9, the last of 0,3,6,9. A start at or past end returns end unchanged.
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            // Mirror case: start 10, end 0 and step -3 gives 0 + mod(1 - 0, 3) = 1, the last of
            // 10,7,4,1.
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

        /**
         * Forces the remainder into 0 until divisor for a positive divisor, because Kotlin's %
         * keeps the dividend's sign: mod(-1, 3) is 2, not -1.
         */
        private fun mod(value: Int, divisor: Int): Int {
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun getStatusBarHeight(resources: Resources): Int {
            var result = 0
            // Looks up the platform dimension by name. getIdentifier returns 0 when it is absent,
            // so the result stays 0 instead of throwing.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

        @JvmStatic
        fun hasDestination(destination: NavDestination, destinationIds: Set<Int>): Boolean {
            // hierarchy walks from the destination up through its enclosing graphs, so a match on
            // any parent graph id also counts.
            for (node in destination.hierarchy) {
                if (destinationIds.contains(node.id)) {
                    return true
                }
            }
            return false
        }

        /**
         * The identity check covers the case where both are null; otherwise first must be non-null
         * before equals is called on it.
         */
        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean = first === second || first != null && first == second

        /**
         * check throws IllegalStateException whenever the current thread's looper is not the main
         * one, including threads with no looper at all.
         */
        @JvmStatic
        fun checkMainThread() = check(Looper.getMainLooper() == Looper.myLooper()) { "Must be called from the main thread." }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun <T> setOf(vararg elements: T): Set<T> {
            // An empty vararg gives the shared empty set; otherwise duplicates collapse and
            // first-seen order is kept.
            return if (elements.isNotEmpty()) elements.toSet() else emptySet()
        }

        @JvmStatic
        fun <T> hashSetOf(vararg elements: T): HashSet<T> {
            // Sized to the argument count up front; duplicates are dropped, so the set can end up
            // smaller.
            return elements.toCollection(HashSet(elements.size))
        }

        @JvmStatic
        fun applyTypographyStyle(button: AlohaButton, typographyStyle: TypographyStyle) {
            // Binds the generated view binding to the button's existing children, so the button
            // must already contain a tvText view.
            val initializationResult = AsphaltAlohaButtonBinding.bind(button)
            initializationResult.tvText.setTypographyStyle(typographyStyle)
        }

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun toTabString(value: String?): String = "Tab(value=$value)"

        /** A cue point's start in milliseconds as the analytics "Time Start", "HH:mm:ss": 65000 gives "00:01:05". */
        @JvmStatic
        fun optimizeTimeUseCase(millis: Int): String {
            // Integer division drops leftover milliseconds, and hours are not wrapped: 90,000,000
            // ms gives "25:00:00".
            val seconds = millis / 1000
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}

/**
 * Milliseconds as a beacon event's timestamp: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC, the form
 * BeaconWorker parses back; 0 gives "1970-01-01T00:00:00.000Z".
 */
fun Long.formatTimestamp(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
