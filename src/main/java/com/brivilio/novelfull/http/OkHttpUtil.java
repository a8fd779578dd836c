/*
 * Shares one OkHttpClient among all asynchronous calls, and formats parameter maps as text for
 * logging.
 */
package com.brivilio.novelfull.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * OkHttp请求工具
 */
public class OkHttpUtil {

	private static final OkHttpClient mOkHttpClient = new OkHttpClient();

	/**
	 * 异步请求，结果在OkHttp的工作线程回调
	 */
	public static void enqueue(Request request, Callback responseCallback) {
		// Returns at once; any UI work in the callback must be posted to the main thread.
		mOkHttpClient.newCall(request).enqueue(responseCallback);
	}

	/**
	 * 把参数拼成 key=value&key=value 的形式，用于日志
	 */
	public static String formatParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// Pairs follow the map's own iteration order and are not sorted, so this text can differ
		// from the string HttpUtil signs.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}
}
