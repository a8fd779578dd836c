/*
 * Popup that lists courses and their chapters in an expandable list. It is half the screen wide
 * and the full screen high. When a chapter is tapped, the popup looks it up in the same course
 * list the adapter was built from, reports the group index, child index and chapter to the
 * registered OnChapterCheckedListener, and closes. If no listener is registered, the tap is still
 * consumed, but nothing is reported and the popup stays open.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.CourseExpandAdapter;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

public class SopVideoMenu extends PopupWindow implements OnChildClickListener{
	private ArrayList<CourseEntity> mCourses;
	private OnChapterCheckedListener mChapterOnCheckedListener;

	
	/**
	 * 录播标题
	 * @param context
	 */
	public SopVideoMenu(Context context, ArrayList<CourseEntity> courses) {
		// Being focusable and outside-touchable with a non-null background lets a touch outside
		// the popup, or the back key, close it.
		setFocusable(true); 
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The shift halves the screen width; 1080px gives 540.
		setWidth(UIUtils.getScreenWidth(context) >> 1);
		setHeight(UIUtils.getScreenHeight(context));
		View mMenuView = View.inflate(context, R.layout.view_sop_video_list, null);
		ExpandableListView lv = (ExpandableListView) mMenuView.findViewById(R.id.course_videos_expand_lv);
		// A null indicator removes the default expand arrow from group rows.
		lv.setGroupIndicator(null);
		lv.setOnChildClickListener(this);
		
		// This must be the same list given to the adapter, because onChildClick indexes it with
		// the adapter's group and child positions.
		mCourses = courses;
		lv.setAdapter(new CourseExpandAdapter(context, courses));
		setContentView(mMenuView);
	}
	
	/**
	 * 关闭操作
	 */
	public void dismissPop(){
		if(isShowing()){
			dismiss();
		}
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The positions are used directly as list indexes, so the adapter's group and child order
		// must match getChapters() order.
		BaseChapterEntity chapter = mCourses.get(groupPosition).getChapters().get(childPosition);
		MyLog.d(chapter.toString());
		if(mChapterOnCheckedListener != null){
			mChapterOnCheckedListener.check(groupPosition, childPosition, chapter);
			dismissPop();
		}
		// Returning true consumes the click, whether or not a listener exists.
		return true;
	}
	
	public void setOnChapterCheckedListener(OnChapterCheckedListener listener) {
		mChapterOnCheckedListener = listener;
	}
	
	/**
	 * 显示弹框
	 * @param anchor
	 */
	public void showPop(View anchor) {  
		// The anchor only supplies the window; Gravity.RIGHT with zero offsets pins the popup to
		// the right edge of that window.
		showAtLocation(anchor, Gravity.RIGHT, 0, 0);
	}  
	
	public interface OnChapterCheckedListener {
		public void check(int groupPosition, int childPosition, BaseChapterEntity chapter);
	}

	
}
