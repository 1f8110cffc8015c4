/*
 * A criterion whose description and type both come from a non-null Visibility delegate given at
 * construction.
 */
package app.support;

public abstract class DelegatingSource extends Criterion {
    public final Visibility delegate;

    @Override
    public final String getDescription() {
        return this.delegate.getLabel();
    }

    @Override
    public final Criterion inverse() {
        // The inverse is built from the delegate's parent, not from this criterion.
        return CriterionFactory.create(this.delegate.getParent());
    }

    public DelegatingSource(Visibility visibility) {
        super();
        Intrinsics.checkNotNullParameter(visibility, "delegate");
        this.delegate = visibility;
    }

    @Override
    public final Visibility getType() {
        return this.delegate;
    }
}
