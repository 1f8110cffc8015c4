/*
 * Supplies a text label through a single getter.
 */
package app.support;

public interface LabelProvider {
    String getLabel();
}
