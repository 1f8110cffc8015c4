/*
 * Exposes two ErrorFilterContext values, a primary and a secondary.
 */
package app.support;

public interface TaskSource {
    ErrorFilterContext getPrimary();

    ErrorFilterContext getSecondary();
}
