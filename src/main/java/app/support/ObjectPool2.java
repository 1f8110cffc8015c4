package app.support;

/**
 * Pool contract: acquire hands an instance out, release returns it.
 */
public interface ObjectPool2<T> {
    T acquire();

    boolean release(T t);
}
