/*
 * Contract for a material plugin: it supplies vertex and fragment shader parts and an insert
 * location, and has init and reset hooks.
 */
package app.support;

import org.rajawali3d.materials.Material;

public interface MaterialPlugin {
    VertexShaderPart getVertexPlugin();

    FragmentShaderPart getFragmentPlugin();

    Material.PluginInsertLocation getPluginInsertLocation();

    void init();

    void reset();
}
