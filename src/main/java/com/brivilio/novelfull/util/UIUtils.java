/*
 * Static helpers for activities and views: visibility toggles, screen size and dp conversion, soft
 * keyboard control, input validation, a countdown on a verification-code button, coloured reply
 * text, and intents that open the edit and playback screens. Reply text is built by createBuilder
 * through appendColored, and both play-screen openers go through startPlayActivity, which adds the
 * new-task flag when the context is not an Activity.
 */
package com.brivilio.novelfull.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.EditVideoActivity;
import com.brivilio.novelfull.activity.PlayVideoActivity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.entity.VideoInfoEntity;

import java.util.regex.Pattern;

public class UIUtils {
    /**
     * 编辑视频/课程/SOP的请求码,详情页在onActivityResult中读取
     */
    private static final int REQUEST_EDIT = 1007;

    /**
     * Same character set as StringUtil's Chinese-or-letter pattern plus digits; the + rejects an
     * empty string.
     */
    private static final Pattern STANDARD = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hindView(View view) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, which becomes 11.
        return (int) (dp * dm.density + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's own dimen by name through Resources.getSystem, so no context is
        // needed; gives 0 when the resource is absent.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 游标宽度设为屏幕宽度的1/count,返回该宽度
     */
    public static int setCursorIm(Context context, ImageView cursorIm, int count) {
        // Integer division drops the remainder (1080 px over 7 gives 154), and a count of 0 throws
        // ArithmeticException.
        int width = getScreenWidth(context) / count;
        cursorIm.getLayoutParams().width = width;
        cursorIm.requestLayout();
        return width;
    }

    /**
     * 服务器时间(秒)转为 yyyy-MM-dd
     */
    public static String getTime(String seconds) {
        // A null or non-numeric string makes parseLong throw NumberFormatException.
        return TimeUtil.getStrTime(Long.parseLong(seconds), "yyyy-MM-dd");
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * 由中文、英文、数字组成,长度在min到max之间
     */
    public static boolean isStandardStr(String str, int min, int max) {
        // Length is counted in UTF-16 chars and checked before the pattern; min and max are both
        // inclusive.
        return str != null && str.length() >= min && str.length() <= max
                && STANDARD.matcher(str).matches();
    }

    public static void hideSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText, Context context) {
        // Focus is requested first because the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 获取验证码后倒计时sec秒,期间不可点击,结束后恢复原文字
     */
    public static void frushCode(Activity activity, final TextView view, int sec) {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        view.setText(sec + "s");
        // sec * 1000L is computed as a long, so a large sec does not overflow int.
        new CountDownTimer(sec * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never reads 0s before onFinish: 1500 ms left shows 2s, 1
                // ms shows 1s.
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }

    /**
     * 评论文字: "回复人 回复 被回复人：内容",名字着色
     */
    public static SpannableStringBuilder createBuilder(Context context, String replyer, String receiver, String content) {
        // Example: "A", "B", "hi" builds "A 回复 B：hi" with A and B in maincolor; an empty receiver
        // drops the middle part, giving "A：hi".
        int color = ContextCompat.getColor(context, R.color.maincolor);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, replyer, color);
        if (!TextUtils.isEmpty(receiver)) {
            builder.append(" 回复 ");
            appendColored(builder, receiver, color);
        }
        builder.append("：");
        if (content != null) {
            builder.append(content);
        }
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        // start marks where the name begins, so the span covers only the name just appended.
        int start = builder.length();
        builder.append(text == null ? "" : text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the separator and the content,
        // out of the colour span.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setTextColor(Context context, String replyer, String receiver, TextView textView, String content) {
        textView.setText(createBuilder(context, replyer, receiver, content));
    }

    /**
     * 打开编辑页。type: 0 视频, 1 课程, 2 SOP
     */
    public static void openEditActivityForResult(Activity activity, VideoInfoEntity entity, int type, String id) {
        Intent intent = new Intent(activity, EditVideoActivity.class);
        intent.putExtra("edit_type", type);
        intent.putExtra("data", entity);
        intent.putExtra("id", id);
        // The result returns to the caller's onActivityResult under REQUEST_EDIT; entity, type and
        // id travel as the "data", "edit_type" and "id" extras.
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * 在应用自己的播放页播放一个视频
     */
    public static void openPlayVideoActivity(Context context, VideoDetailEntity entity) {
        // The entity travels as the "video" extra.
        startPlayActivity(context, new Intent(context, PlayVideoActivity.class).putExtra("video", entity));
    }

    /**
     * 在播放页播放培训课程：从课程的readyStudyId章节开始，带章节列表和试卷
     */
    public static void openPlayCourseActivity(Context context, CourseEntity course) {
        // Same play activity as a single video, but the course travels as the "course" extra.
        startPlayActivity(context, new Intent(context, PlayVideoActivity.class).putExtra("course", course));
    }

    private static void startPlayActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as an application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
