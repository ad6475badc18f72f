package menu;

import android.widget.PopupWindow;

/** Told when a menu popup is dismissed. */
public interface MenuDismissListener extends PopupWindow.OnDismissListener {
}
