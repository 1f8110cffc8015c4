/*
 * Adapts a no-argument function into the navigate-up callback, with the function also exposed as
 * the adapter's delegate. Equality and hashing both go through the wrapped function. Two adapters
 * wrapping the same function are therefore equal and hash alike.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import androidx.navigation.ui.AppBarConfigurationKt$AppBarConfiguration$1;

public final class NavigateUpListener
implements AppBarConfig.NavigateUpCallback,
FunctionAdapter {
    public final Function0 function;

    public NavigateUpListener(AppBarConfigurationKt$AppBarConfiguration$1 function0) {
        this.function = function0;
    }

    @Override
    public final boolean onNavigateUp() {
        // The result is cast to Boolean and unboxed; a null result throws NullPointerException and
        // a non-Boolean result throws ClassCastException.
        return (Boolean)this.function.invoke();
    }

    @Override
    public final boolean equals(Object object) {
        // Another object is equal only if it implements both interfaces and its delegate equals
        // this function.
        return object instanceof AppBarConfig.NavigateUpCallback && object instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.function, ((FunctionAdapter)object).getFunctionDelegate())
                : false;
    }

    @Override
    public final Invocable<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
