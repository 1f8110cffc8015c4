/*
 * Three independent boolean tests that an implementer runs against a FilterTarget.
 */
package app.support;

public interface MediaFilter {
    boolean matchesPrimary(FilterTarget target);

    boolean matchesSecondary(FilterTarget target);

    boolean matchesTertiary(FilterTarget target);
}
