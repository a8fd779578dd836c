/*
 * Launches the app's screens. Each static method builds an explicit Intent for one activity class,
 * attaches the caller's arguments as extras under fixed string keys, and starts it from the given
 * Context. These key strings are the whole contract with the target activities, which must read
 * the same keys: renaming one on either side silently loses the value. Several short overloads
 * fill in a default and delegate to a fuller version. A few methods add launch flags or an action,
 * and one starts for a result, which requires an Activity caller.
 */
package com.brivilio.novelfull.activity.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivilio.novelfull.activity.AboutUsActivity;
import com.brivilio.novelfull.activity.ActivityDetailActivity;
import com.brivilio.novelfull.activity.ApplyForPayActivity;
import com.brivilio.novelfull.activity.BillDetailActivity;
import com.brivilio.novelfull.activity.CaptureActivity;
import com.brivilio.novelfull.activity.ChangeGoodAtActivity;
import com.brivilio.novelfull.activity.ConsultDetailActivity;
import com.brivilio.novelfull.activity.ContactUsActivity;
import com.brivilio.novelfull.activity.CourseDetailActivity;
import com.brivilio.novelfull.activity.EmployeePaidActivity;
import com.brivilio.novelfull.activity.HomePageActivity;
import com.brivilio.novelfull.activity.HomePageDepartActivity;
import com.brivilio.novelfull.activity.HomePageEnterPriceActivity;
import com.brivilio.novelfull.activity.HomePageHospitalActivity;
import com.brivilio.novelfull.activity.HomePageLaboratoryActivity;
import com.brivilio.novelfull.activity.LoginActivity;
import com.brivilio.novelfull.activity.InboxMsgDetailActivity;
import com.brivilio.novelfull.activity.MailBoxActivity;
import com.brivilio.novelfull.activity.MainActivity;
import com.brivilio.novelfull.activity.ManageTaskActivity;
import com.brivilio.novelfull.activity.MemberManagerActivity;
import com.brivilio.novelfull.activity.MemberManagerCompanyActivity;
import com.brivilio.novelfull.activity.MineActivity;
import com.brivilio.novelfull.activity.PersonCardActivity;
import com.brivilio.novelfull.activity.SendMsgActivity;
import com.brivilio.novelfull.activity.SettingActivity;
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.activity.StatisticsActivity;
import com.brivilio.novelfull.activity.ToDoTaskActivity;
import com.brivilio.novelfull.activity.VideoDetailActivity;
import com.brivilio.novelfull.activity.VideoSpaceActivity;
import com.brivilio.novelfull.activity.info.AgencyInfoActivity;
import com.brivilio.novelfull.activity.info.EmployeeInfoActivity;
import com.brivilio.novelfull.activity.info.EnterpriseInfoActivity;
import com.brivilio.novelfull.activity.info.PersonalInfoActivity;
import com.brivilio.novelfull.entity.ApplyForPayEntity;
import com.brivilio.novelfull.entity.DoctorInfoEntity;
import com.brivilio.novelfull.picture.CropPictureActivity;
import com.brivilio.novelfull.widget.cropimage.ImageCropSize;

/**
 * * 类描述：用于跳转界面
 */
public class PageSwitch {

    /**
     * 跳转登录界面
     *
     * @param context
     * @param isJumpToMineActivity 是否跳转到我的界面
     */
    public static void go2LoginActivity(Context context, boolean isJumpToMineActivity) {
        // The flag is always written under "is_jump_to_mine_activity", true or false, so the login
        // screen never has to fall back to a default for it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("is_jump_to_mine_activity", isJumpToMineActivity);
        context.startActivity(intent);

    }

    /**
     * 跳转登录界面，登录后跳转到我的界面
     *
     * @param context
     */
    public static void go2LoginActivity(Context context) {
        // The short form passes true for the jump flag, the case the Javadoc describes as going to
        // the mine screen after login.
        go2LoginActivity(context, true);
    }

    /* show the card of a doctor */
    public static void go2PersonCardActivity(Context context, DoctorInfoEntity doctorInfoEntity) {
        // The entity travels as one extra, "doctor_info"; putExtra accepts it only as a
        // Serializable or Parcelable, so DoctorInfoEntity must keep implementing one of them for
        // this line to compile.
        Intent intent = new Intent(context,PersonCardActivity.class);
        intent.putExtra("doctor_info",doctorInfoEntity);
        context.startActivity(intent);
    }

    /*===================================================================跳转新的 Activity begin ======================================*/
    public static void go2MineActivity(Context context){
        // Carries no extras, so the mine screen gets nothing from the caller.
        Intent intent = new Intent(context,MineActivity.class);
        context.startActivity(intent);
    }

    public static void go2StatisticsActivity(Context context){
        Intent intent = new Intent(context,StatisticsActivity.class);
        context.startActivity(intent);
    }
    public static void go2AboutUsActivity(Context context,boolean isExistNew){
        // Unlike most keys here, "isExistNew" is camelCase and matches the parameter name, so the
        // receiving screen must read that exact spelling.
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("isExistNew",isExistNew);
        context.startActivity(intent);
    }
    /*==============================================================跳转新的 Activity end =============================================================*/

    /**
     * 跳转主界面
     *
     * @param context
     */
    public static void go2MainActivity(Context context) {
        // The short form passes false, so the intent gets no show-home action, but it still gets
        // CLEAR_TOP in the full overload below.
        go2MainActivity(context, false);
    }

    /***
     * "go2VideoDetailActivity";
     * go video detail from other activity
     * @param context
     * @param videoId
     */
    public static void go2VideoDetailActivity(Context context, String videoId) {
        // Delegates with isNoLimit false, so "is_no_limit" is always present in the extras, never
        // absent.
        go2VideoDetailActivity(context, videoId, false);
    }

    /**
     * go to new activity for video detail info
     * @param context current context class
     * @param videoId videoId
     * @param isNoLimit passed on as "is_no_limit"
     */
    public static void go2VideoDetailActivity(Context context, String videoId, boolean isNoLimit) {
        // Writes three extras: "video_id", a fixed "videoDetailFromType" of 1, and "is_no_limit".
        // The course and SOP methods below write the same 1 under the same key, so every detail
        // launch from this class carries the value 1.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("videoDetailFromType",1);
        intent.putExtra("is_no_limit", isNoLimit);
        context.startActivity(intent);
    }

    /***
     *  go to new activity for course detail info
     * @param context current context class
     * @param courseId courseId
     */
    public static void go2CourseDetailActivity(Context context, String courseId) {
        // Course short form; isNoLimit defaults to false, as in the video and SOP pairs.
        go2CourseDetailActivity(context, courseId, false);
    }

    /**
     * go to new activity for course detail info
     * @param context
     * @param courseId
     * @param isNoLimit
     */
    public static void go2CourseDetailActivity(Context context, String courseId, boolean isNoLimit) {
        // Same shape as the video detail launch, except the id goes under "course_id".
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("videoDetailFromType", 1);
        intent.putExtra("is_no_limit",isNoLimit);
        context.startActivity(intent);
    }

    /***
     * go to new activity for sop detail info
     * @param context
     * @param sopId
     */
    public static void go2SopDetailActivity(Context context, String sopId) {
        // SOP short form; isNoLimit defaults to false.
        go2SopDetailActivity(context, sopId, false);
    }

    /**
     * go to new activity for sop detail info
     * @param context current activity info
     * @param sopId sopId for sop
     * @param isNoLimit passed on as "is_no_limit"
     */
    public static void go2SopDetailActivity(Context context, String sopId, boolean isNoLimit) {
        // Same three-extra shape as the video and course launches, with the id under "sop_id".
        Intent intent = new Intent(context, SopDetailActivity.class);
        intent.putExtra("sop_id", sopId);
        intent.putExtra("videoDetailFromType",1);
        intent.putExtra("is_no_limit",isNoLimit);
        context.startActivity(intent);
    }

    /**
     * "go2ToDoTaskActivity";
     * go to new to-do task activity
     * @param isShowSopTag
     */
    public static void go2ToDoTaskActivity(Context context, boolean isShowSopTag) {
        // Passes false for the task flag, so the launch stays in the caller's task and the context
        // should be an Activity.
        go2ToDoTaskActivity(context, isShowSopTag,false);
    }

    /**
     * go2ToDoTaskActivity
     * @param context current activity instance
     * @param isShowSopTag
     * @param taskToDoFlag start the activity in a new task
     */
    public static void go2ToDoTaskActivity(Context context, boolean isShowSopTag,boolean taskToDoFlag) {
        // Android refuses startActivity from a non-Activity Context, such as a Service or the
        // Application, unless FLAG_ACTIVITY_NEW_TASK is set, so callers from such contexts must
        // pass true. setFlags replaces the whole flag word, which is harmless here because nothing
        // was set before. With false, no flags are set.
        Intent intent = new Intent(context, ToDoTaskActivity.class);
        intent.putExtra("is_show_sop_tag", isShowSopTag);
        if(taskToDoFlag)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * "go2ManageTaskActivity";
     * @param context
     */
    public static void go2ManageTaskActivity(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ManageTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * "go2MailBoxActivity";
     * @param context
     */
    public static void go2MailBoxActivity(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, MailBoxActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到再次发送邮件界面
     * @param context
     * @param receiverName
     * @param receiverAccount
     * @param deptId
     */
    public static void go2SendMsgAgainActivity(Context context, String receiverName, String receiverAccount, String deptId) {
        // SendMsgActivity has three entry modes: resend, reply and forward. Each method sets only
        // its own boolean ("is_send_again" here), so the other mode flags are simply absent from
        // the intent.
        Intent intent = new Intent(context, SendMsgActivity.class);
        intent.putExtra("receiver_name", receiverName);
        intent.putExtra("receiver_account", receiverAccount);
        intent.putExtra("dept_id", deptId);
        intent.putExtra("is_send_again", true);
        context.startActivity(intent);

    }

    /***
     * go to the department home page
     * @param
     * @param uid passed on as "check_uid"
     */
    public static void go2HomePageDepartActivity(Context context, String uid) {
        // The four home-page launches differ only in target class; each puts the uid under the
        // shared key "check_uid".
        Intent intent = new Intent(context, HomePageDepartActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /***
     * go to the enterprise home page
     * @param
     * @param uid passed on as "check_uid"
     */
    public static void go2HomePageEnterPriceActivity(Context context, String uid) {
        // Same "check_uid" key as the department page.
        Intent intent = new Intent(context, HomePageEnterPriceActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /***
     * go to the hospital home page
     * @param
     * @param uid passed on as "check_uid"
     */
    public static void go2HomePageHospitalActivity(Context context, String uid) {
        // Same "check_uid" key as the other home pages.
        Intent intent = new Intent(context, HomePageHospitalActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }

    /***
     * go to the laboratory home page
     * @param
     * @param uid passed on as "check_uid"
     */
    public static void go2HomePageLaboratoryActivity(Context context, String uid) {
        // Same "check_uid" key as the other home pages.
        Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid", uid);
        context.startActivity(intent);
    }


    /**
     * 回复邮件
     * @param context
     * @param fromName
     * @param toUid
     * @param linkId
     */
    public static void go2ReplyMsgActivity(Context context, String fromName, String toUid, String linkId) {
        // Reply mode sets "is_reply" and addresses the recipient by "to_uid", not the
        // "receiver_account" and "dept_id" pair used by resend. The receiver must read different
        // keys depending on which flag is present.
        Intent intent = new Intent(context, SendMsgActivity.class);
        intent.putExtra("is_reply", true);
        intent.putExtra("from_name", fromName);
        intent.putExtra("to_uid", toUid);
        intent.putExtra("link_id", linkId);
        context.startActivity(intent);

    }

    /**
     * Forward mode carries only a title and content, with no recipient. Its flag key
     * "is_forwardding" must be matched letter for letter by SendMsgActivity.
     */
    public static void go2ForwardingMsgActivity(Context context, String sendTitle, String sendContent) {
        Intent intent = new Intent(context,SendMsgActivity.class);
        intent.putExtra("send_content",sendContent);
        intent.putExtra("send_title",sendTitle);
        intent.putExtra("is_forwardding",true);
        context.startActivity(intent);
    }

    /**
     * go2CaptureActivity
     * @param context
     */
    public static void go2CaptureActivity(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context,CaptureActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 ActivityDetailActivity 界面
     *
     * @param context
     * @param url  活动详情 url
     */
    public static void go2ActivityDetailActivity(Context context, String url) {
        // The url is stored under "url" as given, with no check here; a null argument is stored as
        // a null extra.
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转消息详情界面
     * @param context
     * @param linkId
     * @param isNewLaunchTask
     */
    public static void go2InboxMsgDetailActivity(Context context, String linkId,boolean isNewLaunchTask){
        // The parameter is named linkId but stored under "msg_id". As with the to-do screen, set
        // isNewLaunchTask when calling from a non-Activity Context so Android accepts the launch.
        Intent intent = new Intent(context, InboxMsgDetailActivity.class);
        intent.putExtra("msg_id", linkId);
        if(isNewLaunchTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转消息详情界面
     * @param context
     * @param linkId
     */
    public static void go2InboxMsgDetailActivity(Context context, String linkId){
        // Defaults to launching in the caller's task, so the context should be an Activity.
        go2InboxMsgDetailActivity(context,linkId,false);
    }

    public static void go2ApplyForPayActivity(Context context,ApplyForPayEntity applyForPayEntity){
        // The whole entity is passed under "applyForPayEntity" and must be Serializable or
        // Parcelable for putExtra to accept it.
        Intent intent = new Intent(context,ApplyForPayActivity.class);
        intent.putExtra("applyForPayEntity",applyForPayEntity);
        context.startActivity(intent);
    }

    public static void go2EnterpriseInfoActivity(Context context){
        // Plain launch with no extras.
        Intent intent = new Intent(context,EnterpriseInfoActivity.class);
        context.startActivity(intent);
    }

    public static void go2BillDetailActivity(Context context,String orderId){
        // The order id goes under "order_id" for the bill detail screen.
        Intent intent = new Intent(context,BillDetailActivity.class);
        intent.putExtra("order_id",orderId);
        context.startActivity(intent);
    }

    public static void go2PersonalInfoActivity(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    public static void go2AgencyInfoActivity(Context context) {
        Intent intent = new Intent(context, AgencyInfoActivity.class);
        context.startActivity(intent);
    }

    public static void go2EmployeeInfoActivity(Context context) {
        Intent intent = new Intent(context, EmployeeInfoActivity.class);
        context.startActivity(intent);
    }

    public static void go2ManagePaymentActivity(Context context) {
        // The method name says payment management, but the target is EmployeePaidActivity.
        Intent intent = new Intent(context, EmployeePaidActivity.class);
        context.startActivity(intent);
    }

    public static void go2SettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The agency and company variants open two separate member-manager classes.
     */
    public static void go2ManageMemberActivityAgency(Context context) {
        Intent intent = new Intent(context, MemberManagerActivity.class);
        context.startActivity(intent);
    }

    public static void go2ManageMemberActivityCompany(Context context) {
        Intent intent = new Intent(context, MemberManagerCompanyActivity.class);
        context.startActivity(intent);
    }

    public static void go2VideoSpaceActivity(Context context) {
        Intent intent = new Intent(context, VideoSpaceActivity.class);
        context.startActivity(intent);
    }

    public static void go2ContactUsActivity(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    public static void go2ChangeGoodAtActivityForResult(Context context, String goodAt) {
        // Passes the current value under "good_at". The cast on the next line throws
        // ClassCastException unless context is an Activity, and the result comes back to that
        // Activity's onActivityResult with request code 1013, which the caller must compare
        // against.
        Intent intent = new Intent(context, ChangeGoodAtActivity.class);
        intent.putExtra("good_at", goodAt);
        ((Activity) context).startActivityForResult(intent, 1013);
    }

    /**
     * Passes the crop size, source url and an int "type" unchanged. Because this uses
     * startActivity, no result returns through onActivityResult from here.
     */
    public static void go2CropPictureActivity(Context context, ImageCropSize imageCropSize, String imageUrl, int type) {
        Intent intent = new Intent(context, CropPictureActivity.class);
        intent.putExtra("image_size", imageCropSize);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    public static void go2HomePageActivity(Context context, String docAccountUid) {
        Intent intent = new Intent(context, HomePageActivity.class);
        // The uid is stored under "dovtor_uid", which HomePageActivity must read with that exact
        // spelling.
        intent.putExtra("dovtor_uid",docAccountUid);
        // clears the task the home page is started in
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void go2MainActivity(Context context, boolean isShowHome){
        Intent intent = new Intent(context, MainActivity.class);
        // The custom action is set only when isShowHome is true, so the receiving activity tells
        // the two cases apart by checking getAction.
        if(isShowHome)
            intent.setAction("com.brivilio.novelfull.SHOW_HOME_ACTION");
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, so back
        // does not return to them. addFlags keeps any other flags rather than replacing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void go2ConsultDetailActivity(Context context, String linkUrl) {
        // The link goes under "link_url" for the consult detail screen.
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        intent.putExtra("link_url",linkUrl);
        context.startActivity(intent);
    }
}
