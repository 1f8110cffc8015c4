/*
 * Registers a function keyed rand that is backed by RandomFloatType and marks its results as not
 * cacheable.
 */
package app.support;

public final class RandomDescriptorProvider extends BaseAnalyzer {
    @Override
    public final StatementWriter<OffsetRange> createFactory() {
        return new BaseClauseWriter();
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final void registerComponents(ComponentRegistry registry) {
        // The key pairs the name rand with false; the registry must be a BaseTypeAdapterFactory,
        // or the cast throws ClassCastException.
        FunctionExpression.FieldKey fieldKey = new FunctionExpression.FieldKey("rand", false);
        ((BaseTypeAdapterFactory) registry).register(fieldKey, RandomFloatType.class);
    }
}
