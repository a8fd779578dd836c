/*
 * Lists members as rows of name and avatar, ten per page. The request comes from
 * MemberManagerRequest, built with the page helper and the "action" argument, so the same fragment
 * serves whichever member kind the caller picks; the arguments must carry that key. Tapping a row
 * passes the member's uid to MemberInfoActivity. MemberAdapter binds the rows and loads the
 * avatars with Universal Image Loader.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.MemberInfoActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberManagerEntity;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberManagerRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An agency's members of one kind, chosen by the "action" argument (getPersonalMember or
 * getCompanyMember of member.php). A tap opens the member in MemberInfoActivity.
 */
public class MemberListFragment extends RefreshListFragment<MemberManagerEntity> {
	private static final String TAG = MemberListFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs the listView id from fragment_list, inflated in onCreateView, and runs after the
		// base setup in super.
		initListView(view, R.id.listView);
	}

	@Override
	protected ABaseAdapter<MemberManagerEntity> createAdapter() {
		return new MemberAdapter(getActivity());
	}

	@Override
	protected int getPageSize() {
		// Ten members per page; other list fragments pick their own size, such as twenty in
		// MedicineFragment.
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MemberManagerEntity>> responseListener) {
		// A new request object is built on each call, reading the current page from
		// getPageHelper() and the member kind from the fragment's arguments.
		return new MemberManagerRequest(getActivity(), TAG)
				.postRequest(responseListener, getPageHelper(), getArguments().getString("action"));
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's entity comes back through the AdapterView, and only its uid travels in the
		// intent.
		MemberManagerEntity entity = (MemberManagerEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
		intent.putExtra("uid", entity.getUid());
		startActivity(intent);
	}

	private static class MemberAdapter extends ABaseAdapter<MemberManagerEntity> {
		/**
		 * One loader per adapter, created from the context the adapter was given.
		 */
		private ImageLoader mImageLoader;

		MemberAdapter(Context context) {
			super(context);
			mImageLoader = ImageLoaderUtils.createImageLoader(context);
		}

		@Override
		protected View getItemView(int position, MemberManagerEntity item, View view) {
			if (view == null) {
				// Inflated only when there is no recycled view; a recycled row keeps its layout
				// and just gets new text and a new image.
				view = View.inflate(getContext(), R.layout.item_member, null);
			}
			((TextView) view.findViewById(R.id.name_tv)).setText(item.getName());
			// Runs on every bind, for recycled and new rows alike, so the image request always
			// follows the row's current item and uses the shared display options.
			mImageLoader.displayImage(item.getAvatarUrl(), (ImageView) view.findViewById(R.id.avatar_iv),
					ImageLoaderUtils.getDisplayImageOptions());
			return view;
		}
	}
}
