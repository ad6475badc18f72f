package menu;

import android.widget.PopupWindow;

/** Told when a menu popup is dismissed. */
public interface m_2 extends PopupWindow.OnDismissListener {
}
