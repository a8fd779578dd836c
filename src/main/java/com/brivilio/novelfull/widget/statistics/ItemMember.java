/*
 * A LinearLayout that keeps the Context it is built with, so init can fetch the system
 * LayoutInflater, inflate the item_receiver layout and hold that layout's name TextView and delete
 * ImageView.
 */
package com.brivilio.novelfull.widget.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;

public class ItemMember extends LinearLayout {
	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * List item 布局实例
	 */
	private LayoutInflater mInflater;

	/**
	 * 每个列表项布局视图
	 */
	private View mItem;

	/**
	 * 编码名字
	 */
	private TextView mName;
	/**
	 * 删除图标
	 */
	private ImageView delete_icon;
	public ItemMember(Context context) {
		super(context);
		this.mContext = context;

	}

	/**
	 * mContext must already be set, as both constructors do, because the inflater service is
	 * looked up through it.
	 */
	private void init() {
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root, the inflated view gets no parent.
		mItem = mInflater.inflate(R.layout.item_receiver, null);
		mName = ((TextView)mItem.findViewById(R.id.tv_name));
		delete_icon = ((ImageView)mItem.findViewById(R.id.iv_delete));
	}

	public ItemMember(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

}
