/*
 * Base class for player popups. The constructor sizes the window from values the subclass
 * supplies, inflates the subclass layout, sets it as the content view and then passes that view to
 * initContent. Because all of this runs inside the superclass constructor, getWidthRes,
 * getHeightRes, getLayoutId and initContent run before the subclass's own field initializers, so
 * they must not depend on those fields. showPop reads the anchor's screen position and hands it to
 * showAtAnchor, where each subclass chooses where the popup goes.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivilio.novelfull.util.MyLog;

public abstract class PlayerPop extends PopupWindow implements View.OnClickListener {
	protected Context context;

	public PlayerPop(Context context) {
		super(context);
		this.context = context;
		
		setTouchable(true);
		setWidth(resolveDimension(context, getWidthRes()));
		setHeight(resolveDimension(context, getHeightRes()));
		
		setBackgroundDrawable(new BitmapDrawable());
		View menuView = View.inflate(context, getLayoutId(), null);
		setContentView(menuView);
		
		initContent(menuView);
	}
	
	/**
	 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged, since setWidth and setHeight
	 * accept them directly. Any other value is treated as a dimension resource id and converted to
	 * pixels, truncated to int. For example, a getWidthRes of MATCH_PARENT reaches setWidth as -1,
	 * while a dimen id resolving to 120.7px becomes 120.
	 */
	protected int resolveDimension(Context context, int sizeRes){
		MyLog.i("-------------------------------------------------///" + sizeRes);
		if (sizeRes == ViewGroup.LayoutParams.MATCH_PARENT
				|| sizeRes == ViewGroup.LayoutParams.WRAP_CONTENT
				|| sizeRes == ViewGroup.LayoutParams.WRAP_CONTENT) {
			MyLog.i("-------------------------------------------------/0/" + sizeRes);
			return sizeRes;
		} else {
			MyLog.i("-------------------------------------------------/2/" + sizeRes);
			return (int)context.getResources().getDimension(sizeRes);
		}
	}
	
	/**
	 * 关闭弹框
	 */
	public void dismissPop(){
		if(isShowing()){
			dismiss();
		}
	}
	
	/**
	 * 显示弹框
	 * @param anchor
	 */
	public void showPop(View anchor) {  
		if (anchor == null) {  
			// Fails fast here rather than inside getLocationOnScreen.
			throw new IllegalArgumentException("view should not be null");  
		} 
		// getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
		int[] location = new int[2];  
		anchor.getLocationOnScreen(location);
		showAtAnchor(anchor, location);
	}  
	
	/*
	 * 初始化界面
	 */
	protected abstract void initContent(View menuView);
	
	/*
	 * 显示的偏移量
	 */
	protected abstract void showAtAnchor(View anchor, int[] location); 
	
	/**
	 * 布局id
	 */
	protected abstract int getLayoutId();
	
	/**
	 * 高度
	 */
	protected abstract int getHeightRes();
	
	/**
	 * 宽度
	 */
	protected abstract int getWidthRes();
	
}
