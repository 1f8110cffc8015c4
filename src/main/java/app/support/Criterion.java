/*
 * Abstract matching rule: subclasses supply a type, a description, a copy and a match test, and
 * toString shows the type's label.
 */
package app.support;

public abstract class Criterion {
    @Override
    public final String toString() {
        return this.getType().getLabel();
    }

    public abstract CriterionType getType();

    public abstract String getDescription();

    public abstract boolean matches(CriterionContext.Entry entry, CriterionScope scope, CriterionOptions options);

    public abstract Criterion copy();
}
