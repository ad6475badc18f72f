/*
 * Base of a menu shown in a popup list. It is a MenuPresenter, so a MenuBuilder can tell it about
 * closes and submenus, and it is the list's click listener, so a tapped row calls that item's
 * perform. Its static helpers measure how wide the list must be and decide whether rows keep space
 * for icons. epicenterBounds is set by MenuPopupHelper when it shows the popup at given offsets.
 */
package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class MenuPopup implements MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    public abstract void setGravity(int gravity);

    public abstract ListView getListView();

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void addMenu(MenuBuilder menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setAnchorView(View anchor);

    public abstract void setShowTitle(boolean showTitle);

    /**
     * Reuses one row view for every position and measures each row with unspecified specs. It
     * returns the widest row capped at maxWidth. For example, rows 120, 300 and 180 with maxWidth
     * 250 give 250, and an empty adapter gives 0. This relies on the adapter rebinding every field
     * of a reused row, as MenuAdapter does.
     */
    public static int measureIndividualMenuWidth(ListAdapter adapter, Context context, int maxWidth) {
        FrameLayout parent = new FrameLayout(context);
        View row = null;
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            row = adapter.getView(i, row, parent);
            row.measure(0, 0);
            width = Math.max(width, row.getMeasuredWidth());
        }
        return Math.min(width, maxWidth);
    }

    /**
     * True as soon as any one item has an icon, so an all-text menu gives false.
     */
    public static boolean shouldPreserveIconSpacing(MenuBuilder menu) {
        for (MenuBuilder.Item item : menu.items) if (item.icon != null) return true;
        return false;
    }

    /**
     * The position counts header rows. getItemAtPosition maps it past them, so with one header,
     * position 1 is the first item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MenuBuilder.Item) parent.getItemAtPosition(position)).perform();
    }
}
