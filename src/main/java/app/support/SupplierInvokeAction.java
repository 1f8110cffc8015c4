/*
 * Function whose invoke passes the owner's outer instance to the argument's y0, then returns that
 * instance's computation result as f64; the argument must be an e.
 */
package app.support;

import app.support.f64;

import kotlin.reflect.jvm.internal.impl.types.checker.e;

public final class SupplierInvokeAction implements SingleArgFunction {
    public final DeferredTypeHolder.Refiner owner;

    public SupplierInvokeAction(DeferredTypeHolder.Refiner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        e p0 = (e) obj;
        p0.y0(this.owner.this$0);
        return (f64) this.owner.this$0.computation.invoke();
    }
}
