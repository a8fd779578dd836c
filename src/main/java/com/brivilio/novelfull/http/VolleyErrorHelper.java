/*
 * Picks a localized message from the error's class, checking for timeout, network and server
 * errors in that order.
 */
package com.brivilio.novelfull.http;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.brivilio.novelfull.R;

/**
 * 把Volley的错误转换成给用户看的提示
 */
public class VolleyErrorHelper {

	public static String getMessage(VolleyError error, Context context) {
		if (error instanceof TimeoutError) {
			return context.getString(R.string.error_generic_server_down);
		} else if (error instanceof NetworkError) {
			return context.getString(R.string.error_network_unavailable);
		} else if (error instanceof ServerError) {
			return context.getString(R.string.error_server_down);
		}
		// Everything else, such as a ParseError from a body that is not JSON, gets the generic
		// text; NoConnectionError extends NetworkError and is caught above.
		return context.getString(R.string.error_generic_error);
	}
}
