/*
 * Callback with one argument-free method that runs when an event fires.
 */
package app.support;

public interface EventCallback {
   void onEvent();
}
