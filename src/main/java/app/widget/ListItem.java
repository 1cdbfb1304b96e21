/*
 * Plain mutable holder for one list row; ListItemAdapter.getView reads each field directly when it
 * binds that row.
 */
package app.widget;

import android.graphics.Bitmap;

/**
 * One row of the menu's lists (shop goods, companions, equipment): the item's icon, its title,
 * the "E" mark of an equipped entry, a note, the price text, and the id of the item or owned entry.
 */
public class ListItem {
	public Bitmap icon;
	public String title;
	public String mark;
	public String note;
	public String priceText;
	public int id;
}
