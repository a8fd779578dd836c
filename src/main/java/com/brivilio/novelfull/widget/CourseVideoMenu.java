/*
 * Popup that lists chapters on the right half of the screen and reports the chosen chapter. The
 * constructor sizes the window, fills a ChaptersAdapter from the given list and registers itself
 * as the list's click handler. onItemClick then passes the chosen entity and its position to the
 * listener and closes the popup.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ChaptersAdapter;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

public class CourseVideoMenu extends PopupWindow implements AdapterView.OnItemClickListener
{
    private ChaptersAdapter adapter;
    private OnChapterClickListener mListener;

	public CourseVideoMenu(Context context, ArrayList<? extends BaseChapterEntity> list) {
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A background drawable is set so that outside touches can reach the window and dismiss
		// it; making it transparent keeps it invisible.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Half the screen width and the full screen height.
		setWidth(UIUtils.getScreenWidth(context)/2);
		setHeight(UIUtils.getScreenHeight(context));

		View rootView = View.inflate(context, R.layout.view_course_video_list, null);
		ListView videoLv = (ListView) rootView.findViewById(R.id.video_lv);

        adapter = new ChaptersAdapter(context);
        videoLv.setAdapter(adapter);
        videoLv.setOnItemClickListener(this);

        adapter.addItem(list);
		setContentView(rootView);
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // getItemAtPosition reads from the ChaptersAdapter, and its result is cast to
        // BaseChapterEntity.
        BaseChapterEntity chapterEntity = (BaseChapterEntity)parent.getItemAtPosition(position);
        if (mListener != null)
            mListener.onClick(chapterEntity,position);
        // The popup closes on every pick, even when no listener is set.
        dismiss();
    }

    public void setOnChapterClickListener(OnChapterClickListener listener){
        mListener = listener;
    }

    public void showPop(View hostView) {
		// Gravity.RIGHT with zero offsets pins the window to the right edge of the host's window.
		showAtLocation(hostView, Gravity.RIGHT, 0, 0);
	}

    public static interface OnChapterClickListener{
        void onClick(BaseChapterEntity chapterEntity,int position);
    }
}
