/*
 * Combines ServerHost and ImageSource2 in one type that also exposes a parent ServerHost.
 */
package app.support;

public interface ComposedHandler extends ServerHost, ImageSource2 {
    ServerHost getParent();
}
