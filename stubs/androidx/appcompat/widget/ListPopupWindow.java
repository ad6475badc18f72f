/* Stand-in for AppCompat's ListPopupWindow: a list in a popup window, dropped down from the anchor. */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class ListPopupWindow {
    public final PopupWindow window;
    public View anchor;
    public int gravity;
    public int width;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean verticalOffsetSet;
    public Rect epicenterBounds;
    public final Rect tempRect = new Rect();
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public DropDownListView list;
    public ListAdapter adapter;

    public ListPopupWindow(Context context, int defStyleAttr) {
        this.window = new PopupWindow(context, null, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (list != null) list.setAdapter(adapter);
    }

    public void show() {
        if (list == null) {
            list = new DropDownListView(anchor.getContext());
            list.setAdapter(adapter);
            list.setOnItemClickListener(itemClickListener);
            window.setContentView(list);
        }
        window.setEpicenterBounds(epicenterBounds);
        if (window.isShowing()) {
            window.update(anchor, horizontalOffset, verticalOffset, width, -1);
        } else {
            window.setWidth(width);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.showAsDropDown(anchor, horizontalOffset, verticalOffset, gravity);
        }
    }

    public void dismiss() {
        // Only the window is dismissed here, so the list and its content view stay for the next
        // show. AppCompat's dismiss also clears the content view and drops the list.
        window.dismiss();
    }
}
