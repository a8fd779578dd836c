/*
 * Downloads a range of a book's chapters and stores them locally. It can be driven two ways: as a
 * started service, or through a bound DownloadBinder. When started, onStartCommand reads a
 * Downoption from the intent and asks the server for a download URL. It then loads the book's
 * chapter list through ChapterManager and downloads a JSON array of chapter texts. Along the way
 * it posts one shared DownProgress object over EventBus at 10, 30, 50, 70, 80 and 100. It merges
 * overlapping stored Downoption ranges, writes each chapter to ObjectBox and to a text file, and
 * records the total size. When bound, the binder hands the same work to one NovelDownloadTask, and
 * pause and cancel calls are forwarded to that task.
 */
package com.brivilio.lovenovel.net.DownLoadUtils.novel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.brivilio.lovenovel.comicbase.BWNApplication;
import com.brivilio.lovenovel.comicmodel.Book;
import com.brivilio.lovenovel.comicmodel.BookChapter;
import com.brivilio.lovenovel.comicmodel.ChapterContent;
import com.brivilio.lovenovel.comicmodel.DownProgress;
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
import com.brivilio.novelfull.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelDownloadService extends Service {

    /**
     * Set by the first startDownload call. While it is non-null, later startDownload calls start
     * nothing.
     */
    private NovelDownloadTask downloadTask;
    /**
     * When non-null, cancelDownload builds a file path from this URL's last segment, deletes that
     * file and drops the notification.
     */
    private String downloadUrl;
    /**
     * The same id creates the channel and is given to the builder, so both must agree for the
     * notification to post on that channel.
     */
    final String channelId = "channel_id_1";
    final String channelName = "Novel Download";

    /**
     * Linear search that returns the first chapter with a matching id, or null when none matches.
     * The list must be non-null.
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
     * Tapping the built notification opens MainActivity. The channel is created on each call; on
     * Android, creating a channel whose id already exists does not add a second one. For example,
     * a progress of 45 shows "45%" and a bar filled 45 of 100. A progress of 0 or below shows the
     * title alone.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification getNotification(String title, int progress) {
        //跳转到应用主界面
        Intent intent = new Intent(this, MainActivity.class);
        intent.setPackage("com.brivilio.novelfull");
        PendingIntent pi = PendingIntent.getActivities(this, 0, new Intent[]{intent}, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
        Notification.Builder builder = new Notification.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        builder.setContentIntent(pi);
        builder.setContentTitle(title);
        if (progress > 0) {
            // 当progress大于0时才显示下载进度
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        return builder.build();
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * One binder per service instance, so every bound client drives the same downloadTask.
     */
    private DownloadBinder mBinder = new DownloadBinder();


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }



    /**
     * Each method acts on the enclosing service's downloadTask and downloadUrl fields.
     */
    public class DownloadBinder extends  Binder {

        public DownloadBinder(){

        }

        /**
         * The task gets the application context for long-lived use and the activity for requests
         * and dialogs. execute() runs its doInBackground on AsyncTask's background executor.
         */
        public void startDownload( DownloadListener listener, Activity context, Downoption option) {
            if (downloadTask == null) {
                downloadTask = new NovelDownloadTask(listener,getApplication(), context, option);
                downloadTask.execute();
            }
        }


        public void pauseDownload() {
            if (downloadTask != null) {
                downloadTask.pauseDownload();
            }
        }

        /**
         * First marks the task canceled. Only when downloadUrl is set does it delete the file,
         * cancel notification id 1, leave the foreground state and show a "Canceled" toast.
         */
        public void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.cancelDownload();
            }
            if (downloadUrl != null) {
                // 取消下载时需将文件删除，并将通知关闭
                String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                String directory = Environment.getExternalStorageDirectory().getPath();
                File file = new File(directory + fileName);
                if (file.exists()) {
                    file.delete();
                }
                getNotificationManager().cancel(1);
                // Passing true also removes the foreground notification.
                stopForeground(true);
                Toast.makeText(NovelDownloadService.this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent and its "downoption" extra must both be non-null, because option.book_id is
        // read at once below.
        Downoption option = (Downoption) intent.getSerializableExtra("downoption");
        // This single object is mutated and reposted at each stage, so every subscriber receives
        // the same instance with its latest value.
        DownProgress progressObj = new DownProgress();
        progressObj.setProgress(10);
        EventBus.getDefault().post(progressObj);
        ReaderParams params = new ReaderParams(BWNApplication.applicationContext.getActivity());
        params.putExtraParams("book_id",option.book_id);
        params.putExtraParams("chapter_id",option.s_chapter);
        // The chapter count is sent as a string. The range starts at option.s_chapter.
        params.putExtraParams("num",option.down_num+"");
        String json = params.generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(BWNApplication.applicationContext.getActivity(), "/chapter/down-url", json,
                new HttpUtils.ResponseListener() {
                    // Only error bodies containing "705" are parsed; their "msg" is shown in an
                    // over-download tip dialog. The "code" value is read and discarded, so a
                    // missing code throws and is only logged. All errors dismiss the wait dialog.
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
                        return 0;
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            progressObj.setProgress(30);
                            EventBus.getDefault().post(progressObj);
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "file_url" throws, and the catch at the bottom only
                            // dismisses the wait dialog. An empty URL skips the rest, so progress
                            // stops at 30.
                            String url = jsonObject.getString("file_url");
                            if (!TextUtils.isEmpty(url)) {
                                // Loads the book's chapter list. The fetched texts are matched
                                // against this list by id. On failure the wait dialog is dismissed
                                // and an error toast is shown.
                                ChapterManager.downChapter(BWNApplication.applicationContext.getActivity(), option.book_id, new ChapterManager.DownChapter() {
                                    @Override
                                    public int fail() {
                                        WaitDialogUtils.dismissDialog();
                                        MyToash.ToashError(BWNApplication.applicationContext.getActivity(), LanguageUtil.getString(BWNApplication.applicationContext, R.string.ComicDownActivity_downfail));
                                        return 0;
                                    }

                                    @Override
                                    public void success(List<BookChapter> chapters) {
                                        try {
                                            progressObj.setProgress(50);
                                            EventBus.getDefault().post(progressObj);
                                            HttpUtils.getInstance().downloadText(url, BWNApplication.applicationContext.getActivity(), new HttpUtils.OnDownloadListenerText() {
                                                @Override
                                                public void onDownloadSuccess(String result) {
                                                    JsonParser jsonParser = new JsonParser();
                                                    // The downloaded text must be a JSON array of
                                                    // chapter-content objects.
                                                    JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
                                                    Book book = ObjectBoxUtils.getBook(option.book_id);
                                                    option.downoption_date = System.currentTimeMillis();
                                                    // This reads the book's stored Downoption records,
                                                    // which are merged with this range before it is
                                                    // saved.
                                                    List<Downoption> downoptionList = ObjectBoxUtils.getDownoptionsfData(option.book_id);
                                                    // 合并与本次下载范围重叠的已有下载记录
                                                    for (Downoption downoption : downoptionList) {
                                                        // Cases for range [5,10]. Stored [6,8] lies inside
                                                        // it, so it is deleted. Stored [3,7] overlaps the
                                                        // start, so it is deleted and the range widens to
                                                        // [3,10]. Stored [8,12] overlaps the end, so it is
                                                        // deleted and the range becomes [5,12]. Stored
                                                        // [1,20] matches no case and is kept. Later records
                                                        // are compared with the already widened bounds.
                                                        if (option.start_order <= downoption.start_order && downoption.end_order <= option.end_order) {
                                                            ObjectBoxUtils.deleteDownoption(downoption.id);
                                                        } else if (downoption.start_order <= option.start_order && option.start_order <= downoption.end_order && option.end_order > downoption.end_order) {
                                                            ObjectBoxUtils.deleteDownoption(downoption.id);
                                                            option.start_order = downoption.start_order;
                                                        } else if (downoption.start_order <= option.end_order && option.end_order <= downoption.end_order && option.start_order < downoption.start_order) {
                                                            ObjectBoxUtils.deleteDownoption(downoption.id);
                                                            option.end_order = downoption.end_order;
                                                        }
                                                    }
                                                    // Saved once with the merged range before the
                                                    // chapters are stored, then again below with size
                                                    // and isdown set.
                                                    ObjectBoxUtils.addData(option, Downoption.class);
                                                    progressObj.setProgress(70);
                                                    EventBus.getDefault().post(progressObj);
                                                    Gson g = HttpUtils.getGson();
                                                    int words = 0;
                                                    int currentnum = 0;
                                                    for (JsonElement jsonElement : jsonArray) {
                                                        ChapterContent chapterContent = g.fromJson(jsonElement, ChapterContent.class);
                                                        if (chapterContent != null && chapterContent.getContent() != null) {
                                                            String content = chapterContent.getContent();
                                                            // A chapter id missing from the list that downChapter
                                                            // loaded (getChapter gives null) is skipped.
                                                            BookChapter bookChapter = getChapter(chapterContent.getChapter_id(), chapters);
                                                            if (bookChapter == null) {
                                                                continue;
                                                            }
                                                            bookChapter.chapter_text = content;
                                                            bookChapter.is_preview = 0;
                                                            // The chapter is saved with its text and marked not
                                                            // a preview, and the same text is written to its
                                                            // local txt file.
                                                            ObjectBoxUtils.addData(bookChapter, BookChapter.class);
                                                            String pathName = FileManager.getLocalBookTxtPath(bookChapter);
                                                            FileManager.createFile(pathName, content.getBytes());
                                                            // words counts getWords() times 3 for each stored
                                                            // chapter. Skipped chapters add nothing.
                                                            words += chapterContent.getWords() * 3;
                                                            currentnum++;
                                                            // Holds the number of chapters stored so far, not
                                                            // the number of array entries.
                                                            option.down_cunrrent_num = currentnum;
                                                            // The book record must exist. If it has no current
                                                            // chapter yet, the first stored chapter becomes the
                                                            // current one.
                                                            if (book.current_chapter_id == 0) {
                                                                book.current_chapter_id = chapterContent.getChapter_id();
                                                                ObjectBoxUtils.addData(book, Book.class);
                                                            }
                                                            progressObj.setProgress(80);
                                                            EventBus.getDefault().post(progressObj);
                                                        }
                                                    }
                                                    float size = (float) words / (float) (1024 * 1024);
                                                    // Truncates to two decimals rather than rounding.
                                                    // For example, 200,000 words gives 600,000 /
                                                    // 1,048,576 ≈ 0.5722, then 57.22, then 57, so the
                                                    // size is "0.57M".
                                                    float s = (float) ((int) (size * 100)) / 100;
                                                    option.downoption_size = s + "M";
                                                    option.isdown = true;
                                                    ObjectBoxUtils.addData(option, Downoption.class);

                                                    progressObj.setProgress(100);
                                                    EventBus.getDefault().post(progressObj);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            WaitDialogUtils.dismissDialog();
                        }
                    }

                });
        // Not sticky: a restart after the process died would bring a null intent, and no option.
        return START_NOT_STICKY;
    }
}
