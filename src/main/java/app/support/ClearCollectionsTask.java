/*
 * Task that, when run, empties the renderer's resize, touch and update listener collections,
 * dropping every registered listener in one step.
 */
package app.support;

public final class ClearCollectionsTask extends Task3 {

    public final SceneRenderer renderer;

    public ClearCollectionsTask(SceneRenderer sceneRenderer) {
        this.renderer = sceneRenderer;
    }

    @Override
    public final void run() {
        this.renderer.resizeListeners.clear();
        this.renderer.touchListeners.clear();
        this.renderer.updateListeners.clear();
    }
}
