package app.support

import android.os.Bundle

/** Puts one value into a bundle under the put call that fits its type. */
object BundleUtils {
    @JvmStatic
    fun putValue(bundle: Bundle, key: String, value: Any?) = bundle.putAll(CommonUtils2.bundleOf(key to value))
}
