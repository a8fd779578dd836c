/*
 * Shows one task's details and its learning material. onCreate reads the task id, an optional sop
 * id and a type from the intent extras, then sends a single task-info request whose kind depends
 * on whether a sop id was given. The response fills the labels and builds the ViewPager, adding a
 * member page only when the status is not "0". The radio tabs and the pager are kept in step by
 * two listeners. LearnLessonFragment passes chapter taps back to playCourseVideo or playSopVideo,
 * which fetch the course or sop detail before opening the player; onStop cancels by TAG and
 * onRestart resends the info request if the pager was never built.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.brivilio.novelfull.entity.CourseChapter;
import com.brivilio.novelfull.entity.CourseDetailEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.SopChapterEntity;
import com.brivilio.novelfull.entity.SopDetailEntity;
import com.brivilio.novelfull.entity.SopEntity;
import com.brivilio.novelfull.fragment.BaseFragment;
import com.brivilio.novelfull.fragment.RefreshListFragment;
import com.brivilio.novelfull.fragment.TaskJoinMemberFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.helper.TaskHelper;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CommonTaskInfoRequest;
import com.brivilio.novelfull.http.request.CourseDetailRequest;
import com.brivilio.novelfull.http.request.SopDetailRequest;
import com.brivilio.novelfull.http.request.SopTaskInfoRequest;
import com.brivilio.novelfull.http.request.TaskJoinMemberRequest;
import com.brivilio.novelfull.http.request.TaskListRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.TimeUtil;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.CourseView;
import com.brivilio.novelfull.widget.SopCourseView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务详情 Activity
 */
public class TaskInfoActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {
	/**
	 * Passed to every request built here and used again by onStop as the cancellation tag.
	 */
	private static final String TAG = TaskInfoActivity.class.getSimpleName();
	/**
	 * 任务ID
	 */
	private String taskId;
	/**
	 * 课程ID
	 */
	private String courseId;

	/**
	 * sopID
	 */
	private String sopId;

	/**
	 * 任务状态
	 */
	private String mStatus;

	/**
	 * 任务用户ID
	 */
	private String mTaskUserId;

	private TextView videoLabel, typeLabel, timeLabel, durationLabel, rateLabel, auditLabel, clickLabel;
	private View passRateBox;// 通过率
	private ImageView pic;

	private RadioGroup rg;
	/**
	 * Width of one tab slot, as UIUtils.setCursorIm computes it for PAGE_COUNT tabs;
	 * onPageScrolled multiplies it by the page index.
	 */
	private int mCursorImWidth;
	private ImageView cursorIm;
	private ViewPager viewPager;

	/**
	 * Fixed at two tabs, even when the member page is left out and the pager holds only one page.
	 */
	private static final int PAGE_COUNT = 2;
	private static final int PAGE_1 = 0;
	private static final int PAGE_2 = 1;

	/**
	 * Pages in pager order: the member fragment first when it is shown, then the lesson fragment.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private TopNavigationBar mBar;
	private RadioButton rb1;
	private RadioButton rb2;
	private RefreshListFragment<?> mFragment;
	/**
	 * The member fragment's own filter object, filled in initViewPager before the pager creates
	 * that page.
	 */
	private TaskJoinMemberRequest.RequestFilter queryFilter;

	private ImageLoader mImageLoader;
	private RequestQueue mRequestQueue;
	private String type;
	/**
	 * Created in initViewPager; the response handlers pass it the parsed entity right after the
	 * pager is built.
	 */
	private LearnLessonFragment learnLessonFragment;

	// 获取任务详情
	private void getTaskInfo() {
		showProgressDialog();

		PostRequest request;
		// Sop tasks use SopTaskInfoRequest and the rest use CommonTaskInfoRequest; both are keyed
		// by taskId, given as the last argument.
		if (sopId != null) {
			// 获得sopinfo
			request = new SopTaskInfoRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<JSONObject>() {
				@Override
				public void onFailed(String errorMsg) {
					dismissProgressDialog();
				}

				@Override
				public void onSucceed(JSONObject data) {
					dismissProgressDialog();

					try {
						// "taskName" is optional; without it the bar keeps its current title.
						if (data.has("taskName")) {
							mBar.setTitle(data.getString("taskName"));
						}
						videoLabel.setText(data.getString("title"));
						typeLabel.setText(data.getString("category"));
						timeLabel.setText(TimeUtil.getStrTime(Long.valueOf(data.getString("endTime")), "yyyy/MM/dd"));

						// Kept in a field because the play methods check it long after this
						// response is handled.
						mStatus = data.getString("status");
						auditLabel.setText(TaskHelper.getStatusLabel(mStatus));
						int color = TaskHelper.getStatusColor(TaskInfoActivity.this, mStatus);
						auditLabel.setTextColor(color);

						// Sop tasks have no pass rate; onCreate has already hidden this box when
						// the sop id came from the intent.
						passRateBox.setVisibility(View.GONE);

						durationLabel.setText(data.getString("duration"));
						clickLabel.setText(data.getString("click"));

						mImageLoader.displayImage(data.getString("videoPic"), pic);

						// Replaces the intent value, and gotoPlayVideo later plays from this id.
						sopId = data.getString("sopId");

						// Builds the sop outline in response order: each course item becomes a
						// SopCourse with its chapters. For example, two courses with 3 and 1
						// chapters give courseList sizes of 2, and chapter lists of 3 and 1.
						SopEntity sopEntity = new SopEntity();
						sopEntity.sopId = sopId;
						JSONArray courseList = data.getJSONArray("course");
						for (int i = 0;i < courseList.length();i++) {
							JSONObject courseItem = courseList.getJSONObject(i);
							SopEntity.SopCourse sopCourse = new SopEntity.SopCourse();
							sopCourse.courseId = courseItem.getString("courseId");
							sopCourse.name = courseItem.getString("name");
							sopEntity.courseList.add(sopCourse);

							JSONArray chapterList = courseItem.getJSONArray("chapters");
							for (int j = 0;j < chapterList.length();j++) {
								JSONObject jsonObject = chapterList.getJSONObject(j);

								SopEntity.SopCourse.SopChapter sopChapter = new SopEntity.SopCourse.SopChapter();

								sopChapter.mp4Url = jsonObject.getString("mp4Url");
								sopChapter.name = jsonObject.getString("name");
								sopChapter.videoId = jsonObject.getString("videoId");

								sopCourse.chapterList.add(sopChapter);
							}
						}

						// Any status other than "0" adds the member page. It is added first, so
						// index 0 is the TaskJoinMemberFragment and the cast holds. The pager
						// builds that page at once, and its list loads with the filter that
						// initViewPager fills from mTaskUserId, so userTaskId is taken first.
						if (!"0".equals(mStatus)) {
							mTaskUserId = data.getString("userTaskId");
							initViewPager(true);
							{
								TaskJoinMemberFragment fragment = (TaskJoinMemberFragment)mFragments.get(0);
								fragment.getRequestFilter().taskId = data.getString("userTaskId");
							}

						} else {
							initViewPager(false);
						}

						// Must follow initViewPager, which creates learnLessonFragment. If the
						// fragment's view does not exist yet, the entity is only stored and is
						// shown later in onViewCreated.
						learnLessonFragment.setSopEntity(sopEntity);



					} catch (JSONException e) {
						// Only JSON errors are caught here; the dialog is already gone and the
						// screen keeps whatever was filled before the error.
						MyLog.e("parse task info json error:" + e.getMessage());
					}
				}
			}, taskId);
		} else {
			request = new CommonTaskInfoRequest(this, TAG).postRequest(new BaseRequest.IResponseListener<JSONObject>() {
				@Override
				public void onFailed(String errorMsg) {
					dismissProgressDialog();
				}

				@Override
				public void onSucceed(JSONObject data) {
					dismissProgressDialog();

					try {
						if (data.has("taskName")) {
							mBar.setTitle(data.getString("taskName"));
						}
						String courseName = data.getString("courseName");
						videoLabel.setText(courseName);
						typeLabel.setText(data.getString("category"));
						timeLabel.setText(TimeUtil.getStrTime(Long.valueOf(data.getString("endTime")), "yyyy/MM/dd"));

						mStatus = data.getString("status");
						auditLabel.setText(TaskHelper.getStatusLabel(mStatus));
						int color = TaskHelper.getStatusColor(TaskInfoActivity.this, mStatus);
						auditLabel.setTextColor(color);

						// The rate is sent without a sign, so "80" is shown as "80%".
						rateLabel.setText(data.getString("pass_rate") + "%");

						durationLabel.setText(data.getString("duration"));
						clickLabel.setText(data.getString("click"));

						mImageLoader.displayImage(data.getString("videoPic"), pic);

						// Must be an integer string, because it is parsed with Integer.valueOf for
						// the entity id and is also kept for gotoPlayVideo.
						courseId = data.getString("courseId");

						CourseEntity courseEntity = new CourseEntity();
						courseEntity.setId(Integer.valueOf(courseId));
						courseEntity.setName(courseName);
						// Plain tasks have a single course, so their chapters come as one flat
						// array and are added in order.
						JSONArray jsonArray = data.getJSONArray("chapters");
						for(int i=0; i<jsonArray.length(); i++){
							JSONObject object = jsonArray.getJSONObject(i);
							CourseChapter courseChapter = new CourseChapter();
							courseChapter.setMp4Url(object.getString("mp4Url"));
							courseChapter.setName(object.getString("name"));
							courseChapter.setVideoId(object.getString("videoId"));
							courseEntity.getCourseChapters().add(courseChapter);
						}

						if (!"0".equals(mStatus)) {
							mTaskUserId = data.getString("userTaskId");
							initViewPager(true);
							{
								TaskJoinMemberFragment fragment = (TaskJoinMemberFragment)mFragments.get(0);
								fragment.getRequestFilter().taskId = data.getString("userTaskId");
							}
						} else {
							initViewPager(false);
						}

						// Same order rule as the sop branch: the lesson fragment exists only after
						// initViewPager.
						learnLessonFragment.setCourseEntity(courseEntity);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}, taskId);
		}

		// The request was built with TAG, the same tag onStop cancels by.
		mRequestQueue.add(request);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager(boolean showMemberPage) {

		if (showMemberPage) {
			TaskJoinMemberFragment memberFragment = new TaskJoinMemberFragment();
			// The filter is filled before the page is handed to the pager, so the member list's
			// first load uses this task user id; "passed" is cleared to null.
			queryFilter = memberFragment.getRequestFilter();
			queryFilter.taskId = mTaskUserId;
			queryFilter.passed = null;
			mFragments.add(memberFragment);
		} else {
			rb1.setVisibility(View.GONE);
			cursorIm.setVisibility(View.GONE);
		}

		learnLessonFragment = new LearnLessonFragment();
		mFragments.add(learnLessonFragment);

		// Assigned only here, so a non-null viewPager tells onRestart and CheckListener that the
		// info has loaded.
		viewPager = (ViewPager)findViewById(R.id.viewPage);
		MessagePagerAdapter myPageAdapter = new MessagePagerAdapter(
				getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(myPageAdapter);

		// ViewPager raises any limit below 1 to 1, so with at most two pages both stay created.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * Plays from the start of the material: sop course 0, video 0, or course chapter 0. It does
	 * nothing while neither id is known, and courseId is only known after a plain-task response.
	 */
	public void gotoPlayVideo(View v) {
		if (sopId != null) {
			playSopVideo(sopId, 0, 0);
		} else if (courseId != null) {
			playCourseVideo(courseId, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		// Empty until the response supplies "userTaskId".
		mTaskUserId = "";
		if (extras != null) {
			if (extras.containsKey("id"))
				taskId = extras.getString("id");
			if (extras.containsKey("sopId")) {
				sopId = extras.getString("sopId");
			}

			if (extras.containsKey("type")) {
				type = extras.getString("type");
			}
		}

		// Without a task id there is no layout, queue or request, which is why onStop, onRestart
		// and onDestroy check mRequestQueue for null.
		if (taskId == null) {
			return;
		}
		setContentView(R.layout.activity_task_info);
		
		mImageLoader = ImageLoaderUtils.createImageLoader(this);
		// The activity owns its own queue; onDestroy stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		// Sent before the views below are looked up; the listeners only touch those views once a
		// response comes back.
		getTaskInfo();

		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mBar.setLeftBtnOnClickedListener(this);

		cursorIm = (ImageView)findViewById(R.id.cursor_im);
		// The cursor is sized for two tabs even when the first tab is hidden later.
		mCursorImWidth = UIUtils.setCursorIm(this, cursorIm, PAGE_COUNT);
		rg = (RadioGroup)findViewById(R.id.rg);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);

		// Tasks of type TaskListRequest.TYPE_ZHAOPING get a different label on the first tab.
		if (TaskListRequest.TYPE_ZHAOPING.equals(type)) {
			rb1.setText("考核对象");
		}
		
		rg.setOnCheckedChangeListener(new CheckListener());

		typeLabel = (TextView) findViewById(R.id.typeLabel);
		timeLabel = (TextView) findViewById(R.id.timeLabel);
		passRateBox = findViewById(R.id.passRateBox);

		// Hides the box before the response when the intent already marks this as a sop task.
		if (sopId != null) {
			passRateBox.setVisibility(View.GONE);
		}

		rateLabel = (TextView) findViewById(R.id.rateLabel);
		auditLabel = (TextView) findViewById(R.id.auditLabel);
		videoLabel = (TextView) findViewById(R.id.videoLabel);
		pic = (ImageView) findViewById(R.id.pic);
		clickLabel = (TextView) findViewById(R.id.clickLabel);
		durationLabel = (TextView) findViewById(R.id.durationLabel);
	}
	
	@Override
	public void onLeftBtnClicked() {
		finish();
	}
	
	/**
	 * fragment适配器
	 *
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentsList;

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MessagePagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragmentsList = fragments;
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int pageId) {
			return fragmentsList.get(pageId);
		}

		@Override
		public int getItemPosition(Object object) {
			// PagerAdapter's default reports every page as unchanged, so existing pages are never
			// rebuilt on a data change.
			return super.getItemPosition(object);
		}
	}

	/**
	 * 页卡切换监听
	 *
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The cursor follows the swipe at half the scroll distance. For example, at position 0
			// with 300px scrolled, halfOffset is 150, so the cursor spans from 150 to 150 plus the
			// cursor width.
			int halfOffset = positionOffsetPixels /2;
			cursorIm.layout(mCursorImWidth *position + halfOffset, cursorIm.getTop(), 
					halfOffset + cursorIm.getWidth() * (position + 1), cursorIm.getBottom());
		}

		@Override
		public void onPageSelected(int position) {
			// Checking the radio fires CheckListener, which sets the same item again, so swipes
			// and tab taps stay in step.
			switch (position) {
			case PAGE_1:
				rb1.setChecked(true);
				break;
			case PAGE_2:
				rb2.setChecked(true);
				break;
			}
		}
	} 
	
	/**
	 * RadioGroup切换监听
	 * 
	 *
	 */
	private class CheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb1:
				// Before the info response arrives there is no pager, so tab taps only change the
				// radio state.
				if(viewPager != null){
					viewPager.setCurrentItem(PAGE_1);
				}

				break;
			case R.id.rb2:
				if(viewPager != null){
					viewPager.setCurrentItem(PAGE_2);
				}

				break;
			}
		}
		
	}
	
	@Override
	protected void onStop() {
		// Drops pending requests in this queue tagged TAG, including the info request that
		// onRestart may send again.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(TAG);
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The task info request cancelled in onStop is sent again while the pager is not built yet.
		if (mRequestQueue != null && viewPager == null) {
			dismissProgressDialog();
			getTaskInfo();
		}
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stops the queue's dispatchers; onStop has already cancelled the pending work.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Shows either the sop outline or the plain course outline, whichever entity has been set. The
	 * entity may arrive before or after the view exists, and updateViewByEntity covers both
	 * orders. The play callbacks cast getActivity() to TaskInfoActivity, so only that activity can
	 * host this fragment.
	 */
	public static class LearnLessonFragment extends BaseFragment {
		private SopEntity sopEntity;
		private CourseEntity courseEntity;

		private CourseView courseView; // 课程课件
		private SopCourseView sopCourseView; // sop课件

		public LearnLessonFragment() {
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
								 final Bundle savedInstanceState) {
			// Inflated without a parent, so the layout root's own layout params are not applied.
			return inflater.inflate(R.layout.fragment_course_chapter_list, null, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			sopCourseView = (SopCourseView)view.findViewById(R.id.sopCourseView);
			sopCourseView.setOnSopPlay(new SopCourseView.OnSopPlay() {
				@Override
				public void onPlay(String sopId, int courseIndex, int videoIndex) {
					((TaskInfoActivity)getActivity()).playSopVideo(sopId, courseIndex, videoIndex);
				}
			});

			courseView = (CourseView)view.findViewById(R.id.courseView);
			courseView.setOnChapterClick(new CourseView.OnChapterClick() {
				@Override
				public void onClick(int chapter) {
					// Taps are ignored until a course entity has been set.
					if (courseEntity  != null) {
						((TaskInfoActivity)getActivity()).playCourseVideo(String.valueOf(courseEntity.getId()), chapter);
					}
				}
			});

			updateViewByEntity();
		}

		private void updateViewByEntity() {
			// Called from the setters before the view exists; onViewCreated calls it again once
			// both views are found.
			if (sopCourseView == null || courseView == null) {
				return;
			}
			// 显示 sop
			if (sopEntity != null) {
				sopCourseView.setVisibility(View.VISIBLE);
				sopCourseView.setSopEntity(sopEntity);
			} else {
				sopCourseView.setVisibility(View.GONE);
			}

			// 显示 普通课程
			if (courseEntity != null) {
				courseView.setVisibility(View.VISIBLE);
				courseView.setEntity(courseEntity);
			} else {
				courseView.setVisibility(View.GONE);
			}
		}

		public void setCourseEntity(CourseEntity courseEntity) {
			this.courseEntity = courseEntity;

			updateViewByEntity();
		}

		public void setSopEntity(SopEntity sopEntity) {
			this.sopEntity = sopEntity;

			updateViewByEntity();
		}
	}

	/**
	 * 学习某课程
	 * @param courseId
	 */
	public void playCourseVideo(final String courseId, final int chapter) {
		if ("2".equals(mStatus)) {
			showToast(R.string.notice_task_if_out_of_date, false);
			return;
		}

		new CourseDetailRequest(TAG, courseId).send(new BaseDataModel.RequestCallback<CourseDetailEntity>() {
			@Override
			public void onFailure(String errorMessage) {
				dismissProgressDialog();

				Toast.makeText(TaskInfoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(CourseDetailEntity data) {
				dismissProgressDialog();

				CourseEntity course = new CourseEntity();
				course.setId(Integer.valueOf(courseId));
				course.setName(data.getName());
				// Round-trips through fastjson to turn the detail's chapters into SopChapterEntity
				// objects, matching fields by their JSON names.
				course.setChapters(new ArrayList<>(JSON.parseArray(JSON.toJSONString(data.getChapters()), SopChapterEntity.class)));
				if (chapter >= course.getChapters().size()) {
					showToast(R.string.notice_video_not_found, false);
					return;
				}
				course.setReadyStudyId(course.getChapters().get(chapter).getId());
				UIUtils.openPlayCourseActivity(TaskInfoActivity.this, course);
			}

		});
	}

	/**
	 * Same status gate as playCourseVideo, but indexes into the sop detail's course list and then
	 * into that course's chapters.
	 */
	public void playSopVideo(final String sopId, final int courseIndex, final int videoIndex) {
		if ("2".equals(mStatus)) {
			showToast(R.string.notice_task_if_out_of_date, false);
			return;
		}

		new SopDetailRequest(TAG, sopId).send(new BaseDataModel.RequestCallback<SopDetailEntity>() {

			@Override
			public void onFailure(String errorMessage) {
				dismissProgressDialog();
				Toast.makeText(TaskInfoActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(SopDetailEntity data) {
				dismissProgressDialog();

				// The || short-circuits, so a course's chapters are read only when courseIndex is
				// in range. For example, with 2 courses and 4 chapters in course 1, (1, 4) shows
				// "not found".
				if (courseIndex >= data.getCourses().size() || videoIndex >= data.getCourses().get(courseIndex).getChapters().size()) {
					showToast(R.string.notice_video_not_found, false);
					return;
				}
				// The detail's course object is passed to the player as is, with only its study id
				// set.
				CourseEntity course = data.getCourses().get(courseIndex);
				course.setReadyStudyId(course.getChapters().get(videoIndex).getId());
				UIUtils.openPlayCourseActivity(TaskInfoActivity.this, course);
			}
		});
	}

}
