package menu;

/** A presenter of a menu: told when the menu closes, its content changes or a submenu is picked. */
public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void updateMenuView();

    boolean flagActionItems();

    /** Told when a menu closes and when a submenu opens. */
    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        void onOpenSubMenu(MenuBuilder subMenu);
    }
}
