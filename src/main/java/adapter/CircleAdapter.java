package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasavik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.CircleItem;

/**
 * Circles of the circle grid. It shows the list it is given and filters that same list in place,
 * so a grid position always indexes the caller's list.
 */
public class CircleAdapter extends BaseAdapter {

    private final Context context;
    private final List<CircleItem> circles;
    private final List<CircleItem> allCircles;
    private final String selectedCode;

    public CircleAdapter(Context context, List<CircleItem> circles, String selectedCode) {
        this.context = context;
        this.circles = circles;
        this.allCircles = new ArrayList<>(circles);
        this.selectedCode = selectedCode;
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        CircleItem circle = circles.get(position);
        ((TextView) view.findViewById(R.id.circle_title)).setText(circle.getTitle());
        view.setSelected(circle.getCode() != null && circle.getCode().equals(selectedCode));
        return view;
    }

    /** Keeps the circles whose title contains the lower-case text; an empty text keeps them all. */
    public void filter(String text) {
        circles.clear();
        for (CircleItem circle : allCircles) {
            if (circle.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                circles.add(circle);
            }
        }
        notifyDataSetChanged();
    }
}
