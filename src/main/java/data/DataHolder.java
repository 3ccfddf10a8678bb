package data;

import java.util.ArrayList;
import java.util.List;

import model.CircleItem;

/**
 * Lists shared between screens: the circles parsed for circle selection.
 */
public final class DataHolder {

    private DataHolder() {
    }

    public static final List<CircleItem> circles = new ArrayList<>();
}
