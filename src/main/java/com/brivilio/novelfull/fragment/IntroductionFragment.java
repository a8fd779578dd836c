/*
 * Shows an introduction text and a gallery of honour images, both filled only when Session
 * broadcasts a refresh-introduction action carrying the text as its message and the honour list as
 * its data. The root view is inflated once and cached in a field, so later onCreateView calls
 * return the same view, and onDestroyView detaches it from its parent so it can be attached again.
 * The "type" argument picks the section heading. Tapping a gallery image opens BigImageActivity
 * with every image url joined by commas and the tapped index.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.BigImageActivity;
import com.brivilio.novelfull.entity.HonourEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class IntroductionFragment extends BaseFragment implements Observer {
	private static final String TAG = IntroductionFragment.class.getSimpleName();

	/**
	 * Cached root view that survives view destruction, so initViews runs only on the first
	 * onCreateView.
	 */
	private View      view;
	private MyGallery mHonorGallery;
	private RequestQueue mRequestQueue;
	private TextView mIntrduction;
	private RelativeLayout rl_honor;
	private TextView tag_intrduction;
    private String type;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new queue is created on each onCreateView and stopped in onDestroyView.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		// Registered on every onCreateView and removed in onDestroyView, so each registration has
		// a matching removal.
		Session.getInstance().addObserver(this);
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_introduction, container, false);
			initViews(view);
			return view;
		} else {
			return view;
		}
	}

	private void initViews(View view) {

		// Defaults to "-1" when the argument is absent, which matches none of the cases below and
		// leaves the heading as the layout sets it. getArguments() must not be null.
		type = getArguments().getString("type","-1");
		rl_honor = ((RelativeLayout) view.findViewById(R.id.ll_honor_info));
		mIntrduction = ((TextView) view.findViewById(R.id.tv_Introduction));
		tag_intrduction=((TextView) view.findViewById(R.id.title1));
		mHonorGallery = ((MyGallery) view.findViewById(R.id.honor_gallery));

		if(type.equals("0")){
			tag_intrduction.setText("科室简介");
		}else if(type.equals("1")){
			tag_intrduction.setText("医院简介");
		}else if(type.equals("2")){
			tag_intrduction.setText("企业简介");
		}else if(type.equals("3")){
			tag_intrduction.setText("实验室简介");
		}

	}

	private void refreshViews(final String introduction, final ArrayList<HonourEntity> honours) {

		// introduction must be non-null, and an empty string hides the text view entirely.
		if(!introduction.equals("")){
			mIntrduction.setVisibility(View.VISIBLE);
			mIntrduction.setText(introduction);
		}else{
			mIntrduction.setVisibility(View.GONE);
		}

		// A null or empty list leaves the gallery's current adapter and click listener in place.
		if (honours != null && honours.size() != 0 ) {
			ImageAdapter adapter = new ImageAdapter(getActivity(), honours);
			mHonorGallery.setAdapter(adapter);
			// Starts on the middle image, so 5 honours select index 2 and show images on both
			// sides.
			mHonorGallery.setSelection(mHonorGallery.getCount() / 2);

			mHonorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), BigImageActivity.class);
					// Every url goes into one string along with the tapped index, so the
					// large-image screen can page through all the honours.
					intent.putExtra("url", ChangUrls(honours));
					intent.putExtra("index", position);
					getActivity().startActivity(intent);
				}
			});
		}
	}

	private class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private ImageLoader imageLoader;
		private int imgaeWidth;
		private int imgaeHeight;
		private ArrayList<HonourEntity> entities;

		public ImageAdapter(Context context, ArrayList<HonourEntity> entities) {
			mContext = context;
			this.entities = entities;
			imageLoader = ImageLoaderUtils.createImageLoader(mContext);
			// A third of the screen width less 10 pixels, with the height 22 pixels more. For
			// example, a 1080-pixel screen gives 350 by 372.
			imgaeWidth = UIUtils.getScreenWidth(context) / 3-10;
			imgaeHeight = imgaeWidth + 22;
		}

		@Override
		public int getCount() {
			return this.entities.size();
		}

		@Override
		public Object getItem(int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new ImageView on every call and leaves convertView unused, sizing it to the
			// width and height computed in the constructor.
			ImageView iv = new ImageView(mContext);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(imgaeWidth, imgaeHeight);
			iv.setLayoutParams(layoutParams);
			imageLoader.displayImage(entities.get(position).getImgUrl(), iv, ImageLoaderUtils.getDisplayImageOptions());
			return iv;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		SessionInfo info = (SessionInfo) data;
		if (info.getAction() == Session.ACTION_REFRESH_INTRODUCTION_PAGER) {
			// The data cast has no check, and the message must be non-null because refreshViews
			// calls equals on it.
			refreshViews(info.getMsg(), (ArrayList<HonourEntity>) info.getData());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Session.getInstance().deleteObserver(this);
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		// The fragment manager may have taken the view out of its container already.
		if (view.getParent() != null) {
			((ViewGroup)view.getParent()).removeView(view);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Joins the image urls with commas and no trailing comma. For example, a, b and c give
	 * "a,b,c", a single url gives just that url, and an empty list gives "".
	 */
	public String ChangUrls(ArrayList<HonourEntity> urls) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < urls.size(); i++) {
			if (i < (urls.size() - 1)) {
				builder.append(urls.get(i).getImgUrl() + ",");
			} else {
				builder.append(urls.get(i).getImgUrl());
			}
		}
		return builder.toString();
	}
}
