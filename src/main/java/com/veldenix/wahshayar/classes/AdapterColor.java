/*
 * Backs a grid with one square swatch per color integer in the array it is given. getView reuses a
 * recycled row when one is offered and otherwise inflates the swatch layout. It then paints the
 * color, stores it as the view tag and sizes the swatch from the current screen width, read
 * through the activity's window manager. getItem and getItemId return null and 0 for every
 * position.
 */
package com.veldenix.wahshayar.classes;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldenix.wahshayar.R;

/** Provides color swatch views for a palette grid. */
public class AdapterColor extends BaseAdapter {

    Activity context;
    private LayoutInflater inflater;
    private int[] items;

    public AdapterColor(Activity context, int[] obj) {
        this.context = context;
        items = obj;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One position per array entry, so positions index straight into items.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.row_color_platte, null);
        }
        ImageView ivColor = (ImageView) view.findViewById(R.id.itmcolor);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ivColor.setBackgroundColor(items[position]);
        } else {
            // On API 16 and later any existing background drawable is cleared before the plain
            // color is set.
            ivColor.setBackground(null);
            ivColor.setBackgroundColor(items[position]);
        }
        // The tag holds the color as signed decimal text, e.g. opaque red 0xFFFF0000 is stored as
        // "-65536".
        ivColor.setTag(items[position] + "");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        ViewGroup.LayoutParams params = ivColor.getLayoutParams();

        // The square size is applied only when the swatch already has layout params from its
        // layout.
        if (params != null) {
            // Each swatch is a square a seventh of the screen width, e.g. 1080 px wide gives 154 px.
            params.width = displaymetrics.widthPixels / 7;
            params.height = displaymetrics.widthPixels / 7;
        }

        return view;
    }
}
