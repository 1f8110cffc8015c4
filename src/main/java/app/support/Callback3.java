/*
 * Callback with one method, onComplete, taking no arguments and returning nothing.
 */
package app.support;

public interface Callback3 {
	void onComplete();
}
