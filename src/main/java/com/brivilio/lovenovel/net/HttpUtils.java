/*
 * Sends the app's API requests through the OkHttp3 wrapper and turns the server's JSON envelope
 * into listener callbacks. The send methods check the activity and the network, then either POST
 * directly or, for three kinds of endpoint when Constant.use_cloudflare is on, first GET a static
 * JSON file and fall back to the POST when that fails. Each answer passes through handleData and
 * handJsonData, which hand the data of code 0 to onResponse and map every other code to a toast, a
 * screen change or onErrorResponse on the UI thread. The singleton keeps the latest caller's
 * activity and flag in fields that this later response handling reads. The class also holds a
 * lazily built Gson and several methods that only read the clock, throw, print text or loop.
 */
package com.brivilio.lovenovel.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivilio.lovenovel.comicconstant.Constant;
import com.brivilio.lovenovel.ui.activity.NewRechargeActivity;
import com.brivilio.lovenovel.ui.activity.SettingActivityComic;
import com.brivilio.lovenovel.ui.dialog.VoteTipsPopWindow;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.brivilio.lovenovel.utils.InternetUtils;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves all callers, so activity and flagString hold whatever the most recent
 * send call stored; a response handled later reads those values, which may belong to a different
 * request than its own.
 */
public class HttpUtils {
    /**
     * Stays null until the first getGson call, then holds the one instance returned to every
     * caller.
     */
    private static Gson gson = null;
    private static HttpUtils httpUtils;
    /**
     * Set by both send methods; handJsonData uses it for toasts and for building the recharge
     * screen intent.
     */
    private Activity activity;
    /**
     * Set only by the five-argument sendRequestRequestParams; the sub-thread sender leaves it
     * unchanged. The value "oneBuy" makes code 802 open the recharge screen.
     */
    private String flagString;

    /**
     * Receives the body of a text download; it is called only when that body is non-empty.
     */
    public interface OnDownloadListenerText {
        void onDownloadSuccess(String text);
    }

    /**
     * onResponse gets the envelope's data string; onErrorResponse gets a message, a code as text,
     * the raw body, "no_net" or an empty string, depending on the path.
     */
    public interface ResponseListener {
        int onErrorResponse(String error);

        void onResponse(String response);
    }

    /**
     * Creates the Gson on the first call and returns that same object on every later call.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // skip final, transient and static fields
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            gson = gsonBuilder.create();
            return gson;
        }
        return gson;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops a second instance when two threads pass the outer test together.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            synchronized (HttpUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * Unwraps the server envelope {code, msg, data}. A body that is not JSON, or that lacks code
     * or msg, reports the parse error message to onErrorResponse on actvity's UI thread.
     */
    private void handJsonData(boolean sameThread, String response, ResponseListener responseListener, final Activity actvity) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final int code = jsonObject.getInt("code");
            final String msg = jsonObject.getString("msg");
            // With sameThread, data goes to onResponse on the current thread, and a missing data
            // key throws into the outer catch, which reports it on the UI thread. Without
            // sameThread, the data is read on the UI thread and a missing key is reported there.
            if (code == 0) {
                if (sameThread) {
                    responseListener.onResponse(jsonObject.getString("data"));
                } else {
                    actvity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            try {
                                responseListener.onResponse(jsonObject.getString("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                responseListener.onErrorResponse(e.getMessage());
                            }
                        }
                    });
                }
            } else {
                // Every non-zero code is handled on the UI thread, even when sameThread is true,
                // and the toasts, popups and startActivity calls below run there.
                actvity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            switch (code) {
                                case 0:
                                    responseListener.onResponse(jsonObject.getString("data"));
                                    return;
                                // These codes hand the listener the whole raw response body rather
                                // than msg.
                                case 107:
                                case 304:
                                case 311:
                                case 602:
                                case 701:
                                case 704:
                                case 705:
                                    responseListener.onErrorResponse(response);
                                    return;
                                case 301:
                                    responseListener.onErrorResponse(msg);
                                    return;
                                // Shows msg as an error toast, reports msg, then calls
                                // SettingActivityComic.exitUser with actvity, in that order.
                                case 302:
                                    MyToash.ToashError(actvity, msg);
                                    responseListener.onErrorResponse(msg);
                                    SettingActivityComic.exitUser(actvity);
                                    return;
                                // Code 315 counts as success: a toast with msg, then onResponse
                                // with data. Toasts here and below use the stored activity field,
                                // not the actvity argument.
                                case 315:
                                    MyToash.ToashSuccess(HttpUtils.this.activity, msg);
                                    responseListener.onResponse(jsonObject.getString("data"));
                                    return;
                                // These codes report the code itself as text; for example 750
                                // reaches the listener as "750" after an error toast with msg.
                                case 750:
                                case 1301:
                                    MyToash.ToashError(HttpUtils.this.activity, msg);
                                    responseListener.onErrorResponse(code + "");
                                    return;
                                // Opens NewRechargeActivity with title extras and RechargeType
                                // "gold" only when the stored flag equals "oneBuy"; the listener
                                // receives "802" either way.
                                case 802:
                                    if (HttpUtils.this.flagString != null && HttpUtils.this.flagString.equals("oneBuy")) {
                                        actvity.startActivity(new Intent(HttpUtils.this.activity, NewRechargeActivity.class).putExtra("RechargeTitle", Constant.getCurrencyUnit(HttpUtils.this.activity) + LanguageUtil.getString(HttpUtils.this.activity, R.string.MineNewFragment_chongzhi)).putExtra("RechargeRightTitle", LanguageUtil.getString(HttpUtils.this.activity, R.string.BaoyueActivity_chongzhijilu)).putExtra("RechargeType", "gold"));
                                    }
                                    responseListener.onErrorResponse("802");
                                    return;
                                case 806:
                                    responseListener.onErrorResponse(msg);
                                    return;
                                case 811:
                                    responseListener.onErrorResponse(code + "");
                                    return;
                                // Shows a VoteTipsPopWindow built from data and calls neither
                                // listener method.
                                case 902:
                                    new VoteTipsPopWindow(actvity, jsonObject.getString("data"));
                                    return;
                                case 1302:
                                    responseListener.onErrorResponse("1302");
                                    return;
                                // Any other code toasts msg and reports the four-letter text
                                // "null", not a null reference.
                                default:
                                    MyToash.ToashError(HttpUtils.this.activity, msg);
                                    responseListener.onErrorResponse("null");
                                    return;
                            }
                        } catch (JSONException e) {
                            responseListener.onErrorResponse(e.getMessage());
                        }
                    }
                });
            }
        } catch (final JSONException e) {
            actvity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    responseListener.onErrorResponse(e.getMessage());
                }
            });
        }
    }

    /**
     * Fetches url with an asynchronous GET. The failure toast casts context to Activity, so a
     * context that is not an Activity throws a ClassCastException there; a null or empty body is
     * dropped without calling the listener.
     */
    public void downloadText(String url, final Context context, final OnDownloadListenerText listener) {
        OkHttp3.getInstance(context).getAsyncHttp(url, new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                MyToash.ToashError((Activity) context, LanguageUtil.getString(context, R.string.ComicDownActivity_downfail));
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    listener.onDownloadSuccess(response);
                }
            }
        });
    }

    /**
     * Logs the raw response, then parses it only while activity is non-null and not finishing;
     * otherwise the listener is never called.
     */
    public void handleData(boolean sameThread, Activity activity, String response, ResponseListener responseListener) {
        MyToash.Log("bwhttp1", response);
        if (activity != null && !activity.isFinishing()) {
            handJsonData(sameThread, response, responseListener, activity);
        }
    }

    /**
     * Passes an empty flagString, which replaces any stored "oneBuy" flag.
     */
    public void sendRequestRequestParams(Activity activity, String url, String resquestParameters, ResponseListener responseListener) {
        sendRequestRequestParams(activity, url, resquestParameters, "", responseListener);
    }

    /**
     * Applies the same activity and network checks as the five-argument overload, but always POSTs
     * directly with sameThread true, so code 0 data reaches onResponse on the thread running the
     * OkHttp3 callback. It stores activity but not flagString.
     */
    public void sendRequestRequestParamsSubThread(final Activity activity, String url, String resquestParameters, final ResponseListener responseListener) {
        this.activity = activity;
        if ((activity == null || activity.isFinishing()) && responseListener != null) {
            responseListener.onErrorResponse("");
        } else if (InternetUtils.internet(activity)) {
            // getInfoUrl appears only in the log line; post is given url as passed in.
            String getInfoUrl = "https://api.reader.example" + url;
            MyToash.Log("bwhttp2", getInfoUrl + " \n  " + resquestParameters);
            post(activity, url, resquestParameters, responseListener, true);
        } else if (responseListener != null) {
            responseListener.onErrorResponse("no_net");
        }
    }

    /**
     * Most requests enter here. It stores activity and flagString for handJsonData, answers
     * onErrorResponse("") when the activity is missing or finishing and "no_net" without a
     * network, and otherwise picks the cached GET or the direct POST, both of which deliver code 0
     * data on the UI thread.
     */
    public void sendRequestRequestParams(final Activity activity, final String url, final String resquestParameters, String flagString, final ResponseListener responseListener) {
        String requestUrl = "";
        MyToash.Log("请求url" + url);
        this.activity = activity;
        this.flagString = flagString;
        if ((activity == null || activity.isFinishing()) && responseListener != null) {
            responseListener.onErrorResponse("");
        } else if (InternetUtils.internet(activity)) {
            // Some endpoints are first tried as cached static JSON; on an error the regular POST API is used.
            if (Constant.use_cloudflare(activity) && (url.contains("/book/store") || url.contains("/chapter/text") || url.contains("book/new-featured"))) {
                // The VIP state becomes "1" or "0" and is part of the store and discover file
                // names.
                boolean isVip = Constant.getVipStatus(activity).booleanValue();
                String isVipStr = isVip ? "1" : "0";
                try {
                    if (url.contains("/book/store")) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(resquestParameters);
                        String language = jsonObject.getString("language");
                        String channel_id = jsonObject.getString("channel_id");
                        // For example language "en", a VIP user and channel_id "2" give the file
                        // name en_1_2.json.
                        requestUrl = "https://stats.cache.example/book/home/nof/" + language + "_" + isVipStr + "_" + channel_id + ".json";
                    } else if (url.contains("/chapter/text")) {
                        com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(resquestParameters);
                        String book_id = jsonObject2.getString("book_id");
                        String chapter_id = jsonObject2.getString("chapter_id");
                        // book_id 12 and chapter_id 34 give 12_34.json; the VIP state is not part
                        // of this name.
                        requestUrl = "https://stats.cache.example/book/chapter/" + book_id + "_" + chapter_id + ".json";
                    } else if (url.contains("book/new-featured")) {
                        com.alibaba.fastjson.JSONObject jsonObject3 = JSON.parseObject(resquestParameters);
                        String language2 = jsonObject3.getString("language");
                        requestUrl = "https://stats.cache.example/book/discover/nof/" + language2 + "_" + isVipStr + ".json";
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
                // A failed GET prints a line and falls back to the regular POST with the same url
                // and parameters.
                OkHttp3.getInstance(activity).getAsyncHttp(requestUrl, new ResultCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        System.out.println("GET错误");
                        post(activity, url, resquestParameters, responseListener, false);
                    }

                    @Override
                    public void onResponse(String response) {
                        // With a null listener the cached response is dropped and no POST is made.
                        if (responseListener != null) {
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject4 = JSON.parseObject(response);
                                // A body that parses to an object without an error key is treated
                                // as the envelope; a null result, an error key or unparsable text
                                // sends the POST instead.
                                if (jsonObject4 != null && jsonObject4.getString("error") == null) {
                                    HttpUtils.this.handleData(false, activity, response, responseListener);
                                } else {
                                    post(activity, url, resquestParameters, responseListener, false);
                                }
                            } catch (com.alibaba.fastjson.JSONException e) {
                                post(activity, url, resquestParameters, responseListener, false);
                            }
                        }
                    }
                });
            } else {
                // Other endpoints, or the flag being off, go straight to the POST with delivery on
                // the UI thread.
                post(activity, url, resquestParameters, responseListener, false);
            }
        } else if (responseListener != null) {
            responseListener.onErrorResponse("no_net");
        }
    }

    /**
     * The POST. A failure goes to onErrorResponse on the UI thread unless the activity is
     * finishing; the answer goes through handleData, on the UI thread unless sameThread is true.
     */
    private void post(final Activity activity, String url, String resquestParameters, final ResponseListener responseListener,
            final boolean sameThread) {
        OkHttp3.getInstance(activity).postAsyncHttp(url, resquestParameters, new ResultCallback() {
            @Override
            public void onFailure(Request request, final Exception e) {
                // A null listener or a finishing activity suppresses the error; activity must be
                // non-null here because isFinishing is called on it.
                if (responseListener != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            responseListener.onErrorResponse(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(String response) {
                // handleData repeats the activity check before parsing, so a response arriving
                // after the activity finished is dropped.
                if (responseListener != null) {
                    HttpUtils.this.handleData(sameThread, activity, response, responseListener);
                }
            }
        });
    }

    /**
     * Reads the clock twice and prints one of three fixed messages, depending on whether the
     * second reading is before, equal to or after the first; nothing is returned or stored.
     */
    void checkClockTravel() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() < expected) {
            System.out.println("Time travelling, dsawr32332423423423423423423423 hoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time sto234234235trtseefsfsod still!");
        } else {
            System.out.println("Ok, time still m54534534543543oving forward");
        }
    }

    /**
     * Always throws a RuntimeException whose cause is a checked Exception carrying a fixed
     * message.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("dsfdsfsdfdsfdsfFailed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as throwWrappedFailure, with a different fixed message in the cause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Fadsjakdjlsadjsaldkjsalkdjsaled");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as checkClockTravel, with different message text.
     */
    void logClockState() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() < expected) {
            System.out.println("Time travffdkkfsdjfksdjkfjdskfjsdjfdsfsdfelling, woo hoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time stood stqweqwewqeqwewqeqweqwill!");
        } else {
            System.out.println("Ok, time still mqeqweqweqweqweqewqeqoving forward");
        }
    }

    /**
     * The first test is "not after", so a second reading equal to the first prints the first
     * message.
     */
    void logClockSteady() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() <= expected) {
            System.out.println("Time trsdfdsfdsfsdfsdfavelling, woo hsdfdsfsdfsdfdsoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time stood stisfdvcvcbsdfsdfsdasfsdgfsasasll!");
        } else {
            System.out.println("Ok, time still msadfdsfdsfsdfdsfdsfsfsdoving forward");
        }
    }
    /**
     * Runs i from 0 to 100 inclusive, 101 passes, with an empty body.
     */
    void runEmptyLoop() {
        for (int i = 0; i <= 100; i++) {
        }
    }
    void printLoopLog() {
        for (int i = 0; i <= 109333; i++) {
            System.out.println("Ok, time still msadfdsfdsfsdfdsfdsfsfsdoving forward");
        }
    }
    /**
     * Same three-way clock comparison as checkClockTravel, with different message text.
     */
    void logClockStamp() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() < expected) {
            System.out.println("Time travelling, wsdsakjdkasjdksajdkasdsadsadsadsaoo hoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time stood stasdsadjksajdkasjdksajdjsadsaill!");
        } else {
            System.out.println("Ok, time stilasdsajkdasjkdjaskdjaskdsadsa moving forward");
        }
    }
    /**
     * Same three-way clock comparison as checkClockTravel, with different message text.
     */
    void logClockDrift() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() < expected) {
            System.out.println("Time travelliqwewe123d3e3qe32344322432ng, woo hoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time stoo2343423ffdgsdgrswerrererd still!");
        } else {
            System.out.println("Ok, time stierersdgdssererwewerewewll moving forward");
        }
    }
    /**
     * The first test is "not before", so the first message prints unless the second reading is
     * earlier than the first.
     */
    void logClockUnicode() {
        long expected = System.currentTimeMillis();
        if (System.currentTimeMillis() >= expected) {
            System.out.println("你好啊，随便jsjfsdhdsdTime travelling, woo hoo!");
        } else if (System.currentTimeMillis() == expected) {
            System.out.println("Time stood sti三等奖三等奖发货时间的很深刻的拉萨ll!");
        } else {
            System.out.println("Ok, time s稍等稍等几十块的教科书福建卡胜多负少的的是非得失防守打法till moving forward");
        }
    }


}
