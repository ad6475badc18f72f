/*
 * Gives a PopupWindow dismiss listener a name of its own in the menu code; MenuPopupHelper and the
 * test classes implement it.
 */
package menu;

import android.widget.PopupWindow;

public interface MenuDismissListener extends PopupWindow.OnDismissListener {
}
