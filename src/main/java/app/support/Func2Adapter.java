/*
 * Wraps a two-argument function behind a varargs call interface, passing the first two array
 * elements through.
 */
package app.support;

import rx.functions.Func2;

public final class Func2Adapter
implements VarArgCallable<Object> {
    public final Func2 function;

    public Func2Adapter(TwoArgFunction twoArgFunction) {
        this.function = twoArgFunction;
    }

    @Override
    public final Object call(Object ... objectArray) {
        // Only exactly two arguments are accepted. Any other count throws
        // IllegalArgumentException, and a null array throws on the length read.
        if (objectArray.length == 2) {
            return this.function.call(objectArray[0], objectArray[1]);
        }
        throw new IllegalArgumentException("Func2 expecting 2 arguments.");
    }
}
