/*
 * A function that returns a list of four scopes, each looked up from the built-ins object through
 * the same chain of calls with a different constant.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.builtins.e;

public final class PrimitiveTypeList implements Function0 {
    public final e builtIns;

    public PrimitiveTypeList(e builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // The order of the constants here sets the list order. Arrays.asList returns a fixed-size
        // list, so it cannot grow or shrink.
        TypeDescriptorScope[] scopes = new TypeDescriptorScope[]{
                this.builtIns.l().W(kotlin.reflect.jvm.internal.impl.builtins.g.k),
                this.builtIns.l().W(kotlin.reflect.jvm.internal.impl.builtins.g.m),
                this.builtIns.l().W(kotlin.reflect.jvm.internal.impl.builtins.g.n),
                this.builtIns.l().W(kotlin.reflect.jvm.internal.impl.builtins.g.l)};
        return Arrays.asList(scopes);
    }
}
