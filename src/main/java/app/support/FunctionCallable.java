/*
 * Callable that applies function to callback.source as read at call time and returns the result,
 * letting anything apply throws propagate out of call().
 */
package app.support;

import java.util.concurrent.Callable;

public final class FunctionCallable implements Callable<Object> {
    public final SourceHolder callback;
    public final Mapper3 function;

    @Override
    public final Object call() throws Exception {
        return this.function.apply(this.callback.source);
    }

    public FunctionCallable(SourceHolder sourceHolder, GroupProvider groupProvider) {
        this.callback = sourceHolder;
        this.function = groupProvider;
    }
}
