/*
 * Holds a menu as an ordered list of items plus the presenters that display it. Picking an item
 * goes through Item.perform: a submenu item is offered to the presenters, and any other item runs
 * its action and then closes the menu. close passes the close to every presenter under a reentry
 * guard, because a presenter reacting to the close may call close again.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public CharSequence headerTitle;
    public final List<Item> items = new ArrayList<>();
    public final List<MenuPresenter> presenters = new ArrayList<>();
    /**
     * Set only while close runs its loop, so that a close reached again from inside a presenter
     * returns at once.
     */
    public boolean closing;

    public final class Item {
        public CharSequence title;
        public final Drawable icon;
        public final Runnable action;
        public SubMenuBuilder subMenu;

        Item(CharSequence title, Drawable icon, Runnable action) {
            this.title = title;
            this.icon = icon;
            this.action = action;
        }

        /**
         * A submenu item asks the presenters in order and stops at the first that accepts it; if
         * none accepts, nothing happens and the menu stays open. Any other item runs its action,
         * if it has one, and then closes every menu with closeAll set to true.
         */
        public void perform() {
            if (subMenu != null) {
                for (MenuPresenter presenter : presenters) if (presenter.onSubMenuSelected(subMenu)) return;
            } else {
                if (action != null) action.run();
                close(true);
            }
        }
    }

    public final Item add(CharSequence title, Drawable icon, Runnable action) {
        Item item = new Item(title, icon, action);
        items.add(item);
        return item;
    }

    /**
     * The submenu's header takes the same title as the row that opens it. The row gets no icon and
     * no action, so perform always takes its submenu branch.
     */
    public final SubMenuBuilder addSubMenu(CharSequence title) {
        SubMenuBuilder subMenu = new SubMenuBuilder();
        subMenu.headerTitle = title;
        add(title, null, null).subMenu = subMenu;
        return subMenu;
    }

    public final void addMenuPresenter(MenuPresenter presenter, Context context) {
        presenters.add(presenter);
    }

    /** Tells each presenter that the menu closes; a close under way is not entered again. */
    public final void close(boolean closeAll) {
        if (closing) return;
        closing = true;
        for (MenuPresenter presenter : presenters) presenter.onCloseMenu(this, closeAll);
        closing = false;
    }

    /**
     * Every added item counts, because items carry no visibility flag.
     */
    public final boolean hasVisibleItems() {
        return !items.isEmpty();
    }
}
