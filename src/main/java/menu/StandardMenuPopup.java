package menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import l.J;
import l.L_2;
import l.M_2;

/**
 * Popup for one menu anchored to a view. A dismissed instance cannot be shown again, because
 * nothing resets the dismissed flag.
 */
public final class StandardMenuPopup extends l_2 implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final Context context;
    public final j_2 menu;
    public final h_2 adapter;
    public final boolean forceShowIcon;
    public final int popupStyleAttr;
    public final M_2 popup;
    public final int popupMaxWidth;
    public m_2 dismissListener;
    public boolean dismissed;
    public View anchorView;
    public View anchor;
    public o_2 callback;
    public ViewTreeObserver treeObserver;
    public boolean widthMeasured;
    public boolean overflowOnly;
    public int gravity;
    public int menuWidth;

    public final c_2 layoutListener = new c_2(this, 1);
    public final d_2 attachListener = new d_2(this, 1);

    /**
     * The popup's width is capped at half the screen width, unless the dimension resource is
     * larger. On a 1080px-wide screen with a 320px dimension the cap is 540px.
     */
    public StandardMenuPopup(int defStyleAttr, Context context, View anchor, j_2 menu, boolean overflowOnly) {
        this.gravity = 0;
        this.context = context;
        this.menu = menu;
        this.forceShowIcon = overflowOnly;
        this.adapter = new h_2(menu,
                LayoutInflater.from(context),
                overflowOnly, 2131427347);
        this.popupStyleAttr = defStyleAttr;
        Resources res = context.getResources();
        this.popupMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(2131099671));
        this.anchor = anchor;
        this.popup = new M_2(context, defStyleAttr);
        menu.b(this, context);
    }

    @Override
    public final void a(j_2 closedMenu, boolean allMenusAreClosing) {
        if (closedMenu == this.menu) {
            this.dismiss();
            o_2 callback = this.callback;
            if (callback != null) callback.a(closedMenu, allMenusAreClosing);
        }
    }

    @Override
    public final void p(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public final void k(o_2 callback) {
        this.callback = callback;
    }

    @Override
    public final ListView j() {
        return this.popup.j;
    }

    @Override
    public final void e() {
        // Does nothing if the popup is already showing.
        if (!this.i()) {
            // Showing after a dismissal, or without an anchor, throws.
            if (this.dismissed || this.anchor == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            this.anchorView = this.anchor;
            J popup = this.popup;
            popup.C_3.setOnDismissListener(this);
            popup.t = this;
            popup.B = true;
            popup.C_3.setFocusable(true);
            ViewTreeObserver vto = this.treeObserver;
            View anchorView = this.anchorView;
            // The layout listener is added only when no observer was held yet, so repeated shows
            // register it once. The observer reference is still refreshed from the current anchor.
            boolean temp = vto == null;
            vto = anchorView.getViewTreeObserver();
            this.treeObserver = vto;
            if (temp) vto.addOnGlobalLayoutListener(this.layoutListener);
            anchorView.addOnAttachStateChangeListener(this.attachListener);
            popup.s = anchorView;
            popup.q = this.gravity;
            // Width is measured once and cached. h() clears the flag so the next show measures
            // again.
            if (!this.widthMeasured) {
                this.menuWidth = l_2.m(this.adapter, this.context, this.popupMaxWidth);
                this.widthMeasured = true;
            }
            int menuWidth = this.menuWidth;
            Drawable background = popup.C_3.getBackground();
            if (background != null) {
                Rect bgPadding = popup.z;
                background.getPadding(bgPadding);
                // The background padding is added to the content width. A 300px menu with 8px left
                // and right padding gives a 316px popup.
                popup.k = bgPadding.right + bgPadding.left + menuWidth;
            } else popup.k = menuWidth;
            // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
            popup.C_3.setInputMethodMode(2);
            Rect epicenterBounds = this.h;
            // The popup gets its own copy of the epicenter rect, so later changes to h do not
            // reach it.
            popup.A = epicenterBounds != null ? new Rect(epicenterBounds) : null;
            // This first call comes before popup.j is read and before the header is added. The
            // header is added before the adapter is set, and the second call shows the popup with
            // that adapter.
            popup.e();
            L_2 listView = popup.j;
            listView.setOnKeyListener(this);
            // Adds the menu's header title as a disabled list header.
            if (this.overflowOnly) {
                j_2 menu = this.menu;
                if (menu.l != null) {
                    Context context = this.context;
                    FrameLayout title = (FrameLayout) LayoutInflater.from(context).inflate(2131427346, listView, false);
                    TextView titleView = title.findViewById(android.R.id.title);
                    if (titleView != null)
                        titleView.setText(menu.l);
                    title.setEnabled(false);
                    listView.addHeaderView(title, null, false);
                }
            }
            popup.a(this.adapter);
            popup.e();
        }
    }

    @Override
    public final void dismiss() {
        if (this.i()) this.popup.dismiss();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent evt) {
        if (evt.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            this.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final boolean i() {
        // Returns false after onDismiss, even if the window still reports showing.
        return !this.dismissed && this.popup.C_3.isShowing();
    }

    @Override
    public final void onDismiss() {
        this.dismissed = true;
        this.menu.c(true);
        ViewTreeObserver vto = this.treeObserver;
        if (vto != null) {
            // A dead observer cannot remove listeners, so a fresh one is taken from the anchor.
            // This assumes e() ran and set anchorView.
            if (!vto.isAlive()) this.treeObserver = this.anchorView.getViewTreeObserver();
            this.treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            this.treeObserver = null;
        }
        this.anchorView.removeOnAttachStateChangeListener(this.attachListener);
        m_2 dismissListener = this.dismissListener;
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public final void h() {
        this.widthMeasured = false;
        h_2 adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void o(boolean show) {
        this.adapter.j = show;
    }

    @Override
    public final void q(int x) {
        this.popup.l = x;
    }

    @Override
    public final void t(int y) {
        J popup = this.popup;
        // The flag marks the vertical offset as set. c() uses 0 until t() has been called.
        popup.m = y;
        popup.n = true;
    }

    @Override
    public final void l(j_2 menu) {
    }

    @Override
    public final void r(PopupWindow.OnDismissListener listener) {
        // The listener must be an m_2, or the cast throws ClassCastException.
        this.dismissListener = (m_2) listener;
    }

    @Override
    public final void n(View anchorView) {
        this.anchor = anchorView;
    }

    @Override
    public final void s(boolean overflowOnly) {
        this.overflowOnly = overflowOnly;
    }

    @Override
    public final boolean c(t_2 subMenu) {
        if (subMenu.hasVisibleItems()) {
            n_2 popup = new n_2(this.popupStyleAttr, this.context, this.anchorView, subMenu, this.forceShowIcon);
            o_2 callback = this.callback;
            popup.h = callback;
            p_2 popupData = popup.i;
            if (popupData != null) popupData.k(callback);
            boolean forceShowIcon = l_2.u(subMenu);
            popup.g = forceShowIcon;
            l_2 data = popup.i;
            if (data != null) data.o(forceShowIcon);
            // The dismiss listener moves to the submenu popup and is cleared here, so only the
            // submenu's dismissal reports it.
            popup.j = this.dismissListener;
            this.dismissListener = null;
            this.menu.c(false);
            J menuPopup = this.popup;
            int horizontalOffset = menuPopup.l;
            int verticalOffset = !menuPopup.n ? 0 : menuPopup.m;
            // 5 is Gravity.RIGHT. A right-aligned popup is shifted by the anchor's width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == 5)
                horizontalOffset += this.anchor.getWidth();
            // Returns false without notifying the callback when the submenu popup is not showing
            // and popup.e is null.
            if (!popup.b()) {
                if (popup.e == null) return false;
                popup.d(horizontalOffset, verticalOffset, true, true);
            }
            o_2 callback2 = this.callback;
            if (callback2 != null)
                callback2.j(subMenu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean g() {
        return false;
    }
}
