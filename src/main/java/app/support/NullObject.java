/*
 * Marker type with no methods; INSTANCE is one shared empty implementation.
 */
package app.support;

public interface NullObject {
   NullObject INSTANCE = new NullObject() {
   };
}
