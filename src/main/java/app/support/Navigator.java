/*
 * Navigation contract. DefaultArgs.showMenu fills in the arguments chosen by mask, then calls
 * showMenu with hideMenuOptions set to false.
 */
package app.support;

public interface Navigator {
    final class DefaultArgs {
        public static void showMenu(Navigator mainNavigator, Integer preselectedMenu, String showDirection, int mask) {
            // Mask bit 2 nulls the preselected menu and bit 4 sets the "Main Menu" direction; a
            // mask of 6 does both.
            if ((mask & 2) != 0) {
                preselectedMenu = null;
            }
            if ((mask & 4) != 0) {
                showDirection = "Main Menu";
            }
            mainNavigator.showMenu(false, preselectedMenu, showDirection);
        }
    }

    void dismiss();

    void showMenu(boolean hideMenuOptions, Integer preselectedMenu, String showDirection);
}
