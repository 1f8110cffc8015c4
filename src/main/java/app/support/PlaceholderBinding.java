/*
 * Declares a non-final subclass that adds nothing to PlaceholderBase.
 */
package app.support;

public class PlaceholderBinding extends PlaceholderBase {
}
