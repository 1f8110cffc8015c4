/*
 * Defers one call of owner.target.process on a stored argument until the Callable runs.
 */
package app.support;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable<Object> {
    public final SourceHolder owner;
    public final Object argument;

    public ResultCallable(SourceHolder sourceHolder, Object source) {
        this.owner = sourceHolder;
        this.argument = source;
    }

    @Override
    public final Object call() throws Exception {
        // target is read when call runs, not at construction, so a target set or changed later is
        // the one used.
        return owner.target.process(argument);
    }
}
