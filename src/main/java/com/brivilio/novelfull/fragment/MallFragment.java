/*
 * Shows one page of mall items in a grid backed by MallAdapter. fetchData sends MallRequest with
 * this page's type code and the page helper. It then turns the MallEntity reply into a DataList,
 * dropping items that do not match the current free/paid filter. filterData changes that filter
 * and reloads, so the filter is applied to each fetched page, not to rows already shown. A tap
 * picks the detail activity from the item's type string and passes the item id under a key that
 * depends on that type.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.CourseDetailActivity;
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.activity.VideoDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MallAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MallRequest;

import java.util.ArrayList;

/**
 * One page of the home mall: the videos, courses and SOPs of one mall type (MallRequest), in a
 * grid. A tap opens the detail screen of the item's type.
 */
public abstract class MallFragment extends RefreshGridFragment<MallItemEntity> {
	private static final String TAG = MallFragment.class.getSimpleName();

	/** "all", "free" or "pay", as MallTypePop reports it. */
	private String mFilterType = "all";

	/** The mall type code of this page. */
	protected String getCategoryCode() {
		// Empty by default; a concrete page such as MedicineFragment returns its own code, which
		// getTypeCode sends unless it is overridden too.
		return "";
	}

	/** The type sent with MallRequest; by default the category code. */
	protected String getTypeCode() {
		return getCategoryCode();
	}

	/** Keeps only the free or only the paid items ("all" keeps both) and reloads. */
	public void filterData(String type, boolean showRefresh) {
		// The filter is stored before refresh so that the fetch refresh starts reads the new
		// value.
		mFilterType = type;
		refresh(showRefresh);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video_space, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the base setup in super, on the grid id from the fragment_video_space layout
		// inflated above.
		initGridView(view, R.id.video_space_gv);
	}

	@Override
	protected ABaseAdapter<MallItemEntity> createAdapter() {
		return new MallAdapter(getActivity());
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MallItemEntity>> responseListener) {
		// Pages come from fetchData below, which sends MallRequest itself; this returns null.
		return null;
	}

	@Override
	protected void fetchData(final BaseDataModel.RequestCallback callback) {
		new MallRequest(TAG, getTypeCode(), getPageHelper()).send(new BaseDataModel.RequestCallback<MallEntity>() {
			@Override
			public void onFailure(String errMsg) {
				callback.onFailure(errMsg);
			}

			@Override
			public void onSuccess(MallEntity data) {
				DataList<MallItemEntity> list = new DataList<MallItemEntity>();
				// The count is copied from the server's total; the filtering below changes only
				// the list.
				list.setCount(data.getTotal());
				ArrayList<MallItemEntity> items = new ArrayList<MallItemEntity>();
				// A null data array yields an empty list, which is still passed on as a success.
				if (data.getData() != null) {
					for (MallItemEntity item : data.getData()) {
						// For "free" this keeps items whose isFree() is true; for "pay", or any
						// value other than "all", the right side is false, so only items with
						// isFree() false stay. Example: with filter "pay", a free item gives true
						// == false, and it is dropped.
						if ("all".equals(mFilterType) || item.isFree() == "free".equals(mFilterType)) {
							items.add(item);
						}
					}
				}
				list.setList(items);
				callback.onSuccess(list);
			}
		});
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		MallItemEntity item = (MallItemEntity) parent.getItemAtPosition(position);
		// An item whose type is not video, course or sop leaves the intent null, and the tap does
		// nothing.
		Intent intent = null;
		if ("video".equals(item.getType())) {
			intent = new Intent(getActivity(), VideoDetailActivity.class).putExtra("video_id", item.getId());
		} else if ("course".equals(item.getType())) {
			intent = new Intent(getActivity(), CourseDetailActivity.class).putExtra("course_id", item.getId());
		} else if ("sop".equals(item.getType())) {
			intent = new Intent(getActivity(), SopDetailActivity.class).putExtra("sop_id", item.getId());
		}
		if (intent != null) {
			// Every detail screen gets the same origin flag 1, set after the type branch so it is
			// written in one place.
			intent.putExtra("videoDetailFromType", 1);
			startActivity(intent);
		}
	}
}
