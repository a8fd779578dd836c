/*
 * Shows a pickable tree of departments or of services, chosen by the integer extra "type" on the
 * host activity's intent, and returns the picked ids and names to that activity. On view creation
 * init reads the type and sends one Volley request. Its success handler keeps the whole
 * DepartmentsEntity and builds the list with only the first level. Tapping a row that has children
 * expands it by inserting its direct children below it, or collapses it by removing every deeper
 * row that follows. The confirm button hands the adapter's selected ids and names back through
 * setResult and finishes the activity.
 */
package com.brivilio.novelfull.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.SelectDepartmentAdapter;
import com.brivilio.novelfull.entity.DepartmentsEntity;
import com.brivilio.novelfull.entity.ReceiverEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.GetDepartmentRequest;
import com.brivilio.novelfull.http.request.GetServiceRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 加载数据
 */
public class SelectDepartmentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Values of the "type" extra; any value other than DEPARTMENT is treated as a service list.
	 */
	public static final int DEPARTMENT = 1;
	public static final int SERVICE = 2;
	
	private static final String TAG = SelectDepartmentFragment.class.getSimpleName();
	private View view;
	
	private ArrayList<ReceiverEntity> list;
	private SelectDepartmentAdapter mAdapter;
	private RequestQueue mRequestQueue;

	private Button mConfirmBtn;
	/**
	 * Full response of the last successful load; addDepartment reads deeper levels from it, so
	 * expanding only works after a load has finished.
	 */
	private DepartmentsEntity mDepartmentsData;
	
	PullToRefreshListView listView;
	private PageHelper mPageHelper;
	private Activity activity;

	int type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept and reused if onCreateView runs again, but init still runs
		// each time, so the listener is set again and a new request is sent.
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
		
		// Both extras come from the hosting activity's intent, so getExtras() must be non-null
		// there.
		type = getActivity().getIntent().getExtras().getInt("type");
		list = (ArrayList<ReceiverEntity>)getActivity().getIntent().getExtras().get("list");
		
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String ids = mAdapter.getDepartmentIds();
				String names = mAdapter.getDetpartmentsName();
				// With nothing selected the click is ignored and the activity stays open with no
				// result set.
				if(TextUtils.isEmpty(ids)) return;
				
				Intent intent = new Intent();
				intent.putExtra("ids", ids);
				intent.putExtra("names", names);
				// The "pager" extra tells the receiver which list the ids came from: 1 for
				// departments, 3 for services.
				if(type==DEPARTMENT){
					intent.putExtra("pager", 1);
				}else{
					intent.putExtra("pager", 3);
				}
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();	
			}
		});
		
		if(type==DEPARTMENT){
			requestDepartments();
		}else{
			requestService();
		}
	}
	
	private void refresh(){
		mPageHelper.reset();
		request();
	}
	
	private void request(){
		BaseRequest request;
		if(type==DEPARTMENT){
			request = new GetDepartmentRequest(activity,TAG);
		} else {
			request = new GetServiceRequest(activity,TAG);
		}
		
		showLoadingDialog();
		
		PostRequest postRequest = request.postRequest(new BaseRequest.IResponseListener<DepartmentsEntity>(){

			@Override
			public void onFailed(String error) {
				hideLoadingDialog();
				showToast(error, true);
			}

			@Override
			public void onSucceed(DepartmentsEntity departments) {
				hideLoadingDialog();
				mAdapter.addItem(departments.getFirstLevelData());
				stopRefresh();

			}});
		
		mRequestQueue.add(postRequest);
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
				// Stored before initListView because later expand taps read child levels from this
				// field.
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
	
	protected void stopRefresh(){
		if(listView.isRefreshing()) {
	    	listView.onRefreshComplete();
	    }
	}

	/**
	 * Only the first level is listed at first, as in SelectDepartmentActivity. Deeper levels are
	 * added as rows are expanded.
	 */
	private void initListView(DepartmentsEntity departmentsData) {
		ListView lv = (ListView) view.findViewById(R.id.department_lv);
		// A new adapter is built on each successful load, replacing any earlier one along with its
		// selection.
		mAdapter = new SelectDepartmentAdapter(activity, departmentsData, null);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(this);
		// Only level-one rows are added here; deeper rows enter the list only through
		// addDepartment.
		mAdapter.addItem(departmentsData.getFirstLevelData());
	}
	
	@Override
	public void onDestroy() {
		// Stopping the queue before super.onDestroy keeps queued requests from being dispatched
		// after the fragment is gone.
		if(mRequestQueue != null) mRequestQueue.stop();
		super.onDestroy();
	}
	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectReceiverEntity bean = (SelectReceiverEntity)parent.getItemAtPosition(position);
		// Leaf rows do nothing on tap.
		if(!bean.isHasChildren()) return;
		
		int curLevel = bean.getLevel();
		ArrayList<SelectReceiverEntity> list = (ArrayList<SelectReceiverEntity>)mAdapter.getData();
		MyLog.i("index = "+list.indexOf(bean)+", position = "+position);
		// The expanded flag is flipped before the list is edited; it is the only record of whether
		// a row's children are showing.
		if(bean.isExpanded()){
			bean.setExpanded(false);
			deleteDepartment(list, position, curLevel);
		}else{
			bean.setExpanded(true);
			addDepartment(list, position, bean.getId(), curLevel);
		}
		
		// The list from getData() was edited directly by the calls above, so this redraws the rows
		// in their new order.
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
		// Children are looked up in the next level's list by parent id, so a parent at level 1
		// reads getData(2).
		ArrayList<SelectReceiverEntity> data = mDepartmentsData.getData(curLevel+1);
		int dataSize = data.size();

		int pos=0;
		for(int i=0;i<dataSize;i++){
			SelectReceiverEntity entity = data.get(i);
			if(entity.getParentId()==parentId){
				// pos counts inserted rows so children keep their order from data: for a tap at
				// position 4, the first match goes to 5, the second to 6.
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
		// size is read once; the loop only reads the list and removal waits until the scan ends,
		// so the bound stays valid.
		int size = list.size();
		int pos = position+1;
		while(pos<size){
			SelectReceiverEntity entity = list.get(pos);
			Log.i("info", "============"+entity.getLevel()+"==========");
			//参数当前点击条目的level，大于这个level的项都需要删除
			if(entity.getLevel()>curLevel){
				// Nested expanded rows are reset too, so re-expanding the parent later shows them
				// collapsed, matching the single level addDepartment inserts.
				if(entity.isExpanded()){
					entity.setExpanded(false);
				}
				temp.add(entity);
				pos++;
			}else{
				break;
			}
		}
		
		// Example: a tap at position 2 on a level-1 row, with rows 3 to 6 at levels 2, 3, 2, 1,
		// collects rows 3 to 5 and stops at row 6.
		list.removeAll(temp);
		
	}
	
	private int getPagerSize() {
		return 20;
	}

	private ArrayList<String> getLists(ArrayList<ReceiverEntity> lists){
		ArrayList<String> list = new ArrayList<String>();
		for(ReceiverEntity item : lists){
			list.add(item.getName());
		}
		
		return list;
	}
}
