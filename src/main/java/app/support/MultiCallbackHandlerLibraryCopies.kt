package app.support

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/**
 * The parts of MultiCallbackHandler that copy library-private lambdas: datatransport's Uploader
 * critical section and Crashlytics' deferred native-component handler. The served libraries hold
 * them (private there) and nothing in the app creates them, so this file stays out of the build
 * (README).
 */
class MultiCallbackHandlerLibraryCopies(val sender: Any?) : SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?> {

    override fun execute(): Any? {
        return Uploader.i(
            sender as Uploader
        )
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(
            sender as CrashlyticsNativeComponentDeferredProxy,
            provider
        )
    }
}
