/*
 * A final subclass of ExtensibleBase that adds no members or behavior.
 */
package app.support;

public final class ExtendedBase extends ExtensibleBase {
}
