/*
 * Wraps a type so that it prints as "{Transient} : " followed by the wrapped type.
 */
package app.support;

public final class TransientType extends DelegatingType {
    @Override
    public final String toString() {
        return AppUtils2.startStringBuilder("{Transient} : ").append(getType()).toString();
    }

    public TransientType(KotlinTypeBase type) {
        super(type, null);
    }
}
