/*
 * Shows a menu as a modal dropdown list anchored to a view, and registers itself as a presenter of
 * that menu when it is constructed. show() connects layout and attach listeners to the anchor and
 * measures the list width once. It then shows the popup twice: first to create the list, then
 * again after an optional disabled title header and the adapter are added. When the window is
 * dismissed, onDismiss marks the object dismissed, closes the menu, removes the anchor listeners
 * and tells the dismiss listener. Nothing in this class clears that flag, so a dismissed instance
 * cannot be shown again. Choosing a submenu opens a separate MenuPopupHelper at the same anchor
 * and hands the dismiss listener over to it.
 */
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

import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.MenuPopupWindow;

public final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final Context context;
    public final MenuBuilder menu;
    public final MenuAdapter adapter;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final MenuPopupWindow popup;
    /**
     * The larger of half the display width and a dimension resource. On a display 1080 pixels
     * wide, half is 540, so the cap is 540 unless the resource is larger.
     */
    public final int popupMaxWidth;
    public MenuDismissListener dismissListener;
    public boolean dismissed;
    /**
     * The anchor captured when show() runs. This is the anchor that onDismiss and submenus use,
     * while anchor holds whatever setAnchorView last set.
     */
    public View anchorView;
    public View anchor;
    public Callback callback;
    /**
     * Non-null while a global layout listener is registered. show() checks it so it does not add
     * the listener a second time.
     */
    public ViewTreeObserver treeObserver;
    public boolean widthMeasured;
    public boolean showTitle;
    public int gravity;
    public int menuWidth;

    public final AnchorLayoutListener layoutListener = new AnchorLayoutListener(this);
    public final AnchorAttachListener attachListener = new AnchorAttachListener(this);

    public StandardMenuPopup(int defStyleAttr, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        this.gravity = 0;
        this.context = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        this.adapter = new MenuAdapter(menu,
                LayoutInflater.from(context),
                overflowOnly, 2131427347);
        this.popupStyleAttr = defStyleAttr;
        Resources res = context.getResources();
        this.popupMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(2131099671));
        this.anchor = anchor;
        this.popup = new MenuPopupWindow(context, defStyleAttr);
        // Registration lets the menu call back into onCloseMenu and updateMenuView.
        menu.addMenuPresenter(this, context);
    }

    @Override
    public final void onCloseMenu(MenuBuilder closedMenu, boolean allMenusAreClosing) {
        // Closing any other menu is ignored. For this menu the popup is dismissed before the
        // callback is told.
        if (closedMenu == this.menu) {
            this.dismiss();
            Callback callback = this.callback;
            if (callback != null) callback.onCloseMenu(closedMenu, allMenusAreClosing);
        }
    }

    @Override
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final ListView getListView() {
        return this.popup.list;
    }

    @Override
    public final void show() {
        // Calling show() while the popup is already showing does nothing.
        if (!this.isShowing()) {
            if (this.dismissed || this.anchor == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            this.anchorView = this.anchor;
            ListPopupWindow popup = this.popup;
            popup.window.setOnDismissListener(this);
            popup.itemClickListener = this;
            popup.modal = true;
            popup.window.setFocusable(true);
            View anchorView = this.anchorView;
            boolean addLayoutListener = this.treeObserver == null;
            this.treeObserver = anchorView.getViewTreeObserver();
            if (addLayoutListener) this.treeObserver.addOnGlobalLayoutListener(this.layoutListener);
            anchorView.addOnAttachStateChangeListener(this.attachListener);
            popup.anchor = anchorView;
            popup.gravity = this.gravity;
            // Width is measured once and cached. updateMenuView() clears the flag so the next show
            // measures again.
            if (!this.widthMeasured) {
                this.menuWidth = measureIndividualMenuWidth(this.adapter, this.context, this.popupMaxWidth);
                this.widthMeasured = true;
            }
            Drawable background = popup.window.getBackground();
            if (background != null) {
                Rect bgPadding = popup.tempRect;
                background.getPadding(bgPadding);
                // The background's padding widens the window. With 8 pixels of padding on the left
                // and on the right and a menuWidth of 200, the window width is 216.
                popup.width = bgPadding.right + bgPadding.left + this.menuWidth;
            } else popup.width = this.menuWidth;
            // The popup is focusable but takes no soft-keyboard input, so it does not push or
            // resize around the input method.
            popup.window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            Rect epicenterBounds = this.epicenterBounds;
            // The popup gets its own copy of the epicenter rect, so later changes to epicenterBounds
            // do not reach it.
            popup.epicenterBounds = epicenterBounds != null ? new Rect(epicenterBounds) : null;
            // This first call comes before the list is read and before the header is added. The
            // header is added before the adapter is set, and the second call shows the popup with
            // that adapter.
            popup.show();
            DropDownListView listView = popup.list;
            // Key events on the list reach onKey, so a MENU key release closes the popup.
            listView.setOnKeyListener(this);
            // Adds the menu's header title as a disabled list header.
            if (this.showTitle) {
                if (this.menu.headerTitle != null) {
                    FrameLayout title = (FrameLayout) LayoutInflater.from(this.context).inflate(2131427346, listView, false);
                    TextView titleView = title.findViewById(android.R.id.title);
                    if (titleView != null)
                        titleView.setText(this.menu.headerTitle);
                    title.setEnabled(false);
                    listView.addHeaderView(title, null, false);
                }
            }
            popup.setAdapter(this.adapter);
            popup.show();
        }
    }

    @Override
    public final void dismiss() {
        // Does nothing when the popup is not showing. A real dismissal reaches onDismiss through
        // the window's dismiss listener set in show().
        if (this.isShowing()) this.popup.dismiss();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent evt) {
        // Only the release of the MENU key is consumed. Every other key, and the MENU key press,
        // is passed on.
        if (evt.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            this.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isShowing() {
        // Once dismissed, this reports false even if the window itself still reports showing.
        return !this.dismissed && this.popup.window.isShowing();
    }

    @Override
    public final void onDismiss() {
        this.dismissed = true;
        // Closes the whole menu so that its other presenters see the popup as gone.
        this.menu.close(true);
        ViewTreeObserver vto = this.treeObserver;
        if (vto != null) {
            // A dead observer cannot remove listeners, so a fresh one is taken from the anchor.
            // This assumes show() ran and set anchorView.
            if (!vto.isAlive()) this.treeObserver = this.anchorView.getViewTreeObserver();
            this.treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
            this.treeObserver = null;
        }
        // Like the observer above, this relies on show() having set anchorView. The attach
        // listener is removed on every dismissal.
        this.anchorView.removeOnAttachStateChangeListener(this.attachListener);
        MenuDismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public final void updateMenuView() {
        // Clearing the flag makes the next show() measure again, because items may have changed
        // size.
        this.widthMeasured = false;
        MenuAdapter adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void setForceShowIcon(boolean show) {
        this.adapter.forceShowIcon = show;
    }

    @Override
    public final void setHorizontalOffset(int x) {
        this.popup.horizontalOffset = x;
    }

    @Override
    public final void setVerticalOffset(int y) {
        // The flag marks the vertical offset as set. onSubMenuSelected() uses 0 until
        // setVerticalOffset() has been called.
        this.popup.verticalOffset = y;
        this.popup.verticalOffsetSet = true;
    }

    @Override
    public final void addMenu(MenuBuilder menu) {
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The listener must be a MenuDismissListener, or the cast throws ClassCastException.
        this.dismissListener = (MenuDismissListener) listener;
    }

    @Override
    public final void setAnchorView(View anchorView) {
        this.anchor = anchorView;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            // The submenu popup uses the same style attribute and anchor, and the same overflow
            // setting, as this popup.
            MenuPopupHelper popup = new MenuPopupHelper(this.popupStyleAttr, this.context, this.anchorView, subMenu, this.overflowOnly);
            Callback callback = this.callback;
            popup.presenterCallback = callback;
            MenuPresenter presenter = popup.popup;
            if (presenter != null) presenter.setCallback(callback);
            // The icon setting comes from the submenu's own items, so the submenu keeps icon
            // spacing when its items need it.
            boolean forceShowIcon = shouldPreserveIconSpacing(subMenu);
            popup.forceShowIcon = forceShowIcon;
            MenuPopup subMenuPopup = popup.popup;
            if (subMenuPopup != null) subMenuPopup.setForceShowIcon(forceShowIcon);
            popup.onDismissListener = this.dismissListener;
            // Handing the listener over means this popup's own onDismiss, which runs when this
            // menu is closed, no longer calls it.
            this.dismissListener = null;
            this.menu.close(false);
            ListPopupWindow menuPopup = this.popup;
            int horizontalOffset = menuPopup.horizontalOffset;
            int verticalOffset = !menuPopup.verticalOffsetSet ? 0 : menuPopup.verticalOffset;
            // A right-aligned popup is shifted by the anchor's width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
                horizontalOffset += this.anchor.getWidth();
            // Returns false without notifying the callback when the submenu popup is not showing
            // and it has no anchor.
            if (!popup.isShowing()) {
                if (popup.anchorView == null) return false;
                popup.showPopup(horizontalOffset, verticalOffset, true, true);
            }
            // Only reached when the submenu is showing, either already or after showPopup(). It
            // lets the callback track the open submenu.
            if (callback != null)
                callback.onOpenSubMenu(subMenu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        // This presenter never moves items into action slots.
        return false;
    }
}
