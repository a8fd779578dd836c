/*
 * Maps a member audit status code, "0" through "3", to a label, a text color and an icon.
 */
package com.brivilio.novelfull.helper;

import android.content.Context;

import com.brivilio.novelfull.R;

public class MemberHelper {

	/**
	 * 获取企业成员的状态
	 */
	public static String getAuditStatusStr(String status) {
		// Any other code keeps this default label; status must be non-null, since equals is called
		// on it.
		String result = "未申请";
		if (status.equals("0")) {
			result = "审核中";
		} else if (status.equals("1")) {
			result = "已通过";
		} else if (status.equals("2")) {
			result = "已拒绝";
		} else if (status.equals("3")) {
			result = "已过期";
		}
		return result;
	}

	/**
	 * "2", "3" and unknown codes all get the same gray.
	 */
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
		return context.getResources().getColor(R.color.text_gray);
	}

	public static int getStatusIcon(String status) {
		// Null is tolerated here and, like any unknown code, gets the reject icon.
		if ("0".equals(status)) {
			return R.drawable.icon_auditing;

		} else if ("1".equals(status)) {
			return R.drawable.icon_pass;

		} else if ("2".equals(status)) {
			return R.drawable.icon_reject;

		} else if ("3".equals(status)) {
			return R.drawable.icon_out_date;

		}

		return R.drawable.icon_reject;
	}

}
