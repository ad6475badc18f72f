package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** A popup that shows a menu; h is its epicenter. */
public abstract class l_2 implements p_2, AdapterView.OnItemClickListener {
    public Rect h;

    public abstract void p(int gravity);

    public abstract ListView j();

    public abstract void e();

    public abstract void dismiss();

    public abstract boolean i();

    public abstract void o(boolean forceShowIcon);

    public abstract void q(int x);

    public abstract void t(int y);

    public abstract void l(j_2 menu);

    public abstract void r(PopupWindow.OnDismissListener listener);

    public abstract void n(View anchor);

    public abstract void s(boolean showTitle);

    public static int m(ListAdapter adapter, Context context, int maxWidth) {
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

    public static boolean u(j_2 menu) {
        for (j_2.Item item : menu.items) if (item.icon != null) return true;
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((j_2.Item) parent.getItemAtPosition(position)).perform();
    }
}
