/*
 * A popup that lists a course's videos in a ListView and overrides PlayerPop to supply its layout,
 * its size and how its content is set up. When the anchor is a TrainTopbarView, it fills the space
 * from the answer button's left edge to the right edge of the screen, and from below the status
 * bar and top bar down to the top of the media controller. setCourse, setOnItemClickListener and
 * switchVideo all act on the list created in initListView.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.VideoListAdapter;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.util.UIUtils;

public class VideoListPop extends PlayerPop {
	private ListView mListView;
	private VideoListAdapter mAdapter;
	private CourseEntity mCourse;
	public VideoListPop(Context context) {
		super(context);
		// Focusable, so the popup takes input focus while it is shown.
		setFocusable(true);
	}

	private void initListView(View contentView){
		mListView = (ListView) contentView.findViewById(R.id.pop_video_list_listview);
		// The adapter starts with an empty CourseEntity; setCourse later adds the real course
		// through addEntity.
		mCourse = new CourseEntity();
		mAdapter = new VideoListAdapter(context, mCourse);
		mListView.setAdapter(mAdapter);
	}

	private void resetWidthHeight(int width,int height){
		setWidth(width);
		setHeight(height);
	}

	@Override
	protected void initContent(View contentView) {
		initListView(contentView);
	}

	@Override
	public void onClick(View v) {

	}


	@Override
	protected int getLayoutId() {
		return R.layout.widget_player_video_list_pop;
	}

	@Override
	protected int getWidthRes() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getHeightRes() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void showAtAnchor(View anchor,int[] location) {
		// Any other kind of anchor is ignored and the pop is not shown.
		if(anchor instanceof TrainTopbarView){
			TrainTopbarView topbar = (TrainTopbarView) anchor;
			int answerLeft = topbar.getPopLeft();
			int anchorHeight = topbar.getHeight();
			// The context must be an Activity, as these casts require.
			int screenWidth = UIUtils.getScreenWidth((Activity) context);
			int screenHeight = UIUtils.getScreenHeight((Activity)context);
			int statusHeight = UIUtils.getStatusBarHeight();
			// For example, a 1920x1080 screen with answerLeft 1500, a top bar of 100, a status bar
			// of 50 and a controller of 120 gives a pop of 420 by 810.
			resetWidthHeight(screenWidth - answerLeft,screenHeight - anchorHeight - statusHeight - topbar.getMediaControllerHeight());
			// The y offset adds the status bar height so the pop starts just below the top bar.
			showAtLocation(anchor,Gravity.LEFT|Gravity.TOP,answerLeft,anchorHeight + statusHeight);
		}
	}

	public void setPopWidth(int width) {
		setWidth(width);
	}

	public void setCourse(CourseEntity course){
		mAdapter.addEntity(course);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		mListView.setOnItemClickListener(listener);
	}

	public void switchVideo(boolean isSwitch) {
		// A disabled list ignores item picks.
		mListView.setEnabled(isSwitch);
	}
}
