/*
 * Provides RxJava 1 helpers: three transformers that run upstream work on a chosen scheduler and
 * deliver results on the Android main thread, plus a factory that turns plain lambdas into a
 * Subscriber. Apply a transformer with compose, then subscribe with the built subscriber.
 */
package com.telvazo.android.auth.common.extension

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <T> oldObservableComputation(): Observable.Transformer<T, T> {
    return Observable.Transformer {
        it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }
}

fun <T> oldObservableIo(): Observable.Transformer<T, T> {
    return Observable.Transformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

fun <T> oldObservableNewThread(): Observable.Transformer<T, T> {
    return Observable.Transformer {
        it.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * Every callback defaults to a no-op, so leaving out error silently drops failures instead of
 * crashing.
 */
fun <T : Any> oldSubscriber(next: (T) -> Unit = {},
                            error: (Throwable) -> Unit = {},
                            complete: () -> Unit = {}): Subscriber<T> {
    return object : Subscriber<T>() {
        override fun onError(e: Throwable) {
            error(e)
        }

        override fun onCompleted() {
            complete()
        }

        override fun onNext(response: T) {
            next(response)
        }
    }
}
