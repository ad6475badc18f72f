package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** Makes and shows the popup of a submenu at an anchor. */
public final class n_2 implements m_2 {
    public final int styleAttr;
    public final Context context;
    public final j_2 menu;
    public final boolean overflowOnly;
    public View e;
    public boolean g;
    public o_2 h;
    public l_2 i;
    public m_2 j;

    public n_2(int styleAttr, Context context, View anchor, j_2 menu, boolean overflowOnly) {
        this.styleAttr = styleAttr;
        this.context = context;
        this.e = anchor;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
    }

    public boolean b() {
        return i != null && i.i();
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        l_2 popup = new StandardMenuPopup(styleAttr, context, e, menu, overflowOnly);
        popup.k(h);
        popup.o(g);
        popup.r(this);
        i = popup;
        if (useOffsets) {
            popup.q(x);
            popup.t(y);
            popup.h = new Rect(x, y, x, y);
        }
        popup.s(showTitle);
        popup.e();
    }

    @Override
    public void onDismiss() {
        i = null;
        if (j != null) j.onDismiss();
    }
}
