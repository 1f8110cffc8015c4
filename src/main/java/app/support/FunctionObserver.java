package app.support;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

/**
 * Adapts a Function1 to Observer. The kind field is stored but never read here.
 */
public final class FunctionObserver implements Observer {

    public final int kind;
    public final Function1 function;

    public FunctionObserver(Function1 function, int kind) {
        super();
        this.kind = kind;
        this.function = function;
    }

    /**
     * Passes each changed value, null included, straight to the wrapped function.
     */
    @Override
    public final void onChanged(Object value) {
        Function1 target = this.function;
        Intrinsics.checkNotNullParameter(target, "$tmp0");
        target.invoke(value);
    }
}
