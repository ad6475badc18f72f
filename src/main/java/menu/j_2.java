package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** A menu: a header title l, its items, and the presenters that show it. */
public class j_2 {
    public CharSequence l;
    public final List<Item> items = new ArrayList<>();
    public final List<p_2> presenters = new ArrayList<>();
    public boolean closing;

    /** A menu item: a title, an optional icon, and a submenu or an action. */
    public final class Item {
        public CharSequence title;
        public final Drawable icon;
        public final Runnable action;
        public t_2 subMenu;

        Item(CharSequence title, Drawable icon, Runnable action) {
            this.title = title;
            this.icon = icon;
            this.action = action;
        }

        public void perform() {
            if (subMenu != null) {
                for (p_2 presenter : presenters) if (presenter.c(subMenu)) return;
            } else {
                if (action != null) action.run();
                c(true);
            }
        }
    }

    public final Item add(CharSequence title, Drawable icon, Runnable action) {
        Item item = new Item(title, icon, action);
        items.add(item);
        return item;
    }

    public final t_2 addSubMenu(CharSequence title) {
        t_2 subMenu = new t_2();
        subMenu.l = title;
        add(title, null, null).subMenu = subMenu;
        return subMenu;
    }

    public final void b(p_2 presenter, Context context) {
        presenters.add(presenter);
    }

    /** Tells each presenter that the menu closes; a close under way is not entered again. */
    public final void c(boolean closeAll) {
        if (closing) return;
        closing = true;
        for (p_2 presenter : presenters) presenter.a(this, closeAll);
        closing = false;
    }

    public final boolean hasVisibleItems() {
        return !items.isEmpty();
    }
}
