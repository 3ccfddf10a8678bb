/*
 * Adapts a list of chooser tabs to a grid, inflating item_tab_grid for each tile and painting it
 * from its TabBean. Item ids come from the tab rather than the position. A recycled view is
 * refilled, including its background, so no colour carries over from an earlier tab.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.R;
import com.drasavik.model.TabBean;

import java.util.List;

/**
 * Tiles of a home chooser dialog: each TabBean shows its icon, title and description on its colour.
 */
public class TabGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<TabBean> tabs;

    public TabGridAdapter(Context context, List<TabBean> tabs, String type) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Two tabs with the same id report the same item id.
        return tabs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tab_grid, parent, false);
        TabBean tab = tabs.get(position);
        // Color.parseColor accepts "#rrggbb" and "#aarrggbb", so "#1e88e5" gives an opaque blue. A
        // malformed string such as "#12345" throws IllegalArgumentException, which fails the whole
        // getView.
        view.setBackgroundColor(Color.parseColor(tab.getColor()));
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(tab.getIcon());
        ((TextView) view.findViewById(R.id.tab_title)).setText(tab.getTitle());
        ((TextView) view.findViewById(R.id.tab_description)).setText(tab.getDescription());
        return view;
    }
}
