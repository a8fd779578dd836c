/*
 * Runs the search entry screen, which shows hot keywords fetched from the server and the search
 * history stored on the device. onCreate registers the activity as a Session observer and builds
 * the views, then initViews sends the hot-keyword request through Volley. When that request
 * completes, on success or failure, bindHistoryDatas creates historyAdapter from the stored
 * history. Until then the field is null, so update() and the delete button must check it. Tapping
 * a hot keyword or a history entry, or submitting a search, opens SearchAllListActivity with the
 * text under the "keywords" key. Hot-keyword taps are saved to history, and so are non-empty
 * searches.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.CustomAdapter;
import com.brivilio.novelfull.adapter.DoctorAdapter;
import com.brivilio.novelfull.adapter.MallAdapter;
import com.brivilio.novelfull.db.helper.HistorySearchHelper;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.entity.SearchCellEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchHotRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CustomListView;
import com.brivilio.novelfull.widget.MyListView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshGridView;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SearchAllActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener,
		TopNavigationBar.SearchBtnClickedListener, Observer {

	/**
	 * Passed as the tag of the hot-keyword request.
	 */
	private static final String TAG = SearchAllActivity.class.getSimpleName();

	/**
	 * One queue per activity instance: it is created in initViews and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	private TopNavigationBar mTopNavigationBar;
	/** 热门关键字布局 */
	private View firstPager;

	private String keyWords = "";
	/** 热门搜索 */
	private CustomListView lv_hot;
	
	/** 搜索历史 */
	private MyListView lv_history;
	/**
	 * Null until the hot request completes, and replaced with a new adapter each time
	 * bindHistoryDatas runs.
	 */
	private HistoryAdapter historyAdapter;
	
	/**
	 * Shown only while stored history is non-empty. bindHistoryDatas, update and the button's own
	 * click handler each change its visibility.
	 */
	private Button delete_items;// 清空历史全部

	/**
	 * Reads stored history, attaches a fresh HistoryAdapter and click handler, then sets the
	 * delete button from the list size. Both callbacks of the hot request call it, so history
	 * appears even when that request fails.
	 */
	private void bindHistoryDatas() {

		// 初始化历史搜索

		List<SearchCellEntity> list = HistorySearchHelper.getInstance().query();

		historyAdapter = new HistoryAdapter(this);

		UIUtils.showView(lv_history);

		lv_history.setAdapter(historyAdapter);
		historyAdapter.addDatas(list);

		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Unlike hot rows, history rows carry no entity tag, so the entry comes from the
				// adapter through getItemAtPosition.
				SearchCellEntity cellEntity = (SearchCellEntity) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				// Uses the same "keywords" key as the hot-list click and onSearch.
				b.putString("keywords", cellEntity.getName());
				openActivity(SearchAllListActivity.class, b);

			}
		});

		// A null or empty history hides the clear-all button.
		if (list != null && list.size() != 0) {

			delete_items.setVisibility(View.VISIBLE);

		} else {

			delete_items.setVisibility(View.GONE);
		}

	}

	/**
	 * 方法描述: 启动详情的Activity
	 * 
	 * @param clz
	 * @param key
	 * @param value
	 */
	private void openDetailActivity(Class<?> clz, String key, String value) {

		// Builds an explicit intent that carries the id under the caller's key, plus
		// videoDetailFromType fixed at 1.
		Intent intent = new Intent(context, clz);
		intent.putExtra(key, value);
		intent.putExtra("videoDetailFromType", 1);
		startActivity(intent);
	}

	/**
	 * 按类型打开对应的详情
	 * 
	 * @param item
	 */
	private void clickVideoIm(MallItemEntity item) {

		// Dispatches on the item type. A null or unmatched type opens nothing, because each check
		// calls equals on the constant.
		String type = item.getType();

		if ("video".equals(type)) {

			openDetailActivity(VideoDetailActivity.class, "video_id", item.getId());

		} else if ("course".equals(type)) {

			openDetailActivity(CourseDetailActivity.class, "course_id", item.getId());

		} else if ("sop".equals(type)) {

			openDetailActivity(SopDetailActivity.class, "sop_id", item.getId());

		}

	}

	/**
	 * 网格填数据
	 */
	private void initDatasGridViews(PullToRefreshGridView mGridView, ArrayList<MallItemEntity> result) {

		// The grid is made visible before the adapter is set. Each call attaches a new MallAdapter
		// holding only the given result.
		mGridView.setVisibility(View.VISIBLE);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		ABaseAdapter<MallItemEntity> mAdapter = new MallAdapter(context);
		mGridView.setAdapter(mAdapter);
		mAdapter.addData(result);

	}

	/**
	 * 医生面板填充数据
	 */
	private void initDoctorsListViews(PullToRefreshListView mListView, ArrayList<DoctorEntity> result) {

		// The message reports the position the view passes in, so tapping the row at position 0
		// reports "第0个".
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showMessage("第" + position + "个医生被选中!", true);
			}
		});

		ABaseAdapter<DoctorEntity> mAdapter = new DoctorAdapter(context);
		mListView.setAdapter(mAdapter);
		mAdapter.addData(result);
	}

	private void initViews() {

		// The same queue carries every request this activity sends, so stopping it in onDestroy
		// halts them together.
		mRequestQueue = Volley.newRequestQueue(this);

		mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);

		mTopNavigationBar.setLeftBtnOnClickedListener(this);

		mTopNavigationBar.setSearchBtnOnClickedListener(this);

		mTopNavigationBar.setNotifyText("请输入关键字...");

		firstPager = findViewById(R.id.view_first_pager);

		// The hot and history lists and the clear button are all looked up inside firstPager, not
		// in the activity root.
		lv_hot = (CustomListView) firstPager.findViewById(R.id.lv_hot);

		lv_history = (MyListView) firstPager.findViewById(R.id.lv_history);

		delete_items = (Button) firstPager.findViewById(R.id.delete_items);

		delete_items.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Stored history is deleted first, so a later query() returns nothing even if the
				// adapter does not exist yet.
				HistorySearchHelper.getInstance().deleteAllDatas();

				// The adapter may not exist yet if the hot request has not completed. The stored
				// history is deleted either way.
				if (historyAdapter != null) {

					historyAdapter.clearAllDatas();
				}

				showMessage("历史记录清除完毕!", false);
				
				// The button hides itself, matching the now empty history.
				delete_items.setVisibility(View.GONE);

			}
		});

		// 填充数据
		request();
	}

	/**
	 * Shows a progress dialog, builds the hot-keyword request and queues it. Results arrive later
	 * through the listener, and each callback dismisses the dialog before doing anything else.
	 */
	private void request() {

		showProgressDialog();

		PostRequest mDataRequest = new SearchHotRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<DataList<SearchCellEntity>>() {

			@Override
			public void onFailed(String errorMsg) {

				dismissProgressDialog();

				showMessage("热门:" + errorMsg, false);

				// On failure the hot list stays hidden, but history is still bound.
				bindHistoryDatas();

			}

			@Override
			public void onSucceed(DataList<SearchCellEntity> t) {

				dismissProgressDialog();

				ArrayList<SearchCellEntity> list = t.getList();
				// A new HotAdapter is created for each successful response.
				HotAdapter adaper = new HotAdapter(SearchAllActivity.this);

				UIUtils.showView(lv_hot);
				lv_hot.setDividerHeight(13);
				lv_hot.setDividerWidth(13);

				lv_hot.setAdapter(adaper);
				adaper.addDatas(list);

				lv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The entity is read from the view tag that HotAdapter.getView sets under
						// R.id.tag_cell.
						SearchCellEntity tag = (SearchCellEntity) view.getTag(R.id.tag_cell);

						Bundle b = new Bundle();
						b.putString("keywords", tag.getName());
						
						//先将点击关键词保存当本地
						HistorySearchHelper.getInstance().save(tag);
						// The keyword is saved to history before the results screen opens.
						openActivity(SearchAllListActivity.class, b);
					}
				});
				// History is bound once the hot request completes, whether it succeeds or fails.
				// Until then historyAdapter stays null, so update() and the delete button must check
				// it for null.
				bindHistoryDatas();
			}
		});

		// The listener fires only after the response, so initViews returns with historyAdapter
		// still null.
		mRequestQueue.add(mDataRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_all);

		// Registration comes before initViews. The matching deleteObserver in onDestroy stops the
		// shared Session from calling a finished activity.
		Session.getInstance().addObserver(this);

		initViews();
	}

	@Override
	protected void onDestroy() {
		Session.getInstance().deleteObserver(this);
		// Stops the queue so queued or running requests go no further after the activity is torn
		// down.
		mRequestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	public void onSearch(String keywords) {

		// Stores the raw value even when it is null or empty.
		keyWords = keywords;

		// Null or empty keywords are not saved, but the results screen still opens with that
		// value.
		if (keywords != null && !keywords.equals("")) {

			SearchCellEntity cellEntity = new SearchCellEntity();
			cellEntity.setName(keywords);
			// 搜索历史
			HistorySearchHelper.getInstance().save(cellEntity);
		}

		Bundle b = new Bundle();
		b.putString("keywords", keywords);
		openActivity(SearchAllListActivity.class, b);

	}

	/**
	 * 热门适配器
	 * 
	 * 
	 */
	private class HotAdapter extends CustomAdapter {

		private Context mContext;

		private LayoutInflater mInflater;

		private ArrayList<SearchCellEntity> items;

		public HotAdapter(Context context) {

			this.mContext = context;

			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// items is always null when the constructor runs, so every adapter starts with an
			// empty list.
			if (items == null) {

				items = new ArrayList<SearchCellEntity>();
			}

		}

		/**
		 * 追加数据
		 * 
		 * @param list
		 */
		public void addDatas(ArrayList<SearchCellEntity> list) {

			// Appends instead of replacing, unlike HistoryAdapter: calls with 3 and then 2 entries
			// give 5 rows.
			if (items != null) {

				items.addAll(list);
			}
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids do not tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				// A view is inflated only when none is recycled. Recycled views reuse the holder
				// stored in their default tag.
				convertView = mInflater.inflate(R.layout.item_hot_cell, null);

				holder.titleName = (TextView) convertView.findViewById(R.id.title_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SearchCellEntity cellEntity = items.get(position);
			String titleName = cellEntity.getName();

			holder.titleName.setText(titleName);
			// The entity goes under a separate key so it does not overwrite the holder tag, and
			// the hot-list click handler reads it back.
			convertView.setTag(R.id.tag_cell, cellEntity);
			return convertView;
		}

		private class ViewHolder {

			TextView titleName;

		}
	}

	/**
	 * 搜索历史
	 * 
	 * 
	 */
	private class HistoryAdapter extends BaseAdapter {

		private List<SearchCellEntity> items;
		
		private Context mContext;

		private LayoutInflater mInflater;

		public HistoryAdapter(Context context) {
			
			this.mContext = context;

			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (items == null) {

				items = new ArrayList<SearchCellEntity>();
			}

		}

		/**
		 * 替换数据
		 * 
		 * @param list
		 */
		public void addDatas(List<SearchCellEntity> list) {

			// Replaces the contents: clear first, then add the given list, so repeated calls never
			// duplicate rows.
			if (items != null) {
				
				items.clear();
				items.addAll(list);
			}
			notifyDataSetChanged();

		}
		
		/**
		 * 清除所有
		 */
		public void clearAllDatas(){
			
			// Rows are cleared only when present, but the adapter is notified either way.
			if(items.size() != 0){
				
				items.clear();
			}
			
			notifyDataSetChanged();
		}


		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				// Same holder recycling as HotAdapter, with the history cell layout.
				convertView = mInflater.inflate(R.layout.item_history_cell, null);

				holder.titleName = (TextView) convertView.findViewById(R.id.title_name);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SearchCellEntity cellEntity = items.get(position);
			String titleName = cellEntity.getName();

			holder.titleName.setText(titleName);
			// No entity tag is set here, which is why the history click uses getItemAtPosition.
			return convertView;
		}

		private class ViewHolder {

			TextView titleName;

		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast relies on every Session notification carrying a SessionInfo.
		SessionInfo sessionInfo = (SessionInfo) data;
		// 退出
		if (sessionInfo.getAction() == Session.ACTION_EXIT_ACTIVITYS) {

			// An exit notification closes this screen along with the others that observe Session.
			finish();

		}else if(sessionInfo.getAction() == Session.ACTION_BACK_PREV_PAGER ){//搜索历史
			
			// On a return to the previous page, history is read again from storage, so changes
			// saved elsewhere show up here.
			List<SearchCellEntity> list = HistorySearchHelper.getInstance().query();

			// The adapter is null if the hot request has not completed yet. The reloaded list is
			// then only used for the button state.
			if (historyAdapter != null) {
				
				historyAdapter.addDatas(list);
			}

			// The button is updated even when the adapter does not exist yet, so it always matches
			// stored history.
			if (list != null && list.size() != 0) {
				
				delete_items.setVisibility(View.VISIBLE);
				
			} else {
				
				delete_items.setVisibility(View.GONE);
			}
		}
		
	}
}
