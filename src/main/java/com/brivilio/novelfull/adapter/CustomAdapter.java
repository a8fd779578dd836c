package com.brivilio.novelfull.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter of widget.CustomListView (the wrapping tag list of hot keywords).
 */
public abstract class CustomAdapter extends BaseAdapter {
}
