/*
 * Runs the chapter-range download for a bound client as an AsyncTask, reporting to a
 * DownloadListener. doInBackground asks "/chapter/down-url" for a text URL, loads the chapter list
 * through ChapterManager, and downloads the chapter-content array. It then merges overlapping
 * stored Downoption ranges and saves each chapter to ObjectBox and a file. Progress goes through
 * publishProgress to onProgressUpdate, which forwards only rising values. Each failing stage calls
 * listener.onFailed, and success calls onSuccess on the activity's UI thread. pauseDownload and
 * cancelDownload only set flags.
 */
package com.brivilio.lovenovel.net.DownLoadUtils.novel;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.BookChapter;
import com.brivilio.lovenovel.comicmodel.ChapterContent;
import com.brivilio.lovenovel.comicmodel.Downoption;
import com.brivilio.lovenovel.net.DownLoadUtils.DownloadListener;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.net.ReaderParams;
import com.brivilio.lovenovel.ui.dialog.TipDialog;
import com.brivilio.lovenovel.ui.dialog.WaitDialogUtils;
import com.brivilio.lovenovel.ui.read.manager.ChapterManager;
import com.brivilio.lovenovel.ui.utils.MyToash;
import com.brivilio.lovenovel.utils.FileManager;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.novelfull.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelDownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Id passed with each listener.onProgress call. As an int field it starts at 0.
     */
    int downloadId;
    /**
     * Status codes that onPostExecute maps to the matching listener callbacks.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    private DownloadListener listener;

    private boolean isCanceled = false;

    private boolean isPaused = false;

    /**
     * Highest progress already forwarded. It starts at 0, so the first positive value passes.
     */
    private int lastProgress = 0;
    /**
     * Value handed to listener.onSuccess.
     */
    File downloadedFile = null;


    private Context context;
    private Activity activity;
    private Downoption downoption;

    /**
     * The service passes its application context here. The activity is used for requests, dialogs,
     * toasts and the final hop to the UI thread.
     */
    public NovelDownloadTask(DownloadListener listener, Context context, Activity activity, Downoption option) {
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        downoption = option;
    }

    /**
     * Blocking request on a new OkHttpClient, so it must run off the main thread. On success it
     * returns the body's declared length, which OkHttp gives as -1 when unknown, and closes the
     * body. Any unsuccessful response returns 0.
     */
    private long getContentLength(String downloadUrl) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        Response response = client.newCall(request).execute();
        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.body().close();
            return contentLength;
        }
        return 0;
    }

    /**
     * Returns the first chapter whose id matches, or null. The list must be non-null.
     */
    private BookChapter getChapter(long chapter_id, List<BookChapter> chapters) {
        for (BookChapter chapte : chapters) {
            if (chapte.getChapter_id() == chapter_id) {
                return chapte;
            }
        }
        return null;
    }

    /**
     * All network stages report through callbacks, the outcome included: success once the chapters
     * are stored, failure at the stage that fails. The null result reports nothing.
     */
    @Override
    protected Integer doInBackground(String... strings) {
        // Delivered to onProgressUpdate on the main thread, where 10 beats the initial 0 and
        // reaches the listener.
        publishProgress(10);
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", downoption.book_id);
        params.putExtraParams("chapter_id", downoption.s_chapter);
        // The server receives the book, the starting chapter and a count given as a string.
        params.putExtraParams("num", downoption.down_num + "");
        String json = params.generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/down-url", json,
                new HttpUtils.ResponseListener() {
                    @Override
                    public int onErrorResponse(String result) {
                        WaitDialogUtils.dismissDialog();
                        if (result != null && result.contains("705")) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                new TipDialog().overDownloadTip(BWNApplication.applicationContext.getActivity(), msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        listener.onFailed();
                        return 1;
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            publishProgress(30);
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "file_url" throws; it and an empty URL dismiss the wait
                            // dialog and report onFailed to the listener.
                            String url = jsonObject.getString("file_url");
                            if (!TextUtils.isEmpty(url)) {
                                // Loads the book's chapter list, used below to match the
                                // downloaded texts by id. On failure: dismiss the dialog, show an
                                // error toast, report onFailed.
                                ChapterManager.downChapter(activity, downoption.book_id, new ChapterManager.DownChapter() {
                                    @Override
                                    public int fail() {
                                        WaitDialogUtils.dismissDialog();
                                        MyToash.ToashError(activity, LanguageUtil.getString(BWNApplication.applicationContext, R.string.ComicDownActivity_downfail));
                                        listener.onFailed();
                                        return 1;
                                    }

                                    @Override
                                    public void success(List<BookChapter> chapters) {
                                        try {
                                            publishProgress(50);
                                            HttpUtils.getInstance().downloadText(url, activity, new HttpUtils.OnDownloadListenerText() {
                                                @Override
                                                public void onDownloadSuccess(String result) {
                                                    JsonParser jsonParser = new JsonParser();
                                                    // The body must be a JSON array of chapter-content
                                                    // objects.
                                                    JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
                                                    Book book = ObjectBoxUtils.getBook(downoption.book_id);
                                                    downoption.downoption_date = System.currentTimeMillis();
                                                    List<Downoption> downoptionList = ObjectBoxUtils.getDownoptionsfData(downoption.book_id);
                                                    // 合并与本次下载范围重叠的已有下载记录
                                                    for (Downoption storedOption : downoptionList) {
                                                        // Range [5,10] with stored [3,7]: the stored record
                                                        // is deleted and start_order becomes 3, so later
                                                        // records compare against [3,10]. A stored range
                                                        // enclosing the whole request, such as [1,20], meets
                                                        // none of the three cases and stays.
                                                        if (downoption.start_order <= storedOption.start_order && storedOption.end_order <= downoption.end_order) {
                                                            ObjectBoxUtils.deleteDownoption(storedOption.id);
                                                        } else if (storedOption.start_order <= downoption.start_order && downoption.start_order <= storedOption.end_order && downoption.end_order > storedOption.end_order) {
                                                            ObjectBoxUtils.deleteDownoption(storedOption.id);
                                                            downoption.start_order = storedOption.start_order;
                                                        } else if (storedOption.start_order <= downoption.end_order && downoption.end_order <= storedOption.end_order && downoption.start_order < storedOption.start_order) {
                                                            ObjectBoxUtils.deleteDownoption(storedOption.id);
                                                            downoption.end_order = storedOption.end_order;
                                                        }
                                                    }
                                                    // Stored with the merged range before any chapter;
                                                    // saved again below once size and isdown are set.
                                                    ObjectBoxUtils.addData(downoption, Downoption.class);
                                                    // Progress kept on the Downoption object itself,
                                                    // apart from the values sent through
                                                    // publishProgress.
                                                    downoption.setProgress(30);
                                                    Gson g = HttpUtils.getGson();
                                                    int words = 0;
                                                    int currentnum = 0;
                                                    for (JsonElement jsonElement : jsonArray) {
                                                        ChapterContent chapterContent = g.fromJson(jsonElement, ChapterContent.class);
                                                        if (chapterContent != null && chapterContent.getContent() != null) {
                                                            String content = chapterContent.getContent();
                                                            // A chapter id missing from chapters (getChapter
                                                            // gives null) is skipped.
                                                            BookChapter bookChapter = getChapter(chapterContent.getChapter_id(), chapters);
                                                            if (bookChapter == null) {
                                                                continue;
                                                            }
                                                            bookChapter.chapter_text = content;
                                                            bookChapter.is_preview = 0;
                                                            // The text goes both into the chapter row, now no
                                                            // longer a preview, and into the chapter's local txt
                                                            // file.
                                                            ObjectBoxUtils.addData(bookChapter, BookChapter.class);
                                                            String pathName = FileManager.getLocalBookTxtPath(bookChapter);
                                                            FileManager.createFile(pathName, content.getBytes());
                                                            // Adds three times the chapter's word count. For
                                                            // example, a 2,000-word chapter adds 6,000.
                                                            words += chapterContent.getWords() * 3;
                                                            currentnum++;
                                                            downoption.down_cunrrent_num = currentnum;
                                                            // getBook must return a record here. The first
                                                            // stored chapter becomes current only when none is
                                                            // set.
                                                            if (book.current_chapter_id == 0) {
                                                                book.current_chapter_id = chapterContent.getChapter_id();
                                                                ObjectBoxUtils.addData(book, Book.class);
                                                            }
                                                            downoption.setProgress(70);

                                                        }
                                                    }
                                                    // For example, words of 600,000 give ≈ 0.5722;
                                                    // truncating to two decimals yields "0.57M".
                                                    float size = (float) words / (float) (1024 * 1024);
                                                    float s = (float) ((int) (size * 100)) / 100;
                                                    downoption.downoption_size = s + "M";
                                                    downoption.isdown = true;
                                                    ObjectBoxUtils.addData(downoption, Downoption.class);

                                                    downoption.setProgress(100);
                                                    // Passes the rising-value filter unless 100 was
                                                    // already forwarded.
                                                    publishProgress(100);
                                                    // This callback runs off the main thread; the
                                                    // listener hears success on the main thread.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listener.onSuccess(downloadedFile);
                                                        }
                                                    });
                                                }
                                            });
                                        } catch (Exception e) {
                                            // Catches exceptions thrown while starting the text
                                            // download and reports them as a failure.
                                            listener.onFailed();
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // The server answered without a usable URL, so the listener hears
                                // a failure at once.
                                WaitDialogUtils.dismissDialog();
                                listener.onFailed();
                            }
                        } catch (JSONException e) {
                            WaitDialogUtils.dismissDialog();
                            listener.onFailed();
                        }
                    }

                });
        return null;
    }


    @Override
    protected void onPostExecute(Integer status) {
        // The switch would unbox status, so a null result must return first. doInBackground always
        // returns null, so nothing is reported here.
        if (status == null) {
            return;
        }
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess(downloadedFile);
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only values above the last forwarded one go out. For example, 10, 30, 50 and 100 are all
        // sent, while a repeated 100 or a later 30 is dropped.
        if (progress > lastProgress) {
            listener.onProgress(downloadId, progress);
            lastProgress = progress;
        }
    }

    /**
     * Sets the flag and logs its value.
     */
    public void pauseDownload() {
        isPaused = true;
        MyToash.Log("pauseDownload4", "1111  "+isPaused);
    }

    /**
     * Sets the flag that the service's cancelDownload raises.
     */
    public void cancelDownload() {
        isCanceled = true;
    }
}
