/*
 * Extends ContentSource with an empty nested ContentListener interface and no methods.
 */
package app.support;

public interface ContentSource2 extends ContentSource {
  interface ContentListener {
  }
}
