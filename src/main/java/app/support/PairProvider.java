/*
 * Declares a source of two layout holders, first and second.
 */
package app.support;

public interface PairProvider {
    LayoutHolder first();

    LayoutHolder second();
}
