/*
 * Binds ListItem objects to rows that are built in code rather than from a layout resource, which
 * is why the super constructor gets resource id 0.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adapter of the menu's list views. Each row shows the icon, the title, the mark, the note and the
 * price of its ListItem side by side.
 */
public class ListItemAdapter extends ArrayAdapter<ListItem> {

	public ListItemAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		// A recycled view is reused only when it is a LinearLayout. Children are read back by
		// index, so the build order here (the image, then four texts) must match indexes 0 to 4
		// used below.
		if (convertView instanceof LinearLayout) {
			row = (LinearLayout) convertView;
		} else {
			row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.addView(new ImageView(getContext()));
			for (int i = 0; i < 4; i++) {
				TextView text = new TextView(getContext());
				text.setPadding(8, 0, 8, 0);
				row.addView(text);
			}
		}
		ListItem item = getItem(position);
		((ImageView) row.getChildAt(0)).setImageBitmap(item.icon);
		((TextView) row.getChildAt(1)).setText(item.title);
		((TextView) row.getChildAt(2)).setText(item.mark);
		((TextView) row.getChildAt(3)).setText(item.note);
		((TextView) row.getChildAt(4)).setText(item.priceText);
		return row;
	}
}
