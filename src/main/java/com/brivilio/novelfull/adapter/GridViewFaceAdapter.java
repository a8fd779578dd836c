/*
 * Serves a fixed array of 100 face drawables to a grid, one recycled ImageView per cell. getItem
 * and getItemId both return the drawable id at a position. getView tags each cell with a code
 * formatted from its position, so a click handler can take the image id from the adapter and the
 * code from the view.
 */
package com.brivilio.novelfull.adapter;

import java.util.Locale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivilio.novelfull.R;

/**
 * Grid of the face pictures f000..f099. getItemId gives a face's drawable id, and each cell's tag
 * is the face's text code ("[f000]"), which the picture stands for in the message text.
 */
public class GridViewFaceAdapter extends BaseAdapter {
	/**
	 * Array index equals face number: position 37 holds R.drawable.f037, so the tag built from the
	 * position matches the picture.
	 */
	private static final int[] FACES = {
			R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003, R.drawable.f004, R.drawable.f005, R.drawable.f006, R.drawable.f007, R.drawable.f008, R.drawable.f009,
			R.drawable.f010, R.drawable.f011, R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015, R.drawable.f016, R.drawable.f017, R.drawable.f018, R.drawable.f019,
			R.drawable.f020, R.drawable.f021, R.drawable.f022, R.drawable.f023, R.drawable.f024, R.drawable.f025, R.drawable.f026, R.drawable.f027, R.drawable.f028, R.drawable.f029,
			R.drawable.f030, R.drawable.f031, R.drawable.f032, R.drawable.f033, R.drawable.f034, R.drawable.f035, R.drawable.f036, R.drawable.f037, R.drawable.f038, R.drawable.f039,
			R.drawable.f040, R.drawable.f041, R.drawable.f042, R.drawable.f043, R.drawable.f044, R.drawable.f045, R.drawable.f046, R.drawable.f047, R.drawable.f048, R.drawable.f049,
			R.drawable.f050, R.drawable.f051, R.drawable.f052, R.drawable.f053, R.drawable.f054, R.drawable.f055, R.drawable.f056, R.drawable.f057, R.drawable.f058, R.drawable.f059,
			R.drawable.f060, R.drawable.f061, R.drawable.f062, R.drawable.f063, R.drawable.f064, R.drawable.f065, R.drawable.f066, R.drawable.f067, R.drawable.f068, R.drawable.f069,
			R.drawable.f070, R.drawable.f071, R.drawable.f072, R.drawable.f073, R.drawable.f074, R.drawable.f075, R.drawable.f076, R.drawable.f077, R.drawable.f078, R.drawable.f079,
			R.drawable.f080, R.drawable.f081, R.drawable.f082, R.drawable.f083, R.drawable.f084, R.drawable.f085, R.drawable.f086, R.drawable.f087, R.drawable.f088, R.drawable.f089,
			R.drawable.f090, R.drawable.f091, R.drawable.f092, R.drawable.f093, R.drawable.f094, R.drawable.f095, R.drawable.f096, R.drawable.f097, R.drawable.f098, R.drawable.f099,
	};
	/**
	 * Only used to create new ImageViews.
	 */
	private Context mContext;

	public GridViewFaceAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return FACES.length;
	}

	@Override
	public Object getItem(int position) {
		return FACES[position];
	}

	@Override
	public long getItemId(int position) {
		// The drawable id (an int) is widened to long; it is not the position.
		return FACES[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever creates ImageViews. setAdjustViewBounds is
		// set once at creation and stays on recycled cells.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
		}
		imageView.setImageResource(FACES[position]);
		// %03d pads to three digits: position 7 gives "[f007]" and 42 gives "[f042]". Locale.ROOT
		// keeps ASCII digits whatever the device locale.
		imageView.setTag(String.format(Locale.ROOT, "[f%03d]", position));
		return imageView;
	}
}
