/*
 * Declares the three signals a stream consumer receives: item, error and completion.
 */
package app.support;

public interface Observer<T> {
    void onCompleted();
    void onError(Throwable th);
    void onNext(T t);
}
