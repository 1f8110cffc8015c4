/*
 * Holds toggle options, a selected index starting at -1, and visible and enabled flags.
 */
package app.support;

public final class SelectionState {
    public final ToggleGroup.ToggleOptions options = new ToggleGroup.ToggleOptions();
    public int selectedIndex = -1;
    public boolean isVisible;
    public boolean isEnabled;
}
