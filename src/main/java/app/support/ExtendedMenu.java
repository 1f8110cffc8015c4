package app.support;

import android.view.Menu;

/**
 * Adds no members to Menu; it serves only as a distinct type.
 */
public interface ExtendedMenu extends Menu {
}
