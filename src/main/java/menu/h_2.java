package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** A row for each item of a menu; while j is set, a row without an icon keeps the icon's space. */
public final class h_2 extends BaseAdapter {
    public final j_2 menu;
    public final LayoutInflater inflater;
    public final int itemLayout;
    public boolean j;

    public h_2(j_2 menu, LayoutInflater inflater, boolean overflowOnly, int itemLayout) {
        this.menu = menu;
        this.inflater = inflater;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return menu.items.size();
    }

    @Override
    public j_2.Item getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = inflater.inflate(itemLayout, parent, false);
        j_2.Item item = getItem(position);
        ((TextView) row.findViewById(android.R.id.title)).setText(item.title);
        ImageView icon = row.findViewById(android.R.id.icon);
        icon.setImageDrawable(item.icon);
        icon.setVisibility(item.icon != null ? View.VISIBLE : j ? View.INVISIBLE : View.GONE);
        return row;
    }
}
