/*
 * Binds the items of a MenuBuilder to rows inflated from the given layout. The title and icon are
 * looked up by android.R.id.title and android.R.id.icon, so the layout must hold both.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** A row for each item of a menu; while forceShowIcon is set, a row without an icon keeps the icon's space. */
public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;
    public final int itemLayout;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly, int itemLayout) {
        this.menu = menu;
        this.inflater = inflater;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        // Counts only the menu's items, so any header row comes from the list view and not from
        // this adapter.
        return menu.items.size();
    }

    @Override
    public MenuBuilder.Item getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is, so every field below is set again to keep a former
        // item's title or icon from staying.
        if (row == null) row = inflater.inflate(itemLayout, parent, false);
        MenuBuilder.Item item = getItem(position);
        ((TextView) row.findViewById(android.R.id.title)).setText(item.title);
        ImageView icon = row.findViewById(android.R.id.icon);
        icon.setImageDrawable(item.icon);
        // GONE frees the icon's width and INVISIBLE keeps it, so titles line up. For example, an
        // item without an icon gives INVISIBLE while forceShowIcon is true and GONE while it is
        // false.
        icon.setVisibility(item.icon != null ? View.VISIBLE : forceShowIcon ? View.INVISIBLE : View.GONE);
        return row;
    }
}
