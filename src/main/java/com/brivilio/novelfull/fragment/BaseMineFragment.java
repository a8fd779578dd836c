/*
 * Base for fragments that load remote images with a placeholder chosen by each subclass through
 * getPlaceholderRes. The image loader is created in onViewCreated, so loadImage can only be used
 * after that call.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseMineFragment extends BaseFragment {
	protected abstract int getPlaceholderRes();

	private ImageLoader mImageLoader;
	
	protected void loadImage(String imageUrl, ImageView imageView ) {
		mImageLoader.displayImage(imageUrl, imageView, ImageLoaderUtils.getDisplayImageOptions(getPlaceholderRes()) );
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mImageLoader = ImageLoaderUtils.createImageLoader(getActivity());
	}
}
