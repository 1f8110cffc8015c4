/*
 * Callback reporting an execution's string value and whether it succeeded.
 */
package app.support;

public interface ExecutionCallback {

	void onExecuted(String value, boolean success);
}
