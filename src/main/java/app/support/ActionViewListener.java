/*
 * Callback pair fired when an action view collapses or expands.
 */
package app.support;

@Deprecated
public interface ActionViewListener {
    public void onActionViewCollapsed();

    public void onActionViewExpanded();
}
