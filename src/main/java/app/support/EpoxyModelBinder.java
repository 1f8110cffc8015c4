package app.support;

import com.airbnb.epoxy.e;

/**
 * Base for binders typed by an Epoxy model, a value and a Clearable; subclasses supply bind().
 */
public abstract class EpoxyModelBinder<T extends e<?>, U, P extends Clearable> {
    public abstract void bind();
}
