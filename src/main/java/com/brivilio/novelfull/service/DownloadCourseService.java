/*
 * Runs as an unbound background Service that asks the server every ten minutes for the current
 * user's course task list. Each answer is turned into DownloadBo records, one per chapter, grouped
 * by course id; these are saved through DownloadHelper and DownloadCourseManager is started. The
 * polling loop runs on a main-thread Handler created by the first onStartCommand. Each tick
 * reschedules itself and skips the request while the manager is already loading. Requests go
 * through this service's own Volley queue tagged with TAG, so onDestroy can cancel them, stop the
 * loop and stop the manager.
 */
package com.brivilio.novelfull.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseArray;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.download.DownloadBo;
import com.brivilio.novelfull.download.DownloadCourseManager;
import com.alibaba.fastjson.JSON;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.K;
import com.brivilio.novelfull.http.PostObjectRequest;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.VolleyErrorHelper;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCourseService extends Service {
    private static final String TAG = "DownloadCourseService";
    
    /**
     * The interval is 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final long TIME = 10 * 60 * 1000;
    
    private RequestQueue mRequestQueue;
    private Handler mHandler;

    private Runnable mTask = new Runnable() {
        
        @Override
        public void run() {
            // Rescheduling comes before the loading check, so a tick skipped during an active
            // download still leaves the next tick queued.
            mHandler.postDelayed(this, TIME);
            if (!DownloadCourseManager.getInstance().isLoading()) {
                getCourceVideo();
            }
        }
    };
    
    @Override
    public void onCreate() {
        super.onCreate();
        mRequestQueue = Volley.newRequestQueue(this);
        MyLog.d("课程下载服务开启");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops pending poll requests, so no response is handled after the queue
        // is stopped.
        mRequestQueue.cancelAll(TAG);
        mRequestQueue.stop();
        mHandler.removeCallbacks(mTask);
        DownloadCourseManager.getInstance().stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.d("调用onStartCommand方法");
        // Only the first start command creates the Handler and posts the first tick immediately.
        // Later start commands leave the running loop alone, so repeated startService calls do not
        // multiply the polling.
        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.post(mTask);
        }
        MyLog.d("启动定时任务定时获取视频列表。");
        return super.onStartCommand(intent, flags, startId);
    }
    
    private void getCourceVideo() {
        final String url = "http://www.appserver.example/app/android/myTask.php";
        // The POST body comes from getParams(): device "3" and the current user id, passed through
        // HttpUtil.getEncryptionParams.
        Request<JSONObject> request = new PostObjectRequest(
            url,
            new PostRequest.PostListener<JSONObject>() {

                @Override
                public void onError(int code, String msg) {
                    MyLog.i("code = " + code + ", msg = " + msg);
                }

                @Override
                public void onResponse(JSONObject json) {
                    SparseArray<ArrayList<DownloadBo>> downloads;
                    // parse returns one list per course id, and is empty when the "list" array is
                    // missing.
                    downloads = parse(json);
                    for (int i = 0; i < downloads.size(); i++) {
                        ArrayList<DownloadBo> tempBos = downloads.get(downloads.keyAt(i));
                        DownloadHelper.getInstance().save(tempBos);
                    }
                    // Called after every successful response, including one that yields no
                    // courses.
                    DownloadCourseManager.getInstance().start();
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MyLog.i("VolleyError : " + VolleyErrorHelper.getMessage(error, getApplicationContext()));
                }
            }
        ) {
            @Override
            protected Map<String,String> getParams()
                throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device", K.Value.DEVICE_VALUE);
                params.put("userId", App.getInstance().getUid());
                return HttpUtil.getEncryptionParams(params);
            };
        };
        // This tag is what cancelAll in onDestroy matches.
        request.setTag(TAG);
        mRequestQueue.add(request);
    }
    
    /**
     * Any JSONException, such as a missing "chapters" array, ends the loop. Courses added before
     * the failure are still returned and later ones are lost. A NumberFormatException from
     * initDownloadBo is not caught here and escapes to onResponse.
     */
    private SparseArray<ArrayList<DownloadBo>> parse(JSONObject json) {
        SparseArray<ArrayList<DownloadBo>> result;
        result = new SparseArray<ArrayList<DownloadBo>>();
        List<CourseEntity> courses;
        courses = new ArrayList<CourseEntity>();
        try {
            JSONArray listArray;
            listArray = json.getJSONArray("list");
            CourseEntity courseEntity;
            courseEntity = null;
            for (int i = 0, len = listArray.length(); i < len; i++) {
                JSONObject courseJson = listArray.getJSONObject(i);
                courseEntity = new CourseEntity();
                // Only course_id is read from the course object, so the course name that
                // initDownloadBo copies is whatever a fresh CourseEntity holds.
                courseEntity.setId(HttpUtil.getInt(courseJson, "course_id"));
                ArrayList<BaseChapterEntity> chapters;
                chapters = new ArrayList<BaseChapterEntity>();
                JSONArray chapterArray;
                chapterArray = courseJson.getJSONArray("chapters");
                ArrayList<DownloadBo> downTemp;
                downTemp = new ArrayList<DownloadBo>();
                for(int j = 0, lenJ = chapterArray.length(); j < lenJ; j ++) {
                    // Each chapter object is turned back into text and bound by fastjson to
                    // CourseChapterEntity, so field mapping follows that class.
                    CourseChapterEntity chapter = JSON.parseObject(chapterArray.getJSONObject(j).toString(), CourseChapterEntity.class);
                    DownloadBo bo = initDownloadBo(courseEntity, chapter);
                    bo.setVideoId(chapter.getVideoId());
                    bo.setVideoUrl(chapter.getMp4Url());
                    downTemp.add(bo);
                }
                courses.add(courseEntity);
                // If the same course_id appears twice, the later chapter list replaces the earlier
                // one.
                result.put(courseEntity.getId(), downTemp);
                
            }
            MyLog.i(courses.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    private DownloadBo initDownloadBo(CourseEntity course, BaseChapterEntity chapter) {
        DownloadBo bo;
        bo = new DownloadBo();
        // The user id must be a numeric string; otherwise parseInt throws.
        bo.setUserId(Integer.parseInt(App.getInstance().getUid()));
        bo.setCourseId(course.getId());
        bo.setCourseName(course.getName());
        bo.setChapterId(chapter.getId());
        bo.setChapterName(chapter.getName());
        return bo;
    }
    
}
