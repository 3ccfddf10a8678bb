/*
 * Adapts a plain list of home menu entries to a grid, inflating item_menu_grid for each tile and
 * filling its icon and name from a MenuTabBean. Positions index the caller's list directly, so
 * changes to that list show after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.R;
import com.drasavik.model.MenuTabBean;

import java.util.List;

/**
 * Tiles of a home menu grid: each MenuTabBean shows its icon over its name.
 */
public class MenuGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Raw list: every element must be a MenuTabBean, or getItemId and getView throw
     * ClassCastException at that position.
     */
    private final List items;

    public MenuGridAdapter(Context context, List items, String type) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's own id, not its position, so ids stay the same when the list is
        // reordered.
        return ((MenuTabBean) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_menu_grid, parent, false);
        MenuTabBean item = (MenuTabBean) items.get(position);
        ((ImageView) view.findViewById(R.id.menu_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.menu_name)).setText(item.getName());
        return view;
    }
}
