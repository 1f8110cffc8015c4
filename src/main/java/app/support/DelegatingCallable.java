/*
 * Wraps one load of a fixed input through the owner's source as a Callable that returns the load's
 * result.
 */
package app.support;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable<Object> {
    public final SourceHolder owner;
    public final Object input;

    public DelegatingCallable(SourceHolder owner, Object input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public Object call() throws Exception {
        return owner.source.load(input);
    }
}
