package app.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's code runs its work on, by the names its callers use. */
object AppDispatchers {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main
}
