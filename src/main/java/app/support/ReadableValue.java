package app.support;

/**
 * Redeclares get so that its result is typed as this interface's R.
 */
public interface ReadableValue<R> extends Supplier2<R>, KeyedSource<ReadableValue<R>> {
    @Override
    R get();
}
