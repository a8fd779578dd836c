/*
 * Building the object is what shows the dialog. The constructor reads title and content from
 * dataJson. If dataJson is not a JSON object, it shows the raw text with no title.
 */
package com.brivilio.lovenovel.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票提示 (server code 902): shows the "title" and "content" the server sends in data.
 */
public class VoteTipsPopWindow {

    public VoteTipsPopWindow(Activity activity, String dataJson) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = "";
        // content starts as the raw text, so it is still shown when parsing fails.
        String content = dataJson;
        try {
            JSONObject data = new JSONObject(dataJson);
            title = data.optString("title");
            // A missing key gives an empty string, so a valid object without content shows an
            // empty message.
            content = data.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(LanguageUtil.getString(activity, R.string.app_confirm), null)
                .show();
    }
}
