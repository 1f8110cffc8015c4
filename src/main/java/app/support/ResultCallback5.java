/*
 * Callback that takes a ClassInfo for both the result and the failure case.
 */
package app.support;

public interface ResultCallback5<T> {

    void onResult(ClassInfo result);

    void onFailure(ClassInfo info);
}
