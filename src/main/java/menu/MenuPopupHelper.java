/*
 * Builds a new StandardMenuPopup on each showPopup call, passes the helper's callback, icon
 * setting and anchor into it, and keeps it as the current popup. The helper is that popup's
 * dismiss listener. onDismiss therefore clears the current popup before forwarding to the helper's
 * own onDismissListener, and isShowing is false from then on.
 */
package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public final class MenuPopupHelper implements MenuDismissListener {
    public final int styleAttr;
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public View anchorView;
    public boolean forceShowIcon;
    public MenuPresenter.Callback presenterCallback;
    public MenuPopup popup;
    public MenuDismissListener onDismissListener;

    public MenuPopupHelper(int styleAttr, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        this.styleAttr = styleAttr;
        this.context = context;
        this.anchorView = anchor;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        MenuPopup popup = new StandardMenuPopup(styleAttr, context, anchorView, menu, overflowOnly);
        popup.setCallback(presenterCallback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setOnDismissListener(this);
        this.popup = popup;
        // With offsets, the epicenter is a zero-size rectangle at the point: x 40 and y 12 give
        // Rect(40, 12, 40, 12). Without offsets, neither the offsets nor the epicenter are
        // touched.
        if (useOffsets) {
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            popup.epicenterBounds = new Rect(x, y, x, y);
        }
        popup.setShowTitle(showTitle);
        popup.show();
    }

    @Override
    public void onDismiss() {
        // Cleared first, so the forwarded listener already sees isShowing as false.
        popup = null;
        if (onDismissListener != null) onDismissListener.onDismiss();
    }
}
