/* Stand-in for AppCompat's MenuPopupWindow: the list popup of a menu. */
package androidx.appcompat.widget;

import android.content.Context;

public class MenuPopupWindow extends ListPopupWindow {
    public MenuPopupWindow(Context context, int defStyleAttr) {
        super(context, defStyleAttr);
    }
}
