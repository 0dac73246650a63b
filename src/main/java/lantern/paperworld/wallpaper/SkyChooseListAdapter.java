/*
 * Adapter that shows each ThemeChoose as a row with only its thumbnail image. It keeps its own
 * reference to the list it is given and answers getCount and getItem from that list. getView
 * reuses a recycled row when the list hands one back, and otherwise inflates the row layout.
 */
package lantern.paperworld.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class SkyChooseListAdapter extends ArrayAdapter<ThemeChoose> {
    private Context context;
    private ArrayList<ThemeChoose> items;

    public SkyChooseListAdapter(Context context, ArrayList<ThemeChoose> values)
    {
        super(context, R.layout.theme_list_adapter, values);
        this.context = context;
        // getCount, getItem and getView read this list rather than the superclass's storage.
        this.items = values;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public ThemeChoose getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        if (convertView == null) {
            LayoutInflater theInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false with the parent uses the parent for layout parameters but leaves
            // attaching the row to the ListView.
            rowView = theInflater.inflate(R.layout.theme_list_adapter, parent, false);
        } else {
            rowView = convertView;
        }

        ImageView themeImage = (ImageView) rowView.findViewById(R.id.themeImage);
        // The image resource id comes from the item itself, resolved through the context.
        themeImage.setImageResource(items.get(position).getImageResId(context));

        return rowView;
    }
    
    
}
