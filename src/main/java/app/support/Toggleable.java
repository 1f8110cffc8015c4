/*
 * Reports whether it is active and accepts an integer state.
 */
package app.support;

public interface Toggleable {
   boolean isActive();

   void setState(int state);
}
