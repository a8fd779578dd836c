/*
 * Builds the detail screen for a single video, a course or an SOP bundle. The caller picks one of
 * three entry methods: video space, category or mall. Each one stores the entity, fills the shared
 * header through setViewInfo, and then decides which price, permission and status views to set
 * from the account type, the login state, the buy status and the external-permission code.
 * setViewInfo also loads the first comment page and wires chapter pickers whose confirm handler
 * asks canPlay before opening the player, asking for a verification code, or calling the
 * play-video listener. One onClick dispatches every tap, while comment, reply and praise requests
 * patch the list and counters locally on success. A Volley queue follows the view's attach and
 * detach, and one progress dialog is created lazily and reused.
 */
package com.brivilio.novelfull.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.CourseDetailActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.adapter.CommentAdapter;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.ApplyForPayEntity;
import com.brivilio.novelfull.entity.BaseVideoSpaceDetailEntity;
import com.brivilio.novelfull.entity.CommentEntity;
import com.brivilio.novelfull.entity.CourseChapterEntity;
import com.brivilio.novelfull.entity.CourseDetailEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.PaidEntity;
import com.brivilio.novelfull.entity.ReplyInfoEntity;
import com.brivilio.novelfull.entity.SopChapterEntity;
import com.brivilio.novelfull.entity.SopDetailEntity;
import com.brivilio.novelfull.entity.TargetEntity;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.http.request.CommentListRequest;
import com.brivilio.novelfull.http.request.CommentRequest;
import com.brivilio.novelfull.http.request.PaidRequest;
import com.brivilio.novelfull.http.request.PraiseRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.DialogUtils;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.customview.CustomScrollView;
import com.brivilio.novelfull.widget.dialogs.InputVideoVerificationCodeDialog;
import com.brivilio.novelfull.widget.popupWindows.CommentPopup;
import com.brivilio.novelfull.widget.popupWindows.SelectChapterPop;
import com.brivilio.novelfull.widget.popupWindows.SharePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 课程/视频/SOP详情页视图
 */

public class VideoDetailView extends RelativeLayout implements
        View.OnClickListener, CommentPopup.OnCommentBtnClickListener {

    private static final String TAG = VideoDetailView.class.getSimpleName();

    private ImageView mVideoIm;

    private TextView mViewTv;

    private TextView mDurationTv;

    private TextView mTitleTv;

    private TextView mPersonalPriceText;

    private TextView mGroupPriceText;

    private TextView mClassifyTv;

    private TextView mSourceTv;

    private TextView mInternalPermissionText;

    private TextView mInternalPermissionContentText;

    private TextView mExternalPermissionText;

    private TextView mExternalPermissionContentText;

    private TextView mIntroTV;

    private ImageButton mEditBtn;

    private TextView mChapterTV;

    /**
     * Chapter picker for a single course, built in initSelectChapterView and opened by tapping
     * select_chapter_rl; that click listener is only registered for course details.
     */
    private SelectChapterPop mSelectChapterPop;
    /*sop 课程选择*/

    private LinearLayout mCourseContentLL;
    /**
     * Arrow beside the SOP course list; its image is swapped each time the list is folded or
     * unfolded in onClick.
     */
    private ImageView mFoldIV;

    private SharePopup mSharePopup;

    private ImageView mPraiseBtn;

    private TextView mPraiseTV;

    /**
     * Filled by setViewFromMall from R.id.status_btn; setViewFromCategory looks up the same view
     * into a local variable of the same name instead.
     */
    private Button statusBtn;//状态按钮

    /**
     * Created on the first showLoadingDialog call and reused afterwards, so the comment, praise
     * and order requests all share one dialog.
     */
    private ProgressDialog mProgressDialog;

    private com.brivilio.novelfull.widget.customview.CustomListView mCommentListLV;
    private CommentAdapter mCommentAdapter;
    /**
     * Paging state for the comment list; initCommentList replaces it, so each new detail starts
     * again from the first page.
     */
    private PageHelper mPageHelper;
    /**
     * Number of comments asked for per page request.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Goods type codes written into ApplyForPayEntity; course is the default when the detail is
     * neither a VideoDetailEntity nor a SopDetailEntity.
     */
    private final int GOODS_TYPE_COURSE = 0;
    private final int GOODS_TYPE_VIDEO = 1;
    private final int GOODS_TYPE_SOP = 2;

    /**
     * True after a comment row is tapped and false after the plain comment button;
     * onCommentBtnClick reads it when the popup's send button fires, so it must be set before the
     * popup is shown.
     */
    private boolean mIsReplyMode;
    /**
     * Id of the comment being replied to; sent with the request and used to find the row to patch
     * once the reply succeeds.
     */
    private String mReplyId;
    private CommentPopup mCommentPopup;

    /**
     * Whether the introduction is currently expanded; flipped on each tap of intro_tv.
     */
    private boolean mIsExpand;

    //视频有关信息
    private int mVideoHeight;

    private Context context;
    private App mApp;
    private AccountEntity mAccountEntity;

    /**
     * Set by setViewInfo; after any entry method it holds the same object as mDetail, which the
     * entry methods assign first.
     */
    private BaseVideoSpaceDetailEntity mVideoDetail;
    private OnButtonListener mBtnListener;
    /**
     * Started on attach and stopped on detach; initCommentList stops this one and swaps in a fresh
     * queue.
     */
    private RequestQueue mRequestQueue;
    /**
     * Goods id for purchases, taken from the entity only by the category and mall entry methods
     * and sent by requestOrderInfo.
     */
    private String mBuyCid;//购买cid
    /**
     * Type string from the entity, passed as the first argument of PaidRequest when an order is
     * requested.
     */
    private String mCommentType;//评论时所用的类型
    private BaseVideoSpaceDetailEntity mDetail;

    private ImageLoader mImageLoader;


    /**
     * Delegates to the three-argument constructor with default style 0.
     */
    public VideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Captures the app singleton and account once; every visibility and price branch below reads
     * mAccountEntity rather than asking the app again.
     */
    public VideoDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        mApp = App.getInstance();
        mAccountEntity = mApp.getAccount();
        mRequestQueue = Volley.newRequestQueue(getContext());
        mImageLoader = ImageLoaderUtils.createImageLoader(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's children part of this view, which
        // initViews needs because its findViewById calls run right after.
        inflater.inflate(R.layout.view_video_detail, this, true);

        initViews();
    }

    /**
     * Entry for the video-space screen; it passes isFree true to setViewInfo, so chapter pickers
     * built from here open the player without any permission check.
     */
    public void setViewFromVideoSpace(BaseVideoSpaceDetailEntity baseVideoDetail) {
        mDetail = baseVideoDetail;

        setViewInfo(baseVideoDetail, true);

        //隐写不该显示的东西
        mGroupPriceText.setVisibility(GONE);
        mPersonalPriceText.setVisibility(GONE);

        // Type "0" takes the permission-driven branch; any other type value sets prices from the
        // login state and account kind.
        if ("0".equals(baseVideoDetail.getType())) {
            if (mAccountEntity.isEmployee()) {
                mGroupPriceText.setVisibility(GONE);
                mPersonalPriceText.setVisibility(GONE);
            } else {
                mExternalPermissionText.setVisibility(VISIBLE);
                mExternalPermissionContentText.setVisibility(VISIBLE);

                String exPermission = baseVideoDetail.getExPermission();
                // An empty or null external permission counts as code 0; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                int exPermissionCode = TextUtils.isEmpty(exPermission) ? 0 : Integer.parseInt(exPermission);

                // Only code 3 fills the real group and personal prices; every other code writes a
                // dash after the currency sign, giving "￥-".
                if (exPermissionCode == 3) {
                    setPriceText(mGroupPriceText, baseVideoDetail.getGroupPrice(), R.drawable.group);
                    setPriceText(mPersonalPriceText, baseVideoDetail.getPersonPrice(), R.drawable.personal);
                } else {
                    setPriceText(mGroupPriceText, "-", R.drawable.group);
                    setPriceText(mPersonalPriceText, "-", R.drawable.personal);
                }

                // The external code is also used as an index into R.array.external_permission, so
                // it must stay within that array's length.
                setExternalPermissionText(baseVideoDetail);

                // Enterprise accounts additionally get the internal permission label and text made
                // visible and filled.
                if (mAccountEntity.isEnterprise()) {
                    mInternalPermissionContentText.setVisibility(VISIBLE);
                    mInternalPermissionText.setVisibility(VISIBLE);
                    setInternalPermissionText(baseVideoDetail);
                }
            }

        } else {
            // A logged-in personal account gets the personal price and other accounts the group
            // price; logged out, the same choice is made but with a dash in place of the amount.
            if (mApp.isLogin()) {
                if (mAccountEntity.isPersonal()) {
                    setPriceText(mPersonalPriceText, baseVideoDetail.getPersonPrice(), R.drawable.personal);
                    mGroupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(mGroupPriceText, baseVideoDetail.getGroupPrice(), R.drawable.group);
                    mPersonalPriceText.setVisibility(GONE);
                }
            } else {
                if (mAccountEntity.isPersonal()) {
                    setPriceText(mPersonalPriceText, "-", R.drawable.personal);
                    mGroupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(mGroupPriceText, "-", R.drawable.group);
                    mPersonalPriceText.setVisibility(GONE);
                }
            }

            if (mAccountEntity.isEnterprise()) {
                mInternalPermissionText.setVisibility(VISIBLE);
                mInternalPermissionContentText.setVisibility(VISIBLE);
                setInternalPermissionText(baseVideoDetail);
            } else {
                mInternalPermissionText.setVisibility(GONE);
                mInternalPermissionContentText.setVisibility(GONE);
            }
            // Personal accounts lose the edit button only on this non-"0" branch; the employee
            // check below applies to every type.
            if (mAccountEntity.isPersonal()) {//个人用户是不能编辑的
                mEditBtn.setVisibility(GONE);
            }
        }
        if (mAccountEntity.isEmployee()) {//企业员工用户不能编辑
            mEditBtn.setVisibility(GONE);
        }
    }

    /**
     * Entry for the category screen: passes isFree false so chapter playback goes through canPlay,
     * and it hides the edit button unconditionally.
     */
    public void setViewFromCategory(BaseVideoSpaceDetailEntity baseVideoDetail) {
        mDetail = baseVideoDetail;

        mBuyCid = baseVideoDetail.getBuyCid();

        mCommentType = baseVideoDetail.getCommentType();

        mEditBtn.setVisibility(GONE);

        Button statusBtn = (Button) findViewById(R.id.status_btn);
        statusBtn.setVisibility(GONE);

        // Buy status is parsed with Integer.valueOf, so a null or non-numeric value throws; the
        // purchase click handler is only registered when the status is 1.
        if (Integer.valueOf(baseVideoDetail.getBuyStatus()) == 1) {
            statusBtn.setOnClickListener(this);
        }

        mGroupPriceText.setVisibility(GONE);
        mPersonalPriceText.setVisibility(GONE);


        setViewInfo(baseVideoDetail, false);
        int exPermission = TextUtils.isEmpty(baseVideoDetail.getExPermission()) ? 0 : Integer.valueOf(baseVideoDetail.getExPermission());
        // Price text is filled only when the external code is neither 1 nor 2, for example 0 or 3.
        if (1 != exPermission &&
                2 != exPermission) {//收费的时候才显示价格
            if (mApp.isLogin()) {
                if (mAccountEntity.isPersonal()) {
                    setPriceText(mPersonalPriceText, baseVideoDetail.getPersonPrice(), R.drawable.personal);
                    mGroupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(mGroupPriceText, baseVideoDetail.getGroupPrice(), R.drawable.group);
                    mPersonalPriceText.setVisibility(GONE);
                }
            } else {
                mPersonalPriceText.setText("-");
            }
        }
        if (mApp.isLogin()) {
            // Status 0 hides the button, 2 and 3 get the green "applying" and "bought" styling,
            // and 1 gets the buy styling with an ask-to-pay label for employees; any other value
            // leaves the button as it was.
            int buyStatus = Integer.valueOf(baseVideoDetail.getBuyStatus());

            switch (buyStatus) {
                case 0:
                    statusBtn.setVisibility(GONE);
                    break;
                case 2:
                    statusBtn.setText(getContext().getString(R.string.notice_applying));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 3:
                    statusBtn.setText(getContext().getString(R.string.notice_bought));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 1:
                    if (mAccountEntity.isEmployee()) {//企业员工是申请购买
                        statusBtn.setText(getContext().getString(R.string.opera_ask_for_pay));
                    } else {
                        statusBtn.setText(getContext().getString(R.string.opera_pay));
                    }
                    statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;

            }
        } else {
            statusBtn.setVisibility(GONE);
        }

        // Checked after the switch so it overrides whatever the switch set: a verification-code
        // item that is not homemade always gets the verify-to-watch label, a click handler and
        // visibility when logged in.
        if (2 == exPermission && mApp.isLogin() && !mDetail.isHomemade()) {
            statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
            statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            statusBtn.setText(getContext().getString(R.string.opera_verify_to_watch));
            statusBtn.setOnClickListener(this);
            statusBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Decides whether a chapter may open directly. Because && binds tighter than ||, it reads
     * homemade, or (ex 3 and buy 3), or (buy 0 and ex not 2), or ex 1. For example, buy "0" with
     * ex "3" gives true, buy "1" with ex "2" gives false, and ex "1" gives true whatever the buy
     * status. The values are compared as strings, so "03" matches nothing.
     */
    private boolean canPlay(boolean isFree) {
        if (isFree) return true;//直接可以播放

        String buyStatus = mDetail.getBuyStatus();
        String exPermission = mDetail.getExPermission();

        return (mDetail.isHomemade()
                || (String.valueOf(3).equals(exPermission) &&
                String.valueOf(3).equals(buyStatus))//已购买
                || String.valueOf(0).equals(buyStatus)
                && !String.valueOf(2).equals(exPermission)//且不是验证码
                || String.valueOf(1).equals(exPermission));//免费
    }

    /**
     * Entry for the mall screen. It mirrors setViewFromCategory but keeps the status button in the
     * field, which is shown and then set GONE again before the buy-status switch restyles it.
     */
    public void setViewFromMall(BaseVideoSpaceDetailEntity baseVideoDetail) {
        mDetail = baseVideoDetail;
        mBuyCid = baseVideoDetail.getBuyCid();
        mCommentType = baseVideoDetail.getCommentType();
        mEditBtn.setVisibility(GONE);
        statusBtn = (Button) findViewById(R.id.status_btn);
        statusBtn.setVisibility(VISIBLE);
        if (Integer.valueOf(baseVideoDetail.getBuyStatus()) == 1) {
            statusBtn.setOnClickListener(this);
        }

        setViewInfo(baseVideoDetail, false);

        int exPermission = 0;
        if (!TextUtils.isEmpty(baseVideoDetail.getExPermission())) {
            exPermission = Integer.valueOf(baseVideoDetail.getExPermission());
        }


        // Same rule as the category entry: price text is only filled for codes other than 1 and 2.
        if (1 != exPermission &&
                2 != exPermission) {//收费的时候才显示价格
            mGroupPriceText.setVisibility(GONE);
            mPersonalPriceText.setVisibility(GONE);
            if (mApp.isLogin()) {
                if (mAccountEntity.isPersonal()) {
                    setPriceText(mPersonalPriceText, baseVideoDetail.getPersonPrice(), R.drawable.personal);
                    mGroupPriceText.setVisibility(GONE);
                } else {
                    setPriceText(mGroupPriceText, baseVideoDetail.getGroupPrice(), R.drawable.group);
                    mPersonalPriceText.setVisibility(GONE);
                }
            } else {
                mPersonalPriceText.setText("-");
            }
        }

        // The button starts each mall call hidden; only the switch or the verification override
        // below changes its look from here.
        statusBtn.setVisibility(GONE);
        if (mApp.isLogin()) {
            int buyStatus = Integer.valueOf(baseVideoDetail.getBuyStatus());

            switch (buyStatus) {
                case 0:
                    statusBtn.setVisibility(GONE);
                    break;
                case 2:
                    statusBtn.setText(getContext().getString(R.string.notice_applying));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 3:
                    statusBtn.setText(getContext().getString(R.string.notice_bought));
                    statusBtn.setBackgroundResource(R.drawable.bg_state_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.text_green));
                    break;
                case 1:
                    if (mAccountEntity.isEmployee()) {//企业员工是申请购买
                        statusBtn.setText(getContext().getString(R.string.opera_ask_for_pay));
                    } else {
                        statusBtn.setText(getContext().getString(R.string.opera_pay));
                    }
                    statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
                    statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                    break;

            }
        }

        // Same override as in setViewFromCategory: verification-code items that are not homemade
        // show the verify button for logged-in users whatever the buy status.
        if (2 == exPermission && mApp.isLogin() && !mDetail.isHomemade()) {
            statusBtn.setBackgroundResource(R.drawable.bg_buy_btn);
            statusBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            statusBtn.setText(getContext().getString(R.string.opera_verify_to_watch));
            statusBtn.setOnClickListener(this);
            statusBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills the fields shared by all three entry methods and restarts comment loading; isFree is
     * only forwarded to the chapter picker listeners.
     */
    private void setViewInfo(final BaseVideoSpaceDetailEntity baseVideoDetail, final boolean isFree) {
        mVideoDetail = baseVideoDetail;

        mImageLoader.displayImage(baseVideoDetail.getPicUrl(),
                mVideoIm, ImageLoaderUtils.getDisplayImageOptions());

        mViewTv.setText(baseVideoDetail.getClickNum());

        String durationStr = baseVideoDetail.getDuration();
        // An empty duration hides its label rather than showing blank text; otherwise the label is
        // filled and made visible.
        if (TextUtils.isEmpty(durationStr)) {
            mDurationTv.setVisibility(GONE);
        } else {
            mDurationTv.setText(durationStr);
            mDurationTv.setVisibility(VISIBLE);
        }

        mTitleTv.setText(baseVideoDetail.getName());

        mClassifyTv.setText(baseVideoDetail.getCategory());
        mSourceTv.setText(baseVideoDetail.getFrom());

        // The intro view is looked up on every call and becomes tappable to toggle between two
        // lines and fully expanded.
        mIntroTV = (TextView) findViewById(R.id.intro_tv);
        mIntroTV.setText(baseVideoDetail.getIntroduction());
        mIntroTV.setOnClickListener(this);

        // Replaces the request queue and page helper, so comments always reload from page one for
        // the entity just set.
        initCommentList(baseVideoDetail);

        // A course gets one chapter picker; an SOP gets a foldable list with one row and one
        // picker per course.
        if (baseVideoDetail instanceof CourseDetailEntity) {//单个课程
            initSelectChapterView((CourseDetailEntity) baseVideoDetail, isFree);

        } else if (baseVideoDetail instanceof SopDetailEntity) {//sop课程需要额外加载数据
            final ArrayList<CourseEntity> coursesEntity = ((SopDetailEntity) baseVideoDetail).getCourses();
            LinearLayout selectCourseLL = (LinearLayout) findViewById(R.id.select_course_ll);
            selectCourseLL.setVisibility(VISIBLE);
            LinearLayout selectCourseIL = (LinearLayout) findViewById(R.id.select_course_item_ll);
            // The tag holds the folded state as a Boolean, starting false; onClick casts it back,
            // so it must always be set before the first tap.
            selectCourseIL.setTag(false);
            selectCourseIL.setOnClickListener(this);
            mFoldIV = (ImageView) findViewById(R.id.fold_iv);

            mCourseContentLL = (LinearLayout) findViewById(R.id.course_content_ll);
            // Each course row captures its own chapters list and popup, so a confirm in one popup
            // only indexes into that course's chapters.
            for (int i = 0; i < coursesEntity.size(); ++i) {
                final ArrayList<SopChapterEntity> chapters = coursesEntity.get(i).getChapters();
                final SelectChapterPop pop = new SelectChapterPop(getContext(), chapters);
                pop.setOnConfirmBtnClickListener(new SelectChapterPop.OnConfirmBtnClickListener() {
                    @Override
                    public void onConfirmBtnClick(int which) {
                        // canPlay reads mDetail when the confirm button fires, not when the popup
                        // is built, so it reflects the entity set most recently.
                        if (canPlay(isFree)) {
                            UIUtils.openPlayVideoActivity(getContext(), new VideoDetailEntity(chapters.get(which)));

                        } else {//除开下面这几种情况，如果不是购买状态的话就都要支付
                            // The verification dialog is only offered when the hosting context is
                            // a CourseDetailActivity; in any other host this branch does nothing.
                            if (String.valueOf(2).equals(mDetail.getExPermission())    //验证码视频
                                    && !mDetail.isHomemade()) {//不是自制视频
                                if (getContext() instanceof CourseDetailActivity) {
                                    ((CourseDetailActivity) getContext()).showInputVerificationCodeDialog();
                                }
                            } else {
                                // Any other unplayable case goes to the play-video listener when
                                // logged in, or to the login dialog when logged out.
                                if (App.getInstance().isLogin()) {
                                    if (null != playVideoListener) {
                                        playVideoListener.playVideo();
                                    }
                                } else {
                                    DialogUtils.showLoginDialog(getContext());
                                }
                            }
                        }
                    }
                });
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course, null);
                ((TextView) view.findViewById(R.id.name_tv)).setText(coursesEntity.get(i).getName());

                view.setOnClickListener(new OnClickListener() {//显示对应的课程章节内容
                    @Override
                    public void onClick(View v) {
                        pop.show(v);
                    }
                });
                mCourseContentLL.addView(view);
            }
        }

        // The like count is shown as-is; isPraise 0 means not yet liked and picks the empty icon,
        // and any other value picks the filled one.
        mPraiseTV.setText(mVideoDetail.getUp() + "");
        if (mVideoDetail.getIsPraise() == 0) {
            mPraiseBtn.setImageResource(R.drawable.praise);
        } else {
            mPraiseBtn.setImageResource(R.drawable.praised);
        }
    }

    /**
     * Needs a chapter list with at least one entry, because the label is set from index 0 and an
     * empty list throws IndexOutOfBoundsException.
     */
    private void initSelectChapterView(final CourseDetailEntity courseDetailEntity, final boolean isFree) {
        final RelativeLayout selectChapterRL = (RelativeLayout) findViewById(R.id.select_chapter_rl);
        selectChapterRL.setVisibility(VISIBLE);
        selectChapterRL.setOnClickListener(this);
        final ArrayList<CourseChapterEntity> chapters;
        chapters = courseDetailEntity.getChapters();
        mChapterTV = (TextView) findViewById(R.id.chapter_tv);
        mChapterTV.setText(chapters.get(0).getName());

        mSelectChapterPop = new SelectChapterPop(getContext(), chapters);
        mSelectChapterPop.setOnConfirmBtnClickListener(new SelectChapterPop.OnConfirmBtnClickListener() {
            @Override
            public void onConfirmBtnClick(int which) {
                // which is the index picked in the popup, used directly into the same chapters
                // list the popup was built from.
                if (canPlay(isFree)) {
                    UIUtils.openPlayVideoActivity(getContext(), new VideoDetailEntity(chapters.get(which)));

                } else {//除开下面这几种情况，如果不是购买状态的话就都要支付
                    if (String.valueOf(2).equals(mDetail.getExPermission())    //验证码视频
                            && !mDetail.isHomemade()) {//不是自制视频
                        if (getContext() instanceof CourseDetailActivity) {
                            ((CourseDetailActivity) getContext()).showInputVerificationCodeDialog();
                        }
                    } else {
                        if (App.getInstance().isLogin()) {
                            if (null != playVideoListener) {
                                playVideoListener.playVideo();
                            }
                        } else {
                            DialogUtils.showLoginDialog(getContext());
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds child views and click targets; it runs once from the constructor, before any entry
     * method, so the shared views exist when those methods use them.
     */
    private void initViews() {
        mVideoIm = (ImageView) findViewById(R.id.video_im);

        RelativeLayout videoRL = (RelativeLayout) findViewById(R.id.video_rl);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoRL.getLayoutParams();

        // The video area is sized to 16:9 of the screen width using integer arithmetic; a
        // 1080-pixel width gives 1080 * 9 / 16 = 607. The height is also kept for sizing the
        // comment list.
        mVideoHeight = layoutParams.height = UIUtils.getScreenWidth(getContext()) * 9 / 16;

        mViewTv = (TextView) findViewById(R.id.view_tv);
        mDurationTv = (TextView) findViewById(R.id.duration_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mPersonalPriceText = (TextView) findViewById(R.id.personal_money_text);
        mGroupPriceText = (TextView) findViewById(R.id.group_money_text);
        mClassifyTv = (TextView) findViewById(R.id.classify_tv);
        mSourceTv = (TextView) findViewById(R.id.source_tv);
        mInternalPermissionText = (TextView) findViewById(R.id.internal_permission_text);
        mInternalPermissionContentText = (TextView) findViewById(R.id.internal_permission_content_text);
        mExternalPermissionText = (TextView) findViewById(R.id.external_permission_text);
        mExternalPermissionContentText = (TextView) findViewById(R.id.external_permission_content_text);
        mEditBtn = (ImageButton) findViewById(R.id.edit_btn);
        mEditBtn.setOnClickListener(this);

        mPraiseBtn = (ImageView) findViewById(R.id.praise_icon);
        mPraiseTV = (TextView) findViewById(R.id.praise_tv);
        mPraiseBtn.setOnClickListener(this);

        //课程播放按钮
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.play_video_btn).setOnClickListener(this);
        /*操作区1*/
        findViewById(R.id.comment_tv).setOnClickListener(this);                                 //评论
        findViewById(R.id.share_iv).setOnClickListener(this);                                   //分享

        //将第一个EditText的焦点去掉
        findViewById(R.id.fade_et).requestFocus();

        // A single comment popup serves both new comments and replies; its send button calls back
        // into onCommentBtnClick.
        mCommentPopup = new CommentPopup(getContext());
        mCommentPopup.setOnCommentBtnClickListener(this);
    }


    private void showOrHidePopup() {
    }

    /**
     * Back, edit and play taps are forwarded here; while no listener is set they are ignored.
     */
    public void setOnButtonListener(OnButtonListener btnListener) {
        mBtnListener = btnListener;
    }

    public interface OnButtonListener {
        void back();

        void edit();

        void play();
    }

    /**
     * 页面展示的视频：视频本身，课程该学的章节(nextIndex)，SOP当前课程(courseIndex)的当前章节(chapterIndex)
     */
    public VideoDetailEntity getShownVideo() {
        // A course yields its chapter at nextIndex, and an SOP yields the chapter at chapterIndex
        // of the course at courseIndex. Any other detail must be a VideoDetailEntity, or the cast
        // throws ClassCastException.
        if (mVideoDetail instanceof CourseDetailEntity) {
            CourseDetailEntity course = (CourseDetailEntity) mVideoDetail;
            return new VideoDetailEntity(course.getChapters().get(course.getNextIndex()));
        } else if (mVideoDetail instanceof SopDetailEntity) {
            SopDetailEntity sop = (SopDetailEntity) mVideoDetail;
            return new VideoDetailEntity(sop.getCourses().get(sop.getCourseIndex()).getChapters().get(sop.getChapterIndex()));
        }
        return (VideoDetailEntity) mVideoDetail;
    }

    /**
     * Receives unplayable chapter confirms from logged-in users; the check before calling it means
     * a null listener just drops them.
     */
    private playVideoListener playVideoListener;

    public void setPlayVideoListener(playVideoListener playVideoListenerS) {
        this.playVideoListener = playVideoListenerS;
    }

    public interface playVideoListener {
        void playVideo();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; ids with no case fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                if (null != mBtnListener) {
                    mBtnListener.back();
                }
                break;
            case R.id.comment_tv:
                mIsReplyMode = false;
                // A plain comment clears reply mode first, so a reply target left over from an
                // earlier row tap is not reused.
                mCommentPopup.show(this, false, "");
                break;
            case R.id.edit_btn:
                if (null != mBtnListener) {
                    mBtnListener.edit();
                }
                break;
            case R.id.play_video_btn:
                if (null != mBtnListener) {
                    mBtnListener.play();
                }
                break;
            case R.id.status_btn:
                // Logged-out users get a toast and nothing else, whatever the buy state.
                if (!App.getInstance().isLogin()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.notice_state_login_first_please), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Buy status 1 means purchasable. Employees are sent to the apply-for-pay page
                // with an entity built from mDetail, while other accounts request an order through
                // requestOrderInfo.
                if (1 == Integer.valueOf(mVideoDetail.getBuyStatus())) {//购买此课程
                    if (mAccountEntity.isEmployee()) {
                        ApplyForPayEntity entity = new ApplyForPayEntity();
                        entity.setDescription(mDetail.getIntroduction());
                        entity.setGoodsId(mDetail.getBuyCid());
                        entity.setGoodsName(mDetail.getName());
                        int goodsType = GOODS_TYPE_COURSE;
                        if (mDetail instanceof VideoDetailEntity) {
                            goodsType = GOODS_TYPE_VIDEO;
                        } else if (mDetail instanceof SopDetailEntity) {
                            goodsType = GOODS_TYPE_SOP;
                        }

                        entity.setGoodsType(goodsType);
                        // The money sent follows the account kind: the personal price for personal
                        // accounts and the group price otherwise.
                        entity.setMoney(mAccountEntity.isPersonal() ?
                                mDetail.getPersonPrice() : mDetail.getGroupPrice());
                        entity.setGoodsUrl(mDetail.getPicUrl());
                        PageSwitch.go2ApplyForPayActivity(getContext(), entity);

                    } else {
                        requestOrderInfo();

                    }

                } else if (2 == Integer.valueOf(mVideoDetail.getExPermission())) {//有验证码的状态
                    // The typed code must equal getCheckWord exactly, using case-sensitive
                    // String.equals, before the video from getShownVideo opens; otherwise a toast
                    // says the code is wrong.
                    final InputVideoVerificationCodeDialog dialog = new InputVideoVerificationCodeDialog(getContext());
                    dialog.setOnConfirmBtnClickedListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mVideoDetail.getCheckWord().equals(dialog.getInputContent())) {
                                UIUtils.openPlayVideoActivity(getContext(), getShownVideo());

                            } else {
                                Toast.makeText(getContext(),
                                        getContext().getString(R.string.notice_verification_code_not_correct), Toast.LENGTH_SHORT)
                                        .show();
                            }

                        }
                    });
                    dialog.show();

                }
                break;
            case R.id.praise_icon:
                // Liking requires login; logged-out users are sent to the login page instead.
                if (App.getInstance().isLogin()) {
                    sendPraiseRequest();
                } else {
                    PageSwitch.go2LoginActivity(getContext());
                }
                break;

            case R.id.share_iv:
                showOrHidePopup();
                break;

            // Toggles the intro between 500 lines, which acts as fully expanded, and a two-line
            // preview.
            case R.id.intro_tv:
                if (!mIsExpand) {
                    mIntroTV.setMaxLines(500);
                    mIntroTV.postInvalidate();
                    mIsExpand = true;
                } else {
                    mIntroTV.setMaxLines(2);
                    mIntroTV.postInvalidate();
                    mIsExpand = false;
                }
                break;
            case R.id.select_chapter_rl:
                mSelectChapterPop.show(this);
                break;
            case R.id.select_course_item_ll:
                // Reads the folded flag set in setViewInfo, shows or hides the course list with
                // the matching arrow, and then stores the flipped value for the next tap.
                boolean isExpand = (boolean) v.getTag();
                if (isExpand) {//收起课程列表
                    mCourseContentLL.setVisibility(GONE);
                    mFoldIV.setImageResource(R.drawable.icon_sop_fold);
                } else {
                    mCourseContentLL.setVisibility(VISIBLE);
                    mFoldIV.setImageResource(R.drawable.icon_sop_unfold);
                }
                v.setTag(!isExpand);
                break;
            default:
                break;
        }
    }

    /**
     * Null-checked, so request callbacks can call it even if no dialog was ever created.
     */
    protected void dismissLoadingDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sets up infinite scrolling, row taps for replies, and a fixed list height, then requests the
     * first page.
     */
    protected void initCommentList(final BaseVideoSpaceDetailEntity baseVideoSpaceDetailEntity) {
        CustomScrollView mCustomScrollView = (CustomScrollView) findViewById(R.id.custom_scroll_view);
        mCommentListLV = (com.brivilio.novelfull.widget.customview.CustomListView) findViewById(R.id.comment_lv);

        mCustomScrollView.setBottomListener(new CustomScrollView.OnGetBottomListener() {
            @Override
            public void onBottom() {
                // The list's bottom flag is only set when it already has rows, so an empty list
                // never triggers load-more on scroll.
                if (mCommentListLV.getChildCount() != 0) {
                    mCommentListLV.setBottomFlag(true);
                }

            }
        });


        // The old queue is stopped before being replaced, so it does not keep running alongside
        // the new one.
        if (null != mRequestQueue) {
            mRequestQueue.stop();
        }
        mRequestQueue = Volley.newRequestQueue(getContext());
        mPageHelper = new PageHelper(PAGE_SIZE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentListLV.getLayoutParams();
        // The list height is the screen height minus the video height, 93 dp for the comment
        // header and the status bar; for example, 1920 - 607 - 279 - 75 = 959 when 93 dp converts
        // to 279 px and the status bar is 75 px.
        layoutParams.height = UIUtils.getScreenHeight(getContext()) - mVideoHeight //减去视频，评论头的高度
                - UIUtils.dip2px(getContext(), 93) - UIUtils.getStatusBarHeight();
        mCommentListLV.setOnLoadListener(new com.brivilio.novelfull.widget.customview.CustomListView.OnLoadListener() {
            @Override
            public void onLoad(com.brivilio.novelfull.widget.customview.CustomListView loadStreamLV) {
                // Load-more stops at the last page according to the page helper; otherwise the
                // next page is requested for the same entity.
                if (mPageHelper.isLastPage()) {
                    mCommentListLV.stopLoadMore();
                } else {
                    requestCommentList(baseVideoSpaceDetailEntity);
                }
            }
        });
        mCommentAdapter = new CommentAdapter(getContext());
        mCommentListLV.setAdapter(mCommentAdapter);

        mCommentListLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//回复这条评论

                CommentEntity commentEntity = (CommentEntity) mCommentAdapter.getItem(position);
                // Stores the tapped comment as the reply target and opens the popup in reply mode
                // showing that commenter's name.
                mReplyId = commentEntity.getId();
                mIsReplyMode = true;


                mCommentPopup.show(VideoDetailView.this, mIsReplyMode, commentEntity.getName());
            }
        });

        requestCommentList(baseVideoSpaceDetailEntity);
    }

    /**
     * 获取评论列表
     *
     * @param baseVideoSpaceDetailEntity 当前页面的实体
     */
    private void requestCommentList(BaseVideoSpaceDetailEntity baseVideoSpaceDetailEntity) {
        // The comment type is "1" for a video, "3" for an SOP, and "2" for anything else, which
        // covers courses.
        String commentType = //评论所需要类型
                baseVideoSpaceDetailEntity instanceof VideoDetailEntity ? "1"
                        : baseVideoSpaceDetailEntity instanceof SopDetailEntity ? "3" : "2";

        BaseDataModel<DataList<CommentEntity>> model = new CommentListRequest("tag", mPageHelper,
                baseVideoSpaceDetailEntity.getCommentCid(), //评论的cid
                commentType);

        model.send(new BaseDataModel.RequestCallback<DataList<CommentEntity>>() {
            @Override
            public void onFailure(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(DataList<CommentEntity> entities) {

                try {
                    // On the first page the server count becomes the total and the adapter is
                    // cleared. If the count cannot be parsed, the total becomes 0 and the list is
                    // cleared anyway before the rows are added.
                    if (mPageHelper.isFirst()) {
                        mPageHelper.setTotalCount(Integer.parseInt(entities.getCount()));
                        mCommentAdapter.clear();
                    }
                } catch (Exception e) {
                    MyLog.e("parse json error:" + e.getMessage());
                    mPageHelper.setTotalCount(0);
                    mCommentAdapter.clear();
                }

                // Appends the page, records how many rows it had, advances the page, and stops
                // load-more once the helper reports the last page.
                mCommentAdapter.addItem(entities.getList());
                mPageHelper.setPageCount(entities.getList().size());
                mPageHelper.addPage();
                if (mPageHelper.isLastPage()) {
                    mCommentListLV.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onCommentBtnClick(String commentText) {
        if (!App.getInstance().isLogin()) {
            showToast(getContext().getResources().getString(R.string.notice_state_login_first_please), false);
        } else {
            sendComment(commentText, mIsReplyMode);
        }
    }

    protected void showToast(String text, boolean isLongTime) {
        Toast.makeText(getContext(), text, isLongTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Rejects empty text, then text shorter than 5 or longer than 300 characters, both measured
     * before trimming; the request then sends the trimmed text.
     */
    private void sendComment(String commentText, final boolean isReplyMode) {
        if (TextUtils.isEmpty(commentText)) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_send_content_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (commentText.length() < 5 || commentText.length() > 300) {
                Toast.makeText(getContext(),
                        getContext().getString(R.string.notice_comment_length_is_between_5_and_300), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }
        String commentType = mVideoDetail instanceof VideoDetailEntity ? "1"    //1 视频
                : mVideoDetail instanceof SopDetailEntity ? "3" : "2";          //3 SOP  2 课程

        // content keeps the untrimmed text, and it is what gets inserted locally on success.
        final String content = commentText;
        BaseDataModel<String> model = new CommentRequest("tag",
                mVideoDetail.getCommentCid(), //评论课程的cid
                commentType,
                commentText.trim(),
                isReplyMode ? mReplyId : "0");//回复的评论id，非回复时为0

        model.send(new BaseDataModel.RequestCallback<String>() {
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                String msg = TextUtils.isEmpty(message) ? getContext().getString(R.string.notice_send_comment_error) : message;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                Toast.makeText(getContext(),
                        getContext().getString(R.string.notice_send_comment_success), Toast.LENGTH_SHORT).show();

                mCommentPopup.onCommentSuccess();
                // For a reply, the first row whose id equals mReplyId gets a locally built reply
                // appended; the adapter is notified whether or not a row matched.
                if (isReplyMode) {//如果是回复，请求回复成功，局部刷新

                    for (CommentEntity entity : mCommentAdapter.getData()) {
                        if (entity.getId().equals(mReplyId)) {
                            ReplyInfoEntity replyInfo = new ReplyInfoEntity();
                            replyInfo.setId(Integer.valueOf(mVideoDetail.getCommentCid()));
                            replyInfo.setUserName(App.getInstance().getAccount().getName());
                            replyInfo.setContent(content);
                            entity.getReplyList().add(replyInfo);

                            break;
                        }
                    }
                    mCommentAdapter.notifyDataSetChanged();

                } else {
                    // A new comment is built from the signed-in account and the current time in
                    // milliseconds, and inserted at the top of the list with zero replies and zero
                    // operations.
                    CommentEntity commentEntity = new CommentEntity();
                    commentEntity.setId(mVideoDetail.getCommentCid());
                    commentEntity.setName(App.getInstance().getAccount().getName());
                    commentEntity.setContent(content);
                    commentEntity.setUid(App.getInstance().getAccount().getUid());
                    commentEntity.setTimestamp("" + System.currentTimeMillis());
                    commentEntity.setReplyNum("0");
                    commentEntity.setOptNum("0");
                    commentEntity.setReplyList(new ArrayList<ReplyInfoEntity>());

                    commentEntity.setPic(App.getInstance().getAccount().getIcon());
                    mCommentAdapter.addItem(commentEntity, 0);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        });
        // The loading dialog is shown after the request is sent; both callbacks dismiss it.
        showLoadingDialog();
    }

    /**
     * The same request both likes and unlikes: the target type is "2" for a video, "3" for a
     * course and "4" for an SOP, and the local isPraise flag decides the direction on success.
     */
    private void sendPraiseRequest() {
        showLoadingDialog();
        TargetEntity targetEntity = new TargetEntity();
        targetEntity.setId(mDetail.getCommentCid());
        if (mDetail instanceof VideoDetailEntity) {
            targetEntity.setType("2");
        } else if (mDetail instanceof CourseDetailEntity) {
            targetEntity.setType("3");
        } else if (mDetail instanceof SopDetailEntity) {
            targetEntity.setType("4");
        }
        BaseDataModel model = new PraiseRequest("tag", targetEntity);
        model.send(new BaseDataModel.RequestCallback() {
            @Override
            public void onFailure(String message) {
                hideLoadingDialog();
                Toast.makeText(getContext(), "失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();

                // Not yet liked: the count goes up by one and the flag becomes 1, so 5 becomes 6.
                // Otherwise the count goes down by one and the flag becomes 0.
                if (mDetail.getIsPraise() == 0) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_praise_success), Toast.LENGTH_SHORT).show();
                    mPraiseBtn.setImageResource(R.drawable.praised);
                    int up = mDetail.getUp() + 1;
                    mPraiseTV.setText(up + "");
                    mPraiseTV.setTextColor(getContext().getResources().getColor(R.color.main_color_orange));
                    mDetail.setUp(up);
                    mDetail.setIsPraise(1);
                } else {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.notice_cancel_praise_success), Toast.LENGTH_SHORT).show();
                    mPraiseTV.setText((mDetail.getUp() - 1) + "");
                    mPraiseBtn.setImageResource(R.drawable.praise);
                    int up = mDetail.getUp() - 1;
                    mPraiseTV.setText(up + "");
                    mPraiseTV.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_9));
                    mDetail.setUp(up);
                    mDetail.setIsPraise(0);
                }
            }
        });
    }

    /**
     * Only called from praise callbacks, which run after sendPraiseRequest has called
     * showLoadingDialog, so the dialog exists by then.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use; later calls only show it if it is not already showing, so
     * there are never two dialogs at once.
     */
    private void showLoadingDialog() {
        if (null == mProgressDialog) {
            mProgressDialog = createProgressDialog();
            mProgressDialog.show();
        } else {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * Builds an indeterminate progress dialog with the loading message.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.createProgressDialog(getContext());
        dialog.setMessage(getContext().getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    //设置内部权限
    private void setInternalPermissionText(BaseVideoSpaceDetailEntity baseVideoDetail) {
        // The internal code indexes R.array.internal_permission, so "2" picks the third entry; an
        // empty value picks index 0, and a code past the array's end throws.
        String inPermission = baseVideoDetail.getInPermission();
        int permissionCode = TextUtils.isEmpty(inPermission) ? 0 : Integer.parseInt(inPermission);
        mInternalPermissionContentText.setText(getResources().getStringArray(R.array.internal_permission)[permissionCode]);//显示内部权限
    }

    //设置外部权限
    private void setExternalPermissionText(BaseVideoSpaceDetailEntity baseVideoDetail) {
        String exPermission = baseVideoDetail.getExPermission();
        // Same indexing scheme as the internal text, but using R.array.external_permission.
        int exPermissionCode = TextUtils.isEmpty(exPermission) ? 0 : Integer.valueOf(exPermission);
        mExternalPermissionContentText.setText(getResources().getStringArray(R.array.external_permission)[exPermissionCode]);//显示外部权限
    }

    /**
     * 请求支付订单信息
     */
    private void requestOrderInfo() {
        // Uses the type and goods id captured by the category or mall entry methods; both stay
        // null if only setViewFromVideoSpace was called.
        BaseDataModel<PaidEntity> model = new PaidRequest("TAG", mCommentType, mBuyCid);
        showLoadingDialog();
        model.send(new BaseDataModel.RequestCallback<PaidEntity>() {
            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PaidEntity paidEntity) {
                dismissLoadingDialog();
                // A success response missing the order number or the price is reported to the user
                // as bad bill information.
                if (paidEntity.orderNo == null || paidEntity.orderPrice == null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.error_bill_info_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != mRequestQueue) {
            // The queue is restarted whenever the view is attached, including a queue that
            // initCommentList replaced.
            mRequestQueue.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != mRequestQueue) {
            // Stops the queue before calling super on detach.
            mRequestQueue.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Prefixes the amount with the yuan sign, so "99" becomes "￥99", and places the icon above the
     * text. Bounds are set from the drawable's minimum size because setCompoundDrawables uses the
     * drawable's existing bounds.
     */
    private void setPriceText(TextView priceText, String price, int id) {
        priceText.setText("￥" + price);
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceText.setCompoundDrawables(null, drawable, null, null);
    }

}
