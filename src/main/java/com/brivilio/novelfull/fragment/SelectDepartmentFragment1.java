/*
 * Lets the user pick departments or services from an expandable tree and returns the picked ids
 * and names to the host activity. init reads the "type" extra from the activity's intent, where
 * DEPARTMENT loads departments and any other value loads services. The success handler stores the
 * whole DepartmentsEntity and lists only first-level rows. Tapping a row that has children inserts
 * its direct children below it or removes every deeper row after it; confirming passes the
 * adapter's selection back with setResult and finishes.
 */
package com.brivilio.novelfull.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.SelectDepartmentAdapter;
import com.brivilio.novelfull.entity.DepartmentsEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.GetDepartmentRequest;
import com.brivilio.novelfull.http.request.GetServiceRequest;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;

public class SelectDepartmentFragment1 extends BaseFragment implements AdapterView.OnItemClickListener {
	public static final int DEPARTMENT = 1;
	public static final int SERVICE = 2;
	
	private static final String TAG = SelectDepartmentFragment1.class.getSimpleName();
	private View view;
	
	private SelectDepartmentAdapter mAdapter;
	private RequestQueue mRequestQueue;

	private Button mConfirmBtn;
	/**
	 * Set only on a successful load; addDepartment reads child levels from it.
	 */
	private DepartmentsEntity mDepartmentsData;
	
	private Activity activity;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view is inflated once and reused, yet init runs on every onCreateView, re-sending
		// the load request.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_select_department, container, false);
		}
		
		init();
		
		return view;
	}

	private void init() {
		activity=getActivity();
		if(mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(activity);
		
		mConfirmBtn = (Button) view.findViewById(R.id.confirmBtn);
		
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String ids = mAdapter.getDepartmentIds();
				String names = mAdapter.getDetpartmentsName();
				// An empty selection leaves the activity open with no result.
				if(TextUtils.isEmpty(ids)) return;
				
				Intent intent = new Intent();
				intent.putExtra("ids", ids);
				intent.putExtra("names", names);
				// Only "ids" and "names" are returned here, with no extra naming which list they
				// came from.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();	
			}
		});
		
		// Held as a local, so the type is only known while init runs.
		int type = getActivity().getIntent().getExtras().getInt("type");
		if(type==DEPARTMENT){
			requestDepartments();
		}else{
			requestService();
		}
	}
	
	private void requestDepartments(){
		showLoadingDialog();
		if(mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getActivity());
		BaseRequest request = new GetDepartmentRequest(getActivity(),TAG);
		PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<DepartmentsEntity>() {

			@Override
			public void onFailed(String error) {
				hideLoadingDialog();
				showToast(error, true);
			}

			@Override
			public void onSucceed(DepartmentsEntity departments) {
				hideLoadingDialog();
				// Kept before the list is built so later expand taps can reach deeper levels.
				mDepartmentsData = departments;
				initListView(mDepartmentsData);
			}
		});
		
		mRequestQueue.add(postRequest);
	}
	
	private void requestService(){
		showLoadingDialog();
		if(mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(activity);
		BaseRequest request = new GetServiceRequest(activity,TAG);
		PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<DepartmentsEntity>() {

			@Override
			public void onFailed(String error) {
				hideLoadingDialog();
				showToast(error, true);
			}

			@Override
			public void onSucceed(DepartmentsEntity departments) {
				hideLoadingDialog();
				mDepartmentsData = departments;
				initListView(mDepartmentsData);
			}
		});
		
		mRequestQueue.add(postRequest);
	}

	/**
	 * Only the first level is listed at first, as in SelectDepartmentActivity. Deeper levels are
	 * added as rows are expanded.
	 */
	private void initListView(DepartmentsEntity departmentsData) {
		ListView lv = (ListView) view.findViewById(R.id.department_lv);
		// Each successful load builds a fresh adapter, dropping any earlier selection.
		mAdapter = new SelectDepartmentAdapter(activity, departmentsData, null);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(this);
		mAdapter.addItem(departmentsData.getFirstLevelData());
	}
	
	@Override
	public void onDestroy() {
		// Stops Volley's dispatchers so queued requests are not sent after destruction.
		if(mRequestQueue != null) mRequestQueue.stop();
		super.onDestroy();
	}
	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectReceiverEntity bean = (SelectReceiverEntity)parent.getItemAtPosition(position);
		// Leaf rows ignore taps.
		if(!bean.isHasChildren()) return;
		
		int curLevel = bean.getLevel();
		ArrayList<SelectReceiverEntity> list = (ArrayList<SelectReceiverEntity>)mAdapter.getData();
		MyLog.i("index = "+list.indexOf(bean)+", position = "+position);
		// isExpanded decides between collapse and expand; the flag is flipped first and the list
		// edited after.
		if(bean.isExpanded()){
			bean.setExpanded(false);
			deleteDepartment(list, position, curLevel);
		}else{
			bean.setExpanded(true);
			addDepartment(list, position, bean.getId(), curLevel);
		}
		
		// Needed because the adapter's list was changed in place by the calls above.
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 添加子部门到总列表中
	 * @param list:总列表
	 * @param position:添加在listview中点击条目的位置之后
	 * @param parentId:父id
	 * @param curLevel:父级别
	 */
	private void addDepartment(ArrayList<SelectReceiverEntity> list, int position, int parentId, int curLevel){
		MyLog.i("parentId = "+parentId+", position = "+position);
		// Children sit in the next level's list; matching is by parent id only, so just direct
		// children are added.
		ArrayList<SelectReceiverEntity> data = mDepartmentsData.getData(curLevel+1);
		int dataSize = data.size();

		int pos=0;
		for(int i=0;i<dataSize;i++){
			SelectReceiverEntity entity = data.get(i);
			if(entity.getParentId()==parentId){
				// Rows are inserted one after another below the tapped row, so with position 0 and
				// three matches they land at 1, 2 and 3 in data order.
				list.add(position+1+pos, entity);
				pos++;
			}
		}
	}
	
	/**
	 * 删除所有子部门
	 * @param list:总列表
	 * @param position:删除从listview中点击条目的位置之后的条目
	 * @param curLevel:父级别
	 */
	private void deleteDepartment(ArrayList<SelectReceiverEntity> list, int position, int curLevel){
		ArrayList<SelectReceiverEntity> temp = new ArrayList<SelectReceiverEntity>();
		// The scan stops at the first row whose level is not deeper than the tapped row, which is
		// the next sibling or a row higher up.
		int size = list.size();
		int pos = position+1;
		while(pos<size){
			SelectReceiverEntity entity = list.get(pos);
			//参数当前点击条目的level，大于这个level的项都需要删除
			if(entity.getLevel()>curLevel){
				if(entity.isExpanded()){
					// Nested rows are marked collapsed because they leave the list together with
					// the parent.
					entity.setExpanded(false);
				}
				temp.add(entity);
				pos++;
			}else{
				break;
			}
		}
		
		// Removal happens after the scan so indexes stay fixed while scanning.
		list.removeAll(temp);
		
	}
	
}
