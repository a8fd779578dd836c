/*
 * A generic list adapter base that keeps a mutable item list and hands row building to subclasses
 * through getItemView. Its add, insert, remove, replace and clear operations change the list and
 * then call notifyDataSetChanged. getView inflates a no-data row when the list is empty. Otherwise
 * it passes the item at that position and the recycled view to getItemView. The no-list
 * constructor also attaches a Volley queue that is created once and shared by every adapter built
 * that way.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义baseAdapter
 */
public abstract class ABaseAdapter<T> extends BaseAdapter {

	private Context mContext;
	public RequestQueue mRequestQueue;
	private LayoutInflater mInflater;

	private static RequestQueue sRequestQueue;

	protected List<T> items;

	/**
	 * Creates the shared queue lazily. It is synchronized so that concurrent first calls build
	 * only one queue, and it is built from the application context rather than the context passed
	 * in.
	 */
	private static synchronized RequestQueue getSharedQueue(Context context) {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sRequestQueue;
	}

	public ABaseAdapter(Context context, List<T> items) {
		if (items == null) {
			throw new IllegalArgumentException("list can not be null");
		}
		mContext = context;
		// The caller's list is kept by reference, so later changes to it show in the adapter and
		// the mutators below change the caller's list.
		this.items = items;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ABaseAdapter(Context context) {
		// Only this constructor sets mRequestQueue; with the list constructor it stays null.
		mContext = context;
		mRequestQueue = getSharedQueue(context);
		items = new ArrayList<T>();
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	protected Context getContext() {
		return mContext;
	}
	
	/**
	 * 添加数据
	 */
	public void addData(List<T> data) {
		items.addAll(data);
		notifyDataSetChanged();
	}
	
	public void addItem(T item) {
		// Appends by inserting at index size, and the two-argument overload ignores a null item.
		addItem(item, items.size());
	}
	
	protected String getString2(int id) {
        return mContext.getString(id);
    }
	
	protected String getFormattedString(int id, Object...args ) {
        return mContext.getString(id, args);
    }
	
	/**
	 * 清空数据
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * 得到条目的样式
	 */
	protected abstract View getItemView(int position, T item, View inflatedView);

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	
	public List<T> getCurrentList(){
		return items;
	}
	
	public List<T> getData() {
		return items;
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position such as -1 or size yields null instead of throwing.
		if (position>=0&&position<items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An empty list shows a single placeholder row inflated from item_no_data without a
		// parent.
		if(items == null || items.size() == 0){
			return mInflater.inflate(R.layout.item_no_data, null);
		}
		MyLog.d("得到的结果为:" + position + "   " + convertView + "  " + parent);
		
		return getItemView(position, items.get(position), convertView);
	}

	/**
	 * 初始化数据
	 */
	public void initData(List<T> items) {
		// Clears and refills the existing list object instead of replacing it, so a list shared
		// with the caller is emptied and refilled too.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void remove(T item) {
		if (items != null) {
			items.remove(item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置数据
	 */
	public void setData(List<T> lists) {
		// Unlike initData, this swaps the reference, and later mutators act on lists itself.
		items = lists;
		notifyDataSetChanged();
	}

	public void showToast(String str, boolean isLong) {
		Toast.makeText(getContext(), str, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void addItem(T item, int position) {
		if (item != null) {
			// position must lie in 0..size, as List.add requires, or an IndexOutOfBoundsException
			// is thrown.
			items.add(position, item);
			notifyDataSetChanged();
		}
	}

	public void addItem(List<? extends T> newitems) {
		if (newitems != null) {
			items.addAll(newitems);
			notifyDataSetChanged();
		}
	}
}
