package app.support;

/**
 * Callback that receives a subscription handle and then a single result or an error.
 */
public interface ResultObserver2<T> {
    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
