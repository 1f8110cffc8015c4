/*
 * Adapts an rx Func2 to VarArgCallable by passing it the first two of the variadic arguments.
 */
package app.support;

import rx.functions.Func2;

public final class Func2Adapter2 implements VarArgCallable<Object> {
    public final Func2 function;

    public Func2Adapter2(Func2 twoArgCallable) {
        this.function = twoArgCallable;
    }

    @Override
    public final Object call(Object... objArr) {
        // Fewer than two arguments throws ArrayIndexOutOfBoundsException; extra ones are ignored.
        return this.function.call(objArr[0], objArr[1]);
    }
}
