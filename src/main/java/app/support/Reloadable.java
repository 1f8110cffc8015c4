/*
 * Declares two callbacks, update and reload, that take no arguments and return nothing.
 */
package app.support;

public interface Reloadable {
   void update();
   void reload();
}
