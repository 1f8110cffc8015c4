/*
 * A Task3 whose run empties the cameras collection of the SceneRenderer given at construction.
 */
package app.support;

public final class QueueClearTask extends Task3 {
    public final SceneRenderer owner;

    public QueueClearTask(SceneRenderer renderer) {
        this.owner = renderer;
    }

    @Override // app.support.Task3
    public final void run() {
        this.owner.cameras.clear();
    }
}
