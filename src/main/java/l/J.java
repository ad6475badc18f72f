package l;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window as a drop-down under the anchor s, with gravity q, width k and
 * offsets l and m (n tells that m was set).
 */
public class J {
    public final PopupWindow C_3;
    public View s;
    public int q;
    public int k;
    public int l;
    public int m;
    public boolean n;
    public Rect A;
    public final Rect z = new Rect();
    public boolean B;
    public AdapterView.OnItemClickListener t;
    public L_2 j;
    public ListAdapter adapter;

    public J(Context context, int defStyleAttr) {
        this.C_3 = new PopupWindow(context, null, defStyleAttr);
    }

    public void a(ListAdapter adapter) {
        this.adapter = adapter;
        if (j != null) j.setAdapter(adapter);
    }

    public void e() {
        if (j == null) {
            j = new L_2(s.getContext());
            j.setAdapter(adapter);
            j.setOnItemClickListener(t);
            C_3.setContentView(j);
        }
        C_3.setEpicenterBounds(A);
        if (C_3.isShowing()) {
            C_3.update(s, l, m, k, -1);
        } else {
            C_3.setWidth(k);
            C_3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            C_3.showAsDropDown(s, l, m, q);
        }
    }

    public void dismiss() {
        C_3.dismiss();
    }
}
