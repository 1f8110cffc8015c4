/*
 * Property reference that also exposes a typed Setter through getSetter.
 */
package app.support;

public interface SetterProvider<V> extends PropertyReference<V> {

    interface Setter<V> extends FunctionModifiers<UnitValue> {
    }

    SetterProvider.Setter<V> getSetter();
}
