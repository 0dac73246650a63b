/*
 * Adapter that shows each ThemeChoose in a list as an image row. The same list object is handed to
 * the superclass and kept in items, so getCount and getItem read exactly the entries the base
 * adapter holds. getView either reuses a recycled row or inflates theme_list_adapter. It then sets
 * only the image from the entry's resource id.
 */
package lantern.paperworld.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class LanternChooseListAdapter extends ArrayAdapter<ThemeChoose> {
    private Context context;
    private ArrayList<ThemeChoose> items;

    public LanternChooseListAdapter(Context context, ArrayList<ThemeChoose> values) {
        super(context, R.layout.theme_list_adapter, values);
        this.context = context;
        this.items = values;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ThemeChoose getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // The list passes a recycled row when one is free; inflating only when it is null avoids
        // building a new view for every scroll step.
        if (convertView == null) {
            rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.theme_list_adapter, parent, false);
        } else {
            rowView = convertView;
        }
        ImageView themeImage = (ImageView) rowView.findViewById(R.id.themeImage);
        // The image is the only per-row content set, so a recycled row always shows the correct
        // entry after this line.
        themeImage.setImageResource(this.items.get(position).getImageResId(this.context));
        return rowView;
    }
}
