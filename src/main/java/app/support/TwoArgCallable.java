package app.support;

/**
 * Function of two arguments that returns R.
 */
public interface TwoArgCallable<T1, T2, R> {
    R call(T1 action1, T2 t2);
}
