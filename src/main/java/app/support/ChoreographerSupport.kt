package app.support

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

internal object ChoreographerSupport {

    @JvmField
    val NONE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // a failure to create the dispatcher for the main looper is ignored
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }
    }

    /**
     * Creates an asynchronous handler for the looper, or a plain one when the hidden constructor is missing.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From P on, Handler.createAsync exists and is looked up by reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                // Before P, the three-argument constructor is tried with async set to true. If it
                // is absent, the plain Handler below is used, and its messages are synchronous.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }

        }
    }
}
