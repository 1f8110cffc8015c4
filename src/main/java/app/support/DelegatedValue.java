/*
 * Joins a readable property with a value function, adding access to the current value, its getter
 * and the delegate object.
 */
package app.support;

public interface DelegatedValue<V> extends ReadableProperty<V>, ValueFunction<V> {
	interface DelegatedValueGetter<V> extends ReadableProperty.ReadableGetter<V>, ValueFunction<V> {}

	V get();
	app.support.DelegatedValue.DelegatedValueGetter<V> getGetter();
	Object getDelegate();
}
