/*
 * Action that, when executed, empties the tasks collection of the TaskState it was built with.
 */
package app.support;

public final class ClearTaskAction extends BaseAction {
    public final TaskState parent;

    public ClearTaskAction(TaskState taskState) {
        this.parent = taskState;
    }

    @Override
    public final void execute() {
        this.parent.tasks.clear();
    }
}
