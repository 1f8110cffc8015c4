/*
 * Abstract base whose subclasses supply the single bind step; T must be an EpoxyModel and P a
 * Clearable.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;

public abstract class EpoxyModelBinder<T extends EpoxyModel<?>, U, P extends Clearable> {
    public abstract void bind();
}
