/*
 * Shows keyword search results split into nine categories (videos, courses, SOPs, doctors,
 * departments, hospitals, enterprises, laboratories and consults), starting from the "keywords"
 * extra of the launching intent. On creation it finds the section views, registers itself with the
 * Session singleton and queues a SearchListRequest on its own Volley queue. Both the first request
 * and later searches from the top bar end in showListPager, which fills or hides each section. The
 * "more" links open per-category detail screens with the current keyWords. A Session notification
 * carrying ACTION_EXIT_ACTIVITYS finishes the activity, and onDestroy unregisters it and stops the
 * queue.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ConsultAdapter;
import com.brivilio.novelfull.adapter.DepartAdapter;
import com.brivilio.novelfull.adapter.DoctorAdapter;
import com.brivilio.novelfull.adapter.EnterpriseAdapter;
import com.brivilio.novelfull.adapter.HospitalAdapter;
import com.brivilio.novelfull.adapter.LaboratoryAdapter;
import com.brivilio.novelfull.adapter.MallAdapter;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.entity.EnterpriseEntity;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.entity.SearchListEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchListRequest;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyGridView;
import com.brivilio.novelfull.widget.MyListView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the listener for its own "more" links, for the top bar's back, cancel and search
 * buttons, and as an Observer of Session so it can react to broadcast actions.
 */
public class SearchAllListActivity extends BaseActivity implements View.OnClickListener,
		TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener,
		TopNavigationBar.SearchBtnClickedListener, Observer {
	/**
	 * Used as the tag passed to every SearchListRequest this activity creates.
	 */
	private final static String TAG = SearchAllListActivity.class
			.getSimpleName();
	/**
	 * Created in initViews and owned by this activity; request() and search() both add to it, and
	 * onDestroy stops it.
	 */
	private RequestQueue mRequestQueue;

	private TopNavigationBar mTopNavigationBar;

	/**
	 * Parent of every section, grid, list and "more" view below; showListPager makes it visible on
	 * each successful response.
	 */
	private View searchListPager;

	/**
	 * One container per category; a container is shown only when its category in the latest result
	 * is non-null and non-empty.
	 */
	private LinearLayout pager_video, pager_course, pager_sop, pager_doctor,
			pager_depart, pager_hospital, pager_enterprises, pager_consulting,
			pager_laboratory;
	/**
	 * Grids for the three mall-item categories; each gets a new MallAdapter on every successful
	 * response.
	 */
	private MyGridView gv_Videos, gv_Course, gv_Sop;
	/**
	 * Lists for the other categories; like the grids, they get a new adapter per response.
	 */
	private MyListView lv_doctors, lv_departments, lv_hospitals,
			lv_enterprises, lv_consulting, lv_laboratory;

	/**
	 * All nine links share onClick as their listener; a link is visible only when its category
	 * returned at least four items.
	 */
	private TextView more_video, more_course, more_sop, more_doctor,
			more_depart, more_hospital, more_enterprises, more_consulting,
			more_laboratory;

	/**
	 * Starts empty, takes the intent's keyword in initViews and is replaced only when a typed
	 * search succeeds; onClick forwards it to the detail screens.
	 */
	private String keyWords = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because every lookup there depends on it.
		setContentView(R.layout.activity_search_all_list);
		initViews();
	}

	private void initViews() {

		// Paired with deleteObserver in onDestroy; without this registration, exit broadcasts from
		// Session would not reach update().
		Session.getInstance().addObserver(this);
		mRequestQueue = Volley.newRequestQueue(this);

		mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		mTopNavigationBar.setCancelBtnClickedListener(this);
		mTopNavigationBar.setSearchBtnOnClickedListener(this);
		mTopNavigationBar.setNotifyText("请输入关键字...");

		searchListPager = findViewById(R.id.view_search_list);

		// Section views are looked up inside searchListPager, not from the activity root.
		pager_video = (LinearLayout) searchListPager
				.findViewById(R.id.pager_video);
		pager_course = (LinearLayout) searchListPager
				.findViewById(R.id.pager_course);
		pager_sop = (LinearLayout) searchListPager.findViewById(R.id.pager_sop);
		pager_doctor = (LinearLayout) searchListPager
				.findViewById(R.id.pager_doctor);
		pager_depart = (LinearLayout) searchListPager
				.findViewById(R.id.pager_department);
		pager_hospital = (LinearLayout) searchListPager
				.findViewById(R.id.pager_hospital);
		pager_enterprises = (LinearLayout) searchListPager
				.findViewById(R.id.pager_enterprise);
		pager_consulting = (LinearLayout) searchListPager
				.findViewById(R.id.pager_consulting);
		pager_laboratory = (LinearLayout) searchListPager
				.findViewById(R.id.pager_laboratory);

		gv_Videos = (MyGridView) searchListPager.findViewById(R.id.gv_video);
		gv_Course = (MyGridView) searchListPager.findViewById(R.id.gv_course);
		gv_Sop = (MyGridView) searchListPager.findViewById(R.id.gv_sop);
		lv_doctors = (MyListView) searchListPager.findViewById(R.id.lv_doctors);
		lv_departments = (MyListView) searchListPager
				.findViewById(R.id.lv_departments);
		lv_hospitals = (MyListView) searchListPager
				.findViewById(R.id.lv_hospital);
		lv_enterprises = (MyListView) searchListPager
				.findViewById(R.id.lv_enterprise);
		lv_consulting = (MyListView) searchListPager
				.findViewById(R.id.lv_consulting);
		lv_laboratory = (MyListView) searchListPager
				.findViewById(R.id.lv_laboratory);

		more_video = (TextView) searchListPager.findViewById(R.id.more_video);
		more_course = (TextView) searchListPager.findViewById(R.id.more_course);
		more_sop = (TextView) searchListPager.findViewById(R.id.more_sop);
		more_doctor = (TextView) searchListPager.findViewById(R.id.more_doctor);
		more_depart = (TextView) searchListPager.findViewById(R.id.more_depart);
		more_hospital = (TextView) searchListPager
				.findViewById(R.id.more_hospital);
		more_enterprises = (TextView) searchListPager
				.findViewById(R.id.more_enterprise);
		more_consulting = (TextView) searchListPager
				.findViewById(R.id.more_consulting);
		more_laboratory = (TextView) searchListPager
				.findViewById(R.id.more_laboratory);
		// Every link uses the same listener, so onClick tells them apart by view id.
		more_video.setOnClickListener(this);
		more_course.setOnClickListener(this);
		more_sop.setOnClickListener(this);
		more_doctor.setOnClickListener(this);
		more_depart.setOnClickListener(this);
		more_hospital.setOnClickListener(this);
		more_enterprises.setOnClickListener(this);
		more_consulting.setOnClickListener(this);
		more_laboratory.setOnClickListener(this);

		// 获取参数
		Bundle b = getIntent().getExtras();
		// A missing "keywords" extra leaves keyWords as the empty string, thanks to the default
		// argument.
		keyWords = b.getString("keywords", "");
		// Puts the incoming keyword into the search box so it matches the results that follow.
		mTopNavigationBar.setEditText(keyWords);

		// The first search runs at once with the intent's keyword, with no user action needed.
		request();
	}

	/**
	 * 请求数据
	 */
	private void request() {
		// The dialog is dismissed in both callbacks, so it closes whether the request fails or
		// succeeds.
		showProgressDialog();
		SearchListRequest request = new SearchListRequest(this, TAG);
		PostRequest list = request
				.postRequest(new BaseRequest.IResponseListener<SearchListEntity>() {

					@Override
					public void onFailed(String hint) {
						dismissProgressDialog();
						showMessage(hint, false);
					}

					@Override
					public void onSucceed(SearchListEntity result) {
						dismissProgressDialog();
						showListPager(result);
					}
				}, keyWords);
		// Nothing is sent until the request joins the queue; Volley then delivers onFailed or
		// onSucceed on the main thread.
		mRequestQueue.add(list);
	}

	/**
	 * 搜索数据
	 */
	private void search(final String keyWord) {
		// Same request as request(), but for a keyword the user typed. It is stored in keyWords
		// once the results for it arrive.
		showProgressDialog();
		SearchListRequest request = new SearchListRequest(this, TAG);
		PostRequest list = request
				.postRequest(new BaseRequest.IResponseListener<SearchListEntity>() {

					@Override
					public void onFailed(String hint) {
						dismissProgressDialog();
						showMessage(hint, false);
					}

					@Override
					public void onSucceed(SearchListEntity result) {
						dismissProgressDialog();
						// The keyword is stored only on success, so a failed search keeps the
						// previous keyWords paired with the results still on screen.
						SearchAllListActivity.this.keyWords = keyWord;
						showListPager(result);
					}
				}, keyWord);
		mRequestQueue.add(list);
	}

	/**
	 * 显示ListPager模块数据
	 * 
	 * @param result
	 */
	private void showListPager(SearchListEntity result) {
		// The container is shown on every success, even when all nine categories turn out empty.
		UIUtils.showView(searchListPager);
		// 视频列表
		if (result.getVideos() == null || result.getVideos().size() == 0) {
			// A null or empty video list is passed to UIUtils.hindView; the later categories use
			// the same check.
			UIUtils.hindView(pager_video);
		} else {
			UIUtils.showView(pager_video);
			// The "more" threshold is four items: three videos keep the link hidden, while four or
			// more show it; every category uses the same rule.
			if (result.getVideos().size() < 4) {
				UIUtils.hindView(more_video);
			} else {
				UIUtils.showView(more_video);
			}
			// A fresh adapter is made per response, so items from an earlier search do not stay
			// beside the new ones.
			ABaseAdapter<MallItemEntity> adapter = new MallAdapter(this);
			gv_Videos.setAdapter(adapter);
			adapter.addItem(result.getVideos());
			// The clicked item is read back from the adapter at the clicked position, so the
			// listener always follows the adapter currently set.
			gv_Videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					MallItemEntity mallItemEntity = (MallItemEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					clickVideoIm(mallItemEntity);
				}
			});
		}

		// 课程
		if (result.getCources() == null || result.getCources().size() == 0) {
			UIUtils.hindView(pager_course);
		} else {
			UIUtils.showView(pager_course);
			if (result.getCources().size() < 4) {
				UIUtils.hindView(more_course);
			} else {
				UIUtils.showView(more_course);
			}
			ABaseAdapter<MallItemEntity> adapter = new MallAdapter(this);
			gv_Course.setAdapter(adapter);
			adapter.addItem(result.getCources());
			gv_Course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Courses go through clickVideoIm as well, which chooses the screen from the
					// item's own type field and not from the grid it sits in.
					MallItemEntity mallItemEntity = (MallItemEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					clickVideoIm(mallItemEntity);
				}
			});

		}
		// 手术
		if (result.getSops() == null || result.getSops().size() == 0) {
			UIUtils.hindView(pager_sop);
		} else {
			UIUtils.showView(pager_sop);
			if (result.getSops().size() < 4) {
				UIUtils.hindView(more_sop);
			} else {
				UIUtils.showView(more_sop);
			}
			ABaseAdapter<MallItemEntity> adapter = new MallAdapter(this);
			gv_Sop.setAdapter(adapter);
			adapter.addItem(result.getSops());

			gv_Sop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// SOP items are handled by the same type-based dispatch as videos and courses.
					MallItemEntity mallItemEntity = (MallItemEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					clickVideoIm(mallItemEntity);
				}
			});
		}
		// 专家
		if (result.getDoctors() == null || result.getDoctors().size() == 0) {
			UIUtils.hindView(pager_doctor);
		} else {
			UIUtils.showView(pager_doctor);
			if (result.getDoctors().size() < 4) {
				UIUtils.hindView(more_doctor);
			} else {
				UIUtils.showView(more_doctor);
			}
			ABaseAdapter<DoctorEntity> adapter = new DoctorAdapter(this);
			lv_doctors.setAdapter(adapter);
			adapter.addItem(result.getDoctors());

			lv_doctors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					DoctorEntity doctorEntity = (DoctorEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					Intent intent = new Intent(context,
							HomePageActivity.class);
					// The doctor's uid goes under the key "dovtor_uid", exactly as spelled here.
					intent.putExtra("dovtor_uid", doctorEntity.getUid());
					startActivity(intent);
				}
			});
		}
		// 科室
		if (result.getDepartments() == null
				|| result.getDepartments().size() == 0) {
			UIUtils.hindView(pager_depart);
		} else {
			UIUtils.showView(pager_depart);
			if (result.getDepartments().size() < 4) {
				UIUtils.hindView(more_depart);
			} else {
				UIUtils.showView(more_depart);
			}
			ABaseAdapter<DepartEntity> adapter = new DepartAdapter(this);
			lv_departments.setAdapter(adapter);
			adapter.addItem(result.getDepartments());

			lv_departments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					DepartEntity departEntity = (DepartEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					Intent intent = new Intent(context,
							HomePageDepartActivity.class);
					// Departments, hospitals, enterprises and laboratories all pass their uid
					// under "check_uid", each to its own home-page activity.
					intent.putExtra("check_uid", departEntity.getUid());
					startActivity(intent);
				}
			});
		}
		// 医院
		if (result.getHospitals() == null || result.getHospitals().size() == 0) {
			UIUtils.hindView(pager_hospital);
		} else {
			UIUtils.showView(pager_hospital);
			if (result.getHospitals().size() < 4) {
				UIUtils.hindView(more_hospital);
			} else {
				UIUtils.showView(more_hospital);
			}
			ABaseAdapter<HospitalEntity> adapter = new HospitalAdapter(this);
			lv_hospitals.setAdapter(adapter);

			lv_hospitals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					HospitalEntity hospitalEntity = (HospitalEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作

					Intent intent = new Intent(context,
							HomePageHospitalActivity.class);
					// The hospital adapter gets its items after the click listener is set, which
					// has no effect on clicks because the listener reads items only when one is
					// tapped.
					intent.putExtra("check_uid", hospitalEntity.getUid());
					startActivity(intent);

				}
			});
			adapter.addItem(result.getHospitals());
		}
		// 企业
		if (result.getEnterprises() == null
				|| result.getEnterprises().size() == 0) {
			UIUtils.hindView(pager_enterprises);
		} else {
			UIUtils.showView(pager_enterprises);
			if (result.getEnterprises().size() < 4) {
				UIUtils.hindView(more_enterprises);
			} else {
				UIUtils.showView(more_enterprises);
			}
			ABaseAdapter<EnterpriseEntity> adapter = new EnterpriseAdapter(this);
			lv_enterprises.setAdapter(adapter);
			adapter.addItem(result.getEnterprises());

			lv_enterprises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					EnterpriseEntity enterpriseEntity = (EnterpriseEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					Intent intent = new Intent(context,
							HomePageEnterPriceActivity.class);
					intent.putExtra("check_uid", enterpriseEntity.getUid());
					startActivity(intent);
				}
			});
		}
		// 化检
		if (result.getLaborators() == null
				|| result.getLaborators().size() == 0) {
			UIUtils.hindView(pager_laboratory);
		} else {
			UIUtils.showView(pager_laboratory);
			if (result.getLaborators().size() < 4) {
				UIUtils.hindView(more_laboratory);
			} else {
				UIUtils.showView(more_laboratory);
			}
			ABaseAdapter<LaboratoryEntity> adapter = new LaboratoryAdapter(this);
			lv_laboratory.setAdapter(adapter);
			adapter.addItem(result.getLaborators());

			lv_laboratory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					LaboratoryEntity laboratoryEntity = (LaboratoryEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					Intent intent = new Intent(context,
							HomePageLaboratoryActivity.class);
					intent.putExtra("check_uid", laboratoryEntity.getUid());
					startActivity(intent);
				}
			});
		}
		// 资讯
		if (result.getConsults() == null || result.getConsults().size() == 0) {
			UIUtils.hindView(pager_consulting);
		} else {
			UIUtils.showView(pager_consulting);
			if (result.getConsults().size() < 4) {
				UIUtils.hindView(more_consulting);
			} else {
				UIUtils.showView(more_consulting);
			}
			// Logs each consult title at info level before the list is filled.
			for (int i = 0; i < result.getConsults().size(); i++) {
				Log.i("info", "资讯name:" + result.getConsults().get(i).getTitle());
			}
			ABaseAdapter<ConsultEntity> adapter = new ConsultAdapter(this);
			lv_consulting.setAdapter(adapter);
			adapter.addItem(result.getConsults());

			lv_consulting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ConsultEntity consultEntity = (ConsultEntity) parent
							.getItemAtPosition(position);
					// 点击item具体操作
					Intent intent = new Intent(context,
							ConsultDetailActivity.class);
					// Consults pass their link URL rather than a uid to the detail screen.
					intent.putExtra("link_url", consultEntity.getLinkUrl());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Opens a detail screen with one string extra chosen by the caller, and always sets
	 * "videoDetailFromType" to 1 for screens opened from here.
	 */
	private void openDetailActivity(Class<?> acClass, String key, String value) {
		Intent intent = new Intent(context, acClass);
		intent.putExtra(key, value);
		intent.putExtra("videoDetailFromType", 1);
		startActivity(intent);
	}

	/**
	 * Chooses the detail screen from the item's type string; compared as "video".equals(type), a
	 * null or unmatched type such as "book" opens nothing.
	 */
	private void clickVideoIm(MallItemEntity mallItemEntity) {
		String type = mallItemEntity.getType();

		// 点击item具体操作
		if ("video".equals(type)) {
			// 视频
			openDetailActivity(VideoDetailActivity.class, "video_id",
					mallItemEntity.getId());
		} else if ("course".equals(type)) {
			// 课程
			openDetailActivity(CourseDetailActivity.class, "course_id",
					mallItemEntity.getId());
		} else if ("sop".equals(type)) {
			// 手术
			openDetailActivity(SopDetailActivity.class, "sop_id",
					(mallItemEntity.getId()));
		}
	}

	@Override
	public void onClick(View v) {
		// The three mall categories share SearchDetailMallActivity and tell it which kind to list
		// through the "type" extra; the other categories each have their own activity and no type
		// extra.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.more_video:
			intent = new Intent(this, SearchDetailMallActivity.class);
			intent.putExtra("type", SearchDetailMallActivity.VIDEO);// 视频界面为1
			break;

		case R.id.more_course:
			intent = new Intent(this, SearchDetailMallActivity.class);
			intent.putExtra("type", SearchDetailMallActivity.COURSE);
			break;

		case R.id.more_sop:
			intent = new Intent(this, SearchDetailMallActivity.class);
			intent.putExtra("type", SearchDetailMallActivity.SOP);
			break;

		case R.id.more_doctor:
			intent = new Intent(this, SearchDetailsDoctorsActivity.class);
			break;

		case R.id.more_depart:
			intent = new Intent(this, SearchDetailsDepartActivity.class);
			break;

		case R.id.more_hospital:
			intent = new Intent(this, SearchDetailsHospitalActivity.class);
			break;

		case R.id.more_enterprise:
			intent = new Intent(this, SearchDetailsEnterpriseActivity.class);
			break;

		case R.id.more_consulting:
			intent = new Intent(this, SearchDetailsNewsActivity.class);
			break;

		case R.id.more_laboratory:
			intent = new Intent(this, SearchDetailsLaboratoryActivity.class);
			break;
		}
		// Each target gets keyWords, which is the keyword of the results currently shown, not
		// whatever text is in the search box.
		intent.putExtra("keywords", keyWords);
		startActivity(intent);
	}

	@Override
	public void onLeftBtnClicked() {
		// Session.backPager runs before this activity finishes itself.
		Session.getInstance().backPager();
		this.finish();

	}

	@Override
	public void onCancelClicked() {
		// The activity does not finish here; it closes in update() when Session sends a
		// notification with ACTION_EXIT_ACTIVITYS.
		Session.getInstance().exitActivitys();
	}

	@Override
	public void onSearch(String keyWords) {
		// The field is updated when the search succeeds, so the "more" links use the keyword of
		// the results on screen.
		search(keyWords);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops the singleton from holding this activity after destruction. Stopping
		// the queue halts its dispatchers, so no queued request is sent after this point.
		Session.getInstance().deleteObserver(this);
		mRequestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Notifications are expected to carry a SessionInfo; any action other than
		// ACTION_EXIT_ACTIVITYS is ignored.
		SessionInfo info = (SessionInfo) data;
		switch (info.getAction()) {
		case Session.ACTION_EXIT_ACTIVITYS:
			this.finish();
			break;

		default:
			break;
		}

	}

}
