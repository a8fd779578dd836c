/*
 * initData posts to /task/center and passes the reply to initInfo, which stores the rule text and
 * fills the list with one line per task. onClick shows the stored rule in a dialog. taskRule is
 * the state the two share.
 */
package com.brivilio.lovenovel.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心: the user's tasks with their rewards (/task/center); the top-right icon shows the rules.
 */
public class TaskCenterActivity extends BaseActivityComic {
    TextView mPublicSnsTopbarTitle;
    RelativeLayout public_sns_topbar_right_other;
    ImageView public_sns_topbar_right_img;
    ListView mActivityTaskcenterListview;

    /**
     * Empty until a reply arrives, so a rule dialog opened earlier shows no message.
     */
    private String taskRule = "";

    @Override
    public int initContentView() {
        usePublicHeader = true;
        useBackButton = true;
        return R.layout.activity_task_center;
    }

    @Override
    public void initView() {
        mPublicSnsTopbarTitle.setText(LanguageUtil.getString(this, R.string.TaskCenterActivity_title));
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/task/center", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public int onErrorResponse(String error) {
                return 0;
            }
        });
    }

    @Override
    public void initInfo(String json) {
        List<String> lines = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(json);
            // optString gives an empty string when the key is missing, so a reply without a rule
            // still loads the task list.
            taskRule = data.optString("task_rule");
            // getJSONArray throws when task_list is missing or not an array; the catch then leaves
            // the list empty.
            JSONArray tasks = data.getJSONArray("task_list");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                // For a title "Sign in", an award of 10 and a state of 1, the line is "Sign in
                // +10  ✓". Any other state, or none, leaves off the mark.
                lines.add(task.getString("task_title") + "  +" + task.getInt("task_award")
                        + (task.optInt("task_state") == 1 ? "  ✓" : ""));
            }
        } catch (JSONException e) {
            // A bad task entry stops the loop here; the lines built before it are still shown.
            e.printStackTrace();
        }
        // The adapter is set even after a parse error, so the list shows whatever lines were
        // built.
        mActivityTaskcenterListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    public void onClick(View view) {
        // Only the top-right image opens the rule dialog; other ids routed here do nothing.
        if (view.getId() == R.id.public_sns_topbar_right_img) {
            new AlertDialog.Builder(this)
                    .setTitle(LanguageUtil.getString(this, R.string.TaskCenterActivity_rule))
                    .setMessage(taskRule)
                    .setPositiveButton(LanguageUtil.getString(this, R.string.app_confirm), null)
                    .show();
        }
    }
}
