/*
 * Composes two steps: resolve hands the query to the inner resolver, then passes that result
 * through the outer mapper. Both fields are cast on each call.
 */
package app.support;

public final class ComposedFunction implements ValueResolver {
    public Object outer;

    public Object inner;

    public ComposedFunction(Mapper3 outer, ValueResolver inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public final Object resolve(QueryBuilder query) {
        return ((Mapper3) this.outer).apply(((ValueResolver) this.inner).resolve(query));
    }
}
