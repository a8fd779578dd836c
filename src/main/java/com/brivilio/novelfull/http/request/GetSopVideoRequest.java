/*
 * Looks up the courses of one sop by id for the logged-in user and passes back the raw response
 * JSON.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetSopVideoRequest extends BaseRequest<JSONObject>{

	public GetSopVideoRequest(Context context, String TAG) {
		super(context, TAG);
	}

	@Override
	protected Map<String, String> getParams(Object... args) {
		// args[0] must be the sop id as a String, and it is sent under id.
		String sopId = (String) args[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", App.getInstance().getUid());
		params.put("userType", App.getInstance().getAccount().getType());
		params.put("action", "getCourse");
		params.put("id", sopId);
		return params;
	}

	@Override
	protected String getUrl() {
		return "http://www.learning.example/app/android/sop.php";
	}

    @Override
    protected JSONObject parseResponse(JSONObject response) {
        // The response object itself is the result with no parsing, so callers read its fields
        // directly.
        return response;
    }

}
