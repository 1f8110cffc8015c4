/*
 * Singleton factory whose get() builds a fresh InjectedViewModel on every call.
 */
package app.support;

public final class DefaultProvider implements Factory {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object get() {
        return new InjectedViewModel();
    }
}
