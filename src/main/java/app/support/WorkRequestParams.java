/*
 * Holds an action id with its androidx.work.b input data, both fixed at construction.
 */
package app.support;

public final class WorkRequestParams {
    public final String actionId;
    public final androidx.work.b inputData;

    public WorkRequestParams(String actionId, androidx.work.b inputData) {
        this.actionId = actionId;
        this.inputData = inputData;
    }
}
