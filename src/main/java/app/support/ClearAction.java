/*
 * Task that empties the renderer's texture collection and then sets its running flag to true.
 */
package app.support;

public final class ClearAction extends Task3 {
  public final SceneRenderer owner;

  public ClearAction(SceneRenderer sceneRenderer) {
    this.owner = sceneRenderer;
  }

  @Override
  public final void run() {
    this.owner.textures.clear();
    this.owner.running = true;
  }
}
