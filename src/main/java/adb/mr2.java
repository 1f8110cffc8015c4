/*
 * Declares callbacks for a subscription handle, a success value, an error and completion.
 */
package adb;

public interface mr2<T> {
    void onSubscribe(mp0 d);
    void onSuccess(T t);
    void onError(Throwable e);
    void onComplete();
}
