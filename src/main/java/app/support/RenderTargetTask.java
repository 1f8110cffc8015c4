/*
 * Render task that, each time render runs, asks the renderer's texture manager to update the
 * stored render target texture, passing false as the flag.
 */
package app.support;

import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.RenderTargetTexture;

public final class RenderTargetTask extends Task3 {
    public final SceneRenderer renderer;
    public final ATexture texture;

    public RenderTargetTask(SceneRenderer renderer, RenderTargetTexture texture) {
        super();
        this.renderer = renderer;
        this.texture = texture;
    }

    @Override
    public final void render() {
        this.renderer.textureManager.updateTexture(this.texture, false);
    }
}
