/*
 * A ClassifierScope that also exposes a visibility Criterion.
 */
package app.support;

public interface VisibleItem extends ClassifierScope {

    Criterion getVisibility();

}
