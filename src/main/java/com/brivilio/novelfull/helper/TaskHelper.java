/*
 * Turns task status codes into display text and a color; each method reads the codes its own way,
 * so "1" yields the examining string in one and the published label in another.
 */
package com.brivilio.novelfull.helper;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;

public class TaskHelper  {
	
	
	/**
	 * Uses localized strings from the App singleton; null or unknown codes give an empty string.
	 */
	public static String getStatusTextOfCompanyMemberTask(String status){
		if ("0".equals(status)) {
			return App.getInstance().getString(R.string.task_state_wait_to_public);
		}else if("1".equals(status)){
			return App.getInstance().getString(R.string.task_state_examining);
		}else if("2".equals(status)){
			return App.getInstance().getString(R.string.task_state_out_of_date);
		}
		return "";
	}
	
	
	public static String getStatusLabel(String status) {

		// Unlike the method above, this throws on a null status.
		if (status.equals("0")) {
			return "等待发布";
		} else if (status.equals("1")) {
			return "已发布";
		} else if (status.equals("2")) {
			return "已过期";
		} else if (status.equals("3")) {
			return "发布中";
		}

		return "";

	}

	public static int getStatusColor(Context context, String status) {
		if (status.equals("0")) {
			return context.getResources().getColor(R.color.main_color_orange);
		} else if (status.equals("1")) {
			return context.getResources().getColor(R.color.main_color_green);
		} else if (status.equals("2")) {
			return context.getResources().getColor(R.color.text_gray);
		} else if (status.equals("3")) {
			return context.getResources().getColor(R.color.text_gray);
		}
		// Unknown codes return 0, which as an ARGB color is fully transparent.
		return 0;
	}
}
