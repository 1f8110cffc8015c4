/*
 * An item with a name that also exposes a single untyped value.
 */
package app.support;

public interface ValueHolder2 extends NamedItem2 {
   Object getValue();
}
