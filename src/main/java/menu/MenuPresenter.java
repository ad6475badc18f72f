/*
 * The contract between a MenuBuilder and whatever displays it. The builder calls onCloseMenu on
 * every presenter when it closes, and onSubMenuSelected on each in turn until one accepts. A
 * presenter passes closes and opened submenus up through its Callback.
 */
package menu;

public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void updateMenuView();

    boolean flagActionItems();

    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        void onOpenSubMenu(MenuBuilder subMenu);
    }
}
