/*
 * Feeds the theme list view. Each row shows only the image that ThemeChoose resolves for its item,
 * and rows are either inflated from theme_list_adapter or reused.
 */
package lantern.paperworld.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

 public class ThemeListAdapter extends ArrayAdapter<ThemeChoose> {
	 	private Context context;
	 	private ArrayList<ThemeChoose> items;
	 
	 	/**
	 	 * Keeps the same list that is passed to the parent, so the count and the items both come
	 	 * from that list.
	 	 */
	 	public ThemeListAdapter(Context context, ArrayList<ThemeChoose> values) {        	
	 		super(context, R.layout.theme_list_adapter, values);
	 		this.context = context;
	 		this.items=values;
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
            View rowView = convertView;
            // A recycled row already holds the layout, so inflation happens only when none is
            // offered. The image is set every time, because a reused row still shows its previous
            // theme.
            if (convertView == null) {
            	// inflate the layout for the row
            	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            	// Passing false leaves the row unattached, because the list view adds it itself.
            	rowView = inflater.inflate(R.layout.theme_list_adapter, parent, false);
            	
            }
	 
	 		ImageView themeImage = (ImageView) rowView.findViewById(R.id.themeImage);
	 		themeImage.setImageResource(this.items.get(position).getImageResId(context));
	 
	 		return rowView;
	 	}
	 }
