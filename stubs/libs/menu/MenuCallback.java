// Stand-in for appcompat's MenuBuilder.Callback (restricted to the library).
package menu;

import android.view.MenuItem;

/**
 * Told when an item of a menu is chosen and when the menu's mode changes.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
