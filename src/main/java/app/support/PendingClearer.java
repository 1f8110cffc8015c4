/*
 * A task whose clearPending empties the reloadables collection of the renderer passed to its
 * constructor.
 */
package app.support;

public final class PendingClearer extends SimpleTask
{
    public final SceneRenderer owner;

    public PendingClearer( SceneRenderer sceneRender)
    {
        this.owner = sceneRender;
    }

    @Override
    public final void clearPending()
    {
        this.owner.reloadables.clear();
    }
}
