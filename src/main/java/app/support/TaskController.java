/*
 * Contract for a task that can be paused, resumed and cleared, and asked whether it is running,
 * finished or cancelled.
 */
package app.support;

public interface TaskController {

    boolean isActive();

    boolean isSameTask(TaskController taskController);

    void clear();

    void pause();

    void resume();

    boolean isRunning();

    boolean isFinished();

    boolean isCancelled();
}
