/*
 * Declares an empty final class with no members or behaviour.
 */
package app.support;

public final class NoopHolder {
}
