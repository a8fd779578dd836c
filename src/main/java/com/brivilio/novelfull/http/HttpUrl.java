/*
 * Holds the endpoint addresses the app calls, each built by appending a path to one of two host
 * prefixes, MAIN over plain HTTP or DOMAIN over HTTPS. Several names point to the same script and
 * are told apart only by the parameters sent with them.
 */
package com.brivilio.novelfull.http;

final public class HttpUrl {
    // ======== URL PREFIX ========
    private static final String MAIN = "http://www.portal.example/";
    /**
     * Every constant below is a compile-time constant built from one of these prefixes; Java
     * inlines such values into calling classes, so those must be recompiled after a prefix
     * changes.
     */
    private static final String DOMAIN = "https://www.service.example/";
    
    // ======== URL PATH ========
    /* ====== IN/OUT 内外网 主页 ====== */
    public static final String MAIN_PAGER = DOMAIN + "app/android/officeApi.php";
    
    /* ===== 登陆相关 ===== */
    public static final String LOGIN = DOMAIN + "app/apps/login.php";
    public static final String REGISTER = DOMAIN + "app/apps/reg.php";
    public static final String VERIFY_EMAIL = DOMAIN + "app/apps/emailValidCode.php";
    /**
     * Unlike its neighbours, this path names a static JSON file, not a script.
     */
    public static final String GET_PROVINCES = DOMAIN + "app/templates/js/city.json";
    public static final String UPLOAD_PHOTO = DOMAIN + "app/apps/uploadPhoto.php";
    public static final String SEND_CODE = DOMAIN + "app/apps/mobileSms.php";
    /**
     * The trailing "?" means callers append a query string directly.
     */
    public static final String GET_REG_OPTION = DOMAIN + "app/apps/getRegOption.php?";
    /**
     * Third-party sign-on goes through the MAIN prefix while the other login endpoints use DOMAIN.
     */
    public static final String THIRD_PARTY_SIGN_ON = MAIN + "app/apps/AppthirdLogin.php";
    
    /* ===== Office 办公相关 ===== */
    public static final String TASK_HISTORY_LIST = DOMAIN + "app/apps/myTaskHistory.php";

    
    /* ======= 相关接口 ====== */
    public static final String CATEGROY = DOMAIN + "app/android/index.php";
    public static final String CATEGROY_LIST = DOMAIN + "app/android/enterpriseApi.php";
    public static final String USER_CENTER = MAIN + "app/android/userCenter.php";
    public static final String TASK_LIST = DOMAIN + "app/android/myTask.php";
    public static final String SEARCH_ALL = DOMAIN + "app/android/searchApi.php";
    // TASK 任务相关
    public static final String TASK = DOMAIN + "app/android/task.php";
    // SOP 相关接口
    public static final String SOP_CENTER = MAIN + "app/android/sop.php";
    
    // member管理
    public static final String MEMBER_MAMAGER = DOMAIN + "app/android/member.php";
    
	/* ===  工具 === */
    public static final String CHECK_UPDATE = MAIN + "app/apps/svn.php";
    /**
     * The device-code endpoint sits under a V3 directory, unlike the other userCenter address
     * above.
     */
    public static final String DEVICE_CODE = MAIN + "app/android/V3/userCenter.php";
    public static final String MESSAGE = DOMAIN + "app/android/message.php";
    public static final String NEWS = DOMAIN + "mobile.php";
    /**
     * Ends with "id=", so a news id is appended to build the share link.
     */
    public static final String NEWS_SHARE = MAIN + "app/mobileweb/mobileNews.php?id=";
    /**
     * MALL, CATEGROY and CHECK_HAS_NEWMSG all resolve to the same script.
     */
    public static final String MALL = DOMAIN + "app/android/index.php";
    public static final String ADVISE = DOMAIN + "app/android/suggest.php";
    public static final String CHECK_HAS_NEWMSG = DOMAIN + "app/android/index.php";
    
    /* === 分类检索 === */
    public static final String SEARCH = DOMAIN + "app/android/search.php";
    public static final String CONSULT = DOMAIN + "app/android/newsApi.php";//资讯
    public static final String VIDEO = MAIN + "app/android/video.php";
    public static final String ACTIVITY = MAIN + "app/android/activityApi.php";
    public static final String DEPARTMENT = DOMAIN + "app/android/department.php";
    
    /* === 在线课程 在线SOP === */
    public static final String COURSE_CENTER = MAIN + "app/android/course.php";
    /**
     * Answers are submitted through MAIN, the same host as the course list.
     */
    public static final String SUBMIT_ANSWER = MAIN + "app/apps/ItemAnswerSave.php";
    
    /* === 专家医生 === */
	public static final String DOCTORS = DOMAIN + "app/android/doctorApi.php";
	/**
	 * DOCTORS, SPACE and BASEDATAS share one script, as do EVALUATE and PUBLISH_COMMENT further
	 * down.
	 */
	public static final String SPACE = DOMAIN + "app/android/doctorApi.php";
	public static final String EVALUATE = DOMAIN + "app/android/doctorEvaluate.php";
	public static final String COMMUNICATION = DOMAIN + "app/android/comment.php";
	
	public static final String BASEDATAS = DOMAIN + "app/android/doctorApi.php";
	
	/**
	 * COMMENT uses the apps directory, a different script from COMMENTS and COMMENT_ITEM, which
	 * share the android comment script with COMMUNICATION and PRAISE.
	 */
	public static final String COMMENT = DOMAIN + "app/apps/comment.php";//发表评论
	public static final String PUBLISH_COMMENT = DOMAIN + "app/android/doctorEvaluate.php";//发表评论
	public static final String COMMENTS = DOMAIN + "app/android/comment.php";//评论列表
	public static final String COMMENT_ITEM = DOMAIN + "app/android/comment.php";
	
	/* ===获取专家任务fragment数据=======*/
	public static final String GET_TASK_INFO_BY_ID = DOMAIN+"app/apps/getTaskInfoById.php";
	
	//=====获取专业列表======
	public static final String MAJOR = DOMAIN+"app/apps/getProfession.php";
	
	/*公司钱包*/
	public static final String TEST = DOMAIN+"app/apps/checkShortCode.php";
	/**
	 * Lives under a www directory rather than apps or android.
	 */
	public static final String PAY_CONFIRM = DOMAIN+"app/www/payConfirm.php";
	public static final String APPLY_FOR_PAY = DOMAIN+"app/apps/applyBuy.php";
	public static final String PRAISE = DOMAIN+"app/android/comment.php";
	public static final String EMPLOYEE_PAID = DOMAIN+"app/android/payForOther.php";
	public static final String STATISTICS = DOMAIN+"app/android/stats.php";
}
