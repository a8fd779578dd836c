/*
 * Holds the fixed string and int constants used to build HTTP requests and read replies, grouped
 * into nested holder classes: Request for parameter names sent to the server, Response for field
 * names read from JSON replies, Action for action values, Key for key names and Value for fixed
 * values. No state and no methods: every member is a public static final constant. The String
 * constants are compile-time constants, so Java copies their values into each class that uses them
 * at compile time. After changing a value, every user must be recompiled, or it keeps the old
 * text.
 */
package com.brivilio.novelfull.http;

/**
 * 常量管理
 *
 */
public final class K {


	/*****************
	 * Request请求数据
	 ***********************/
	public static final class Request {

		/**
		 * Each Request constant is the exact key the server receives, so the string must match in
		 * spelling and case. Renaming the Java field is harmless, but editing the string changes
		 * the field that goes over the wire.
		 */
		public static final String ACTION = "action";

		/**
		 * PageHelper.getPageSize() and currentPage() return Strings, which suits them as values
		 * under PAGE_SIZE and PAGE without further conversion.
		 */
		public static final String PAGE_SIZE = "pageSize";
		public static final String PAGE = "page";
		public static final String USER_NAME = "username";
		public static final String ID = "id";
		public static final String TYPE = "type";

		/**
		 * Keys mix camelCase (msgId) and snake_case (comment_cid), so each must be copied as
		 * written and never derived from the field name.
		 */
		public static final String MSG_ID = "msgId";
		public static final String EMAIL = "email";
		public static final String MONTH = "month";
		public static final String PASSWORD = "password";
		public static final String NEW_PASSWORD = "newPassword";
		/**
		 * C_ID ("cid") and COMMENT_CID ("comment_cid") are different keys; swapping them sends a
		 * different parameter.
		 */
		public static final String C_ID = "cid";
		public static final String COMMENT_CID = "comment_cid";
		public static final String COMMENT_TYPE = "comment_type";
		public static final String REPLY_ID = "replyId";
		public static final String CONTENT = "content";
		public static final String BUY_CID = "buy_cid";
		public static final String CHECK_WORD = "check_word";
		public static final String GROUP_PRICE = "group_price";
		public static final String PERSON_PRICE = "person_price";
		public static final String COURSE_ID = "course_id";
		public static final String TASK_ID = "task_id";
		public static final String TARGET_ID = "target_id";
		public static final String TARGET_TYPE = "target_type";
		public static final String TASK_TYPE = "taskType";
		public static final String VIDEO_ID = "videoId";
		public static final String START_TIME = "startTime";
		public static final String STATUS = "status";
		public static final String REMARK = "remark";
		/**
		 * The field name and the key differ here (SUBJECT_ID sends "itemId"), so go by the string
		 * when matching a server field.
		 */
		public static final String SUBJECT_ID = "itemId";
		public static final String GRADE_ID = "gradeId";
		/**
		 * GROUP_ID sends "agroupId", not "groupId"; the string, not the field name, decides what
		 * the server sees.
		 */
		public static final String GROUP_ID = "agroupId";
		public static final String SCORE = "score";
		public static final String SEARCH = "search";
		public static final String SOP_ID = "sopId";
		public static final String LINK_ID = "linkId";
		/**
		 * TYP ("typ") and TYPE ("type") are separate keys that differ by one letter.
		 */
		public static final String TYP = "typ";
		/**
		 * EXT_PERM/INT_PERM use camelCase ("extPerm", "intPerm"), while
		 * EXT_PERMISSION/INT_PERMISSION below use snake_case ("ext_permission", "int_permission"),
		 * and PERMISSION is "extPermission". These are distinct request fields, not aliases.
		 */
		public static final String EXT_PERM = "extPerm";
		public static final String INT_PERM = "intPerm";
		public static final String POSITION = "position";
		public static final String APPLY_CODE = "applyCode";
		public static final String FROM_TYPE = "fromType";
		public static final String DEPT_ID = "deptId";
		public static final String MOBILE = "mobile";
		public static final String HAS_PAPER = "hasPaper";
		public static final String DOCTOR_UID = "doctorUid";
		public static final String KEYWORD = "keyword";
		public static final String USER_ID = "userId";
		public static final String INDUSTRY_ID = "industryId";
		public static final String PARENT_Id = "parentId";
		public static final String FROM = "from";
		public static final String JOB_TITLE = "jobTitle";
		public static final String TO_UID = "toUid";
		public static final String TO_EID = "toEid";
		public static final String CHECK_UID = "checkUid";
		public static final String UID = "uid";
		public static final String GOODS_NAME = "goodsName";
		public static final String TITLE = "title";
		public static final String UPLOAD_PHOTO_DATA = "uploadPhotoData";
		public static final String PAPER = "paper";
		public static final String CATE_TYPE = "cateType ";
		public static final String CLASS_ID = "classId ";
		public static final String INT_PERMISSION = "int_permission";
		public static final String EXT_PERMISSION = "ext_permission";
		/**
		 * NEW_PWD ("newPwd") and NEW_PASSWORD ("newPassword") are different keys; pick the one the
		 * target endpoint reads.
		 */
		public static final String NEW_PWD = "newPwd";
		public static final String PERMISSION = "extPermission";
		public static final String DEVEICE_CODE = "deviceCode";
		/**
		 * DEVICE ("device") is a different key from the "deviceCode" constant above it.
		 */
		public static final String DEVICE = "device";
		public static final String PAPER_ID = "paperId";
		public static final String USER_TYPE = "userType";
		/**
		 * Request.CHAPTER_ID is "chapter_id", while Response.CHAPTER_ID is "chapterId". Same field
		 * name, different strings, so the two classes are not interchangeable.
		 */
		public static final String CHAPTER_ID = "chapter_id";
		public static final String IS_FREE = "isFree";
		public static final String CODE = "code";
		public static final String LIST = "list";
		public static final String JOIN_TIME = "joinTime";
		public static final String MEMBER_UID = "memberUid";
		public static final String PHONE = "phone";
		public static final String ORDER_ID = "orderId";
		public static final String TEST_RESULT = "testResult";

	}

	/*****************
	 * Response返回数据
	 **********************/
	public static final class Response {
		/**
		 * Response constants name fields read out of reply JSON. Several fields in this class
		 * share one string (for example PRIASE_NUM and PRAISE_NUM are both "praiseNum"), so those
		 * pairs read the same field, and editing one string does not change its twin.
		 */
		public static final String SEND_LIST = "sendList";
		public static final String NEW_LIST = "newsList";
		public static final String NEW_DATA = "newsData";

		public static final String TMP_ID = "tmpId";
		public static final String MSG_COUNT = "msgCount";
		public static final String TASK_COUNT = "taskCount";
		public static final String PAPER_COUNT = "paperCount";
		public static final String IS_MEMBER = "isMember";
		public static final String USER_TYPE = "userType";
		public static final String MP4 = "mp4";
		public static final String IS_READ = "isRead";
		public static final String SOP_COURSE = "sopCourse";
		public static final String VIDEO_DATA = "videoData";
		public static final String COURSE_DATA = "courseData";
		public static final String SOP_DATA = "sopData";
		public static final String IS_AUTH = "isAuth";
		public static final String MEMBER_TYPE = "memberType";

		public static final String SID = "sid";
		/**
		 * CHANGE_PRAISE and PRIASE further down both hold "changePraise".
		 */
		public static final String CHANGE_PRAISE = "changePraise";
		public static final String USERNAME = "username";
		public static final String TEXT = "text";
		public static final String CONTACT = "contact";

		/**
		 * INRODUCTION and INTRODUCTION further down both hold "introduction".
		 */
		public static final String INRODUCTION = "introduction";

		public static final String AUTHOR = "author";
		public static final String GOODS_ID = "goodsId";
		public static final String GOODS_TYPE = "goodsType";
		/**
		 * PARENT_IDS is "parent_id", while PARENT_ID further down is "parentId"; these read
		 * different JSON fields.
		 */
		public static final String PARENT_IDS = "parent_id";
		public static final String DEGREE = "degree";

		public static final String HITS = "hits";

		public static final String PRIASE_NUM = "praiseNum";

		/**
		 * PIC_URL_2 ("picUrl") and PIC_URL_1 ("picurl") differ only in case. JSON keys are
		 * case-sensitive, so they name two different fields. PIC_URL below repeats "picUrl".
		 */
		public static final String PIC_URL_2 = "picUrl";
		public static final String VIDEO_URL = "videlUrl";
		public static final String TITLE_O = "title";

		public static final String PIC_URL_1 = "picurl";
		/**
		 * CONTENT and COTENT further down both hold "content".
		 */
		public static final String CONTENT = "content";
		/**
		 * DESCRIBLE and DESCRIBE further down both hold "describe".
		 */
		public static final String DESCRIBLE = "describe";

		/**
		 * LINK_URL ("link_url") and LINKURL ("linkURL") further down are different keys.
		 */
		public static final String LINK_URL = "link_url";
		/**
		 * FROM_NAME and FROM_URL hold the same strings as FROM_UNAME and FROM_UPICURL further
		 * down.
		 */
		public static final String FROM_NAME = "from_uname";
		public static final String FROM_URL = "from_upicurl";
		public static final String FROM_IMAGEURL = "from_imageUrl";
		public static final String FROM_USERNAME = "from_username";
		public static final String FROM_PERSONTAG = "from_personTag";

		/**
		 * REAL_NAME and NICK_NAME further down both read "realname".
		 */
		public static final String REAL_NAME = "realname";
		public static final String MONEY = "money";
		public static final String TRAMPLE = "trample";
		public static final String DATA = "data";
		public static final String MAJOR = "major";
		public static final String GOOD_AT = "goodat";

		/**
		 * These four keys name the category lists. CATEGROY_DEPART's "officeList" is the same
		 * string as OFFICE_LIST further down.
		 */
		public static final String CATEGROY_ENTERPRISE = "enterpriseList";
		public static final String CATEGROY_HOSPITAL = "hosList";
		public static final String CATEGROY_LAB = "labList";
		public static final String CATEGROY_DEPART = "officeList";

		public static final String DURATION = "duration";
		public static final String TASK_TITLE = "task_title"; // 任务标题
		/**
		 * Response.TASK_TYPE reads "task_cls", while Request.TASK_TYPE sends "taskType"; a round
		 * trip uses two different names.
		 */
		public static final String TASK_TYPE = "task_cls"; // 任务类型
		public static final String TITLE_PIC = "titlePic"; // 图片
		public static final String PIC_URL = "picUrl"; // 图片
		public static final String TASK_PROGRESS = "progress"; // 任务进度

		public static final String PIC = "pic";
		public static final String SEARCH_DOCTOR = "searchDoctor";
		public static final String SEARCH_ENTERPRISE = "searchEnterprise";
		/**
		 * IMG_URL and IMAGE_URL further down both hold "imgUrl".
		 */
		public static final String IMG_URL = "imgUrl";
		public static final String LABLE = "label";
		public static final String LINKURL = "linkURL";

		public static final String TASK_PASSED = "passed"; // 任务结果
		public static final String TASK_RANK = "rank"; // 任务排名
		/**
		 * Same string as Request.TASK_ID ("task_id"), so the request key and the reply field match
		 * here.
		 */
		public static final String TASK_ID = "task_id"; // 任务id
		public static final String IS_AUTHBYDIV = "isAuthByDiv"; // 是否当前部门的认证
		public static final String IS_AUTHBYHOS = "isAuthByHos"; // 是否当前医院的认证
		public static final String POST_ID = "postId";
		public static final String REPLY = "reply";
		public static final String COMMENT_TYPE = "comment_type";
		public static final String REPLY_LIST = "replyList"; // 回复列表
		public static final String ORDER_ID = "orderId";
		public static final String GET_JOB_TITLE = "getJobTitle";
		public static final String GET_OFFICE = "getOffice";
		public static final String GET_HOS_POS = "getHosPos";
		public static final String GET_SEL_POS = "getSelPos";
		public static final String AVATAR = "avatar";

		public static final String CONTACTS = "contacts";
		public static final String PIC_LIST = "picList";
		public static final String APP_SEND = "appSend";

		public static final String COTENT = "content";
		public static final String INPUT_TIME = "inputtime";

		public static final String RECEIVER = "receiver";
		public static final String MSG = "msg";

		public static final String PEAK = "peak";
		public static final String APP_LIST = "appList";
		public static final String CATE_LIST = "cateList";
		// 回复的uid和uname
		public static final String REPLY_UID = "reply_uid";
		public static final String REPLY_UNAME = "reply_uname";

		public static final String CLICK_LOG = "clickLog";
		public static final String INCOME_LOG = "incomeLog";
		public static final String SERVER_LOG = "serverLog";
		public static final String SELL_LOG = "sellLog";
		public static final String PAY_OUT_LOG = "payOutLog";
		public static final String MEMBER_LOG = "memberLog";

		public static final String DOCTOR_DATA = "doctorData";
		public static final String HOSPITAL_DATA = "hosData";
		public static final String LAB_DATA = "labData";
		public static final String DEPARTMENT_DATA = "officeData";
		public static final String ENTERPRISE_DATA = "enterpriseData";

		public static final String CATEGORY = "category";

		public static final String PAY_OUT = "payOut";
		public static final String BILL = "bill";
		public static final String TOTAL = "total";
		/**
		 * Three permission keys: "int_permission", "extra_permission" and "ext_permission". The
		 * last two differ only in their middle word.
		 */
		public static final String INT_PERMISSION = "int_permission";
		public static final String EXTRA_PERMISSION = "extra_permission";
		public static final String EXT_PERMISSION = "ext_permission";
		public static final String PAY_TIME = "payTime";

		public static final String DOMAIN = "domain";
		public static final String DOMAIN_TITLE = "domainTitle";
		public static final String COMPANY = "company";

		public static final String SEARCH_HOT = "searchHot";
		public static final String SEARCH_HISTORY = "searchHistory";
		public static final String SEARCH_ALL = "searchAll";
		public static final String SEARCH_VIDEO = "searchVideo";
		public static final String SEARCH_SOP = "searchSop";
		public static final String SEARCH_COURSE = "searchCourse";
		public static final String SEARCH_NEWS = "searchNews";
		public static final String ENTER_TYPE = "enterType";
		public static final String FROM_UID = "from_uid";
		public static final String FROM_UNAME = "from_uname";
		public static final String FROM_UPICURL = "from_upicurl";
		public static final String IMAGE_URL = "imgUrl";

		public static final String PRIASE = "changePraise";

		public static final String SELL_COUNT = "sellCount";
		public static final String BUY = "buy";
		public static final String BUY_CID = "buy_cid";
		public static final String PRICE = "price";

		public static final String STUDY_COUNT = "studyCount";
        public static final String BILL_DETAIL = "billDetail";
        public static final String VIP_TIPS = "vipTips";

        public static final String VIDEO_CENTER = "videoCenter";
        public static final String PERSON_TOTAL = "personTotal";

        public static final String TO_USER = "toUser";
        public static final String CREATE_TIME = "createTime";
        public static final String STUDY_HOURS_LOG = "studyHoursLog";
        public static final String STUDY_TASK_LOG = "studyTaskLog";
        public static final String STAFF_COURSE_COUNT_LOG = "staffCourseCountLog";
        public static final String STAFF_STUDY_HOURS_LOG = "staffStudyHoursLog";
        public static final String STAFF_CLICK_LOG = "staffClickLog";

        public static final String TASK_DATA = "taskData";
        public static final String COVER_URL = "coverUrl";
        /**
         * MP4_URL_1 ("mp4Url") and MP4_URL ("mp4url") differ only in case and so name separate
         * JSON fields. MP4 on its own is "mp4".
         */
        public static final String MP4_URL_1 = "mp4Url";
        public static final String MP4_URL = "mp4url";
        /**
         * COURSEID reads "courseId", while COURSE_ID further down reads "course_id"; which one
         * applies depends on the reply being parsed.
         */
        public static final String COURSEID = "courseId";
        public static final String VIDEO_ID = "videoId";
        public static final String IMAGE = "image";
        public static final String CHAPTER_NAME = "chapterName";
        public static final String CHAPTER_ID = "chapterId";
        public static final String SOURCE = "source";


        public static final String LID = "lid";
        public static final String LEVEL_STR = "levelStr";
        public static final String LISTBY_DOCTOR = "listByDoctor";

        public static final String ADD = "add";
        public static final String ADDRESS = "address";
        public static final String ADD_PRAISE = "addPraise";
        public static final String ADD_TIME = "addTime";
        public static final String APP = "app";
        public static final String CHAPTERS = "chapters";
        public static final String CHECK_WORD = "check_word";
        /**
         * CHILDREN and CHILDREN_LIST are the same "children" field.
         */
        public static final String CHILDREN = "children";
        public static final String CHILDREN_LIST = "children";
        /**
         * CITY reads "address", the same field as ADDRESS above, not a separate city field.
         */
        public static final String CITY = "address";
        public static final String CLICK = "click";
        /**
         * CLICK_NUM reads "viewNum", not "click"; the CLICK constant above holds "click".
         */
        public static final String CLICK_NUM = "viewNum";
        /**
         * Response.CODE reads "perQrCode", unlike Request.CODE, which sends "code".
         */
        public static final String CODE = "perQrCode";
        public static final String COMMENT_CID = "comment_cid";
        public static final String COURSE = "course";
        public static final String COURSE_ID = "course_id";
        public static final String COURSE_NAME = "courseName";
        public static final String C_ID = "cid";
        public static final String DEL_MSG = "delMsg";
        public static final String DESCRIBE = "describe";
        public static final String DETAIL = "detail";
        public static final String DIVSIONNAME = "divisionName";
        public static final String DOCTORINDEX = "doctorIndex";
        public static final String DOCTOR_LIST = "doctorList";
        public static final String DO_WELL = "skill";
        public static final String EDULIST = "eduList";
        public static final String EMAIL = "email";
        public static final String EMAIL_OR_UNAME = "emailOrUname";
        /**
         * END_TIME and START_TIME use snake_case ("end_time", "start_time"), while TASK_ENDTIME
         * uses "endTime" and Request.START_TIME uses "startTime".
         */
        public static final String END_TIME = "end_time";
        public static final String FOCUS = "focus";
        public static final String FROM = "from";
        public static final String GROUP_PRICE = "group_price";
        public static final String HAS_CHILD = "hasChild";
        public static final String HONOUR_LIST = "honourList";
        /**
         * HOSPITAL and HOSPITALNAME both read "hospital".
         */
        public static final String HOSPITAL = "hospital";
        public static final String HOSPITALNAME = "hospital";
        public static final String ID = "id";
        public static final String IMAGE_SRC = "imageSrc";
        public static final String INDEX = "index";
        public static final String INDUSTRY = "industry";
        /**
         * INDUSTRYID ("industry_id") and INDUSTRY_ID ("industryId") are different fields.
         */
        public static final String INDUSTRYID = "industry_id";
        public static final String INDUSTRY_ID = "industryId";
        public static final String INDUSTRY_NAME = "industryName";
        public static final String INTRODUCTION = "introduction";
        public static final String IS_PRAISE = "isPraise";
        public static final String InCity = "placeStr";
        public static final String JOB_POSITION = "posTitle";
        /**
         * JOB_TILLE and JOB_TITLE both hold "jobTitle"; JOB_POSITION reads "posTitle" and
         * JOB_TITLE_NAME reads "jobTitleName".
         */
        public static final String JOB_TILLE = "jobTitle";
        public static final String JOB_TITLE = "jobTitle";
        public static final String JOB_TITLE_NAME = "jobTitleName";
        public static final String KEY = "key";
        public static final String LINK_ID = "linkId";
        public static final String LIST = "list";
        public static final String MOBILE = "mobile";
        public static final String MSG_ID = "msgId";
        public static final String MonographLIST = "treatiseList";
        public static final String NAME = "name";
        public static final String NICK_NAME = "realname";
        public static final String OFFICE_INDEX = "officeIndex";
        public static final String OFFICE_LIST = "officeList";
        public static final String OLD_PASSWORD = "oldPassword";
        public static final String PAPERS = "papers";
        public static final String PARENT_ID = "parentId";
        public static final String PERSON_PRICE = "person_price";
        public static final String POSITION = "position";
        public static final String POST_LIST = "postList";
        public static final String POST_TIME = "postTime";
        public static final String PRAISE_NUM = "praiseNum";
        public static final String SALES = "sales";
        public static final String SCHOOL = "school";
        public static final String SCORE = "score";
        public static final String SEND = "send";
        public static final String SEND_DETAIL = "sendDetail";
        public static final String SEND_TASK = "sendTask";
        public static final String SOP = "sop";
        public static final String START_TIME = "start_time";
        public static final String STUDY_TIME = "studyTime";
        public static final String TASK_CID = "task_cid";
        public static final String TASK_ENDTIME = "endTime";
        public static final String TASK_ISEND = "isEnd";
        public static final String TASK_USERRATE = "userRate";
        public static final String TITLE = "title";
        public static final String TO_UID = "toUid";
        public static final String TYPE = "type";
        public static final String UID = "uid";
        public static final String UP = "up";
        public static final String UPLOAD_TIME = "uploadTime";
        public static final String USED_TIME = "usedTime";
        public static final String VIDEO = "video";
        public static final String VIDEO_COVER = "videoCover";
        public static final String WORK_END_TIME = "work_time_end";
        public static final String WORK_START_TIME = "work_time_start";
    }

	/**
	 * 接口action
	 */
	public static final class Action {
		/**
		 * Action constants are plain values, not key names; each must match the server's value
		 * exactly.
		 */
		public static final String DEPARTMENT_SEARCH_STAFF = "searchStaff";
		public static final String SEARCH_MEMBER_BY_TYPE = "searchMemberByType";

		public static final String UPDATE = "update";
        public static final String SEND_CODE = "sendCode";
        public static final String UPDATE_MOBILE = "updateMobile";
        public static final String UPDATE_EMAIL = "updateEmail";

        public static final String UPDATE_PASSWORD = "updatePassword";

		public static final String UPDATE_CONTACTS = "updateContacts";
		public static final String UPDATE_INTRO = "updateIntro";
		public static final String UPDATE_POSITION = "updatePosition";
		public static final String TIPS = "tips";

		public static final String GET_ALL = "getAll";
		/**
		 * Unlike the other Action values, this one carries a dotted "local." prefix, so anything
		 * matching on it must compare the full string.
		 */
		public static final String APPLY_SERVICE_SUCCESS_ACTION = "local.APPLY_SERVICE_SUCCESS_ACTION";
	}

	/**
	 * Key值常量
	 */
	public static final class Key {
		/**
		 * Key names used to store and read values; the writer and the reader must use the same
		 * constant.
		 */
		public static final String APPLY_FOR_PAY_ENTITY = "applyForPayEntity";
		public static final String VIDEO_DETAIL_FROM_TYPE = "videoDetailFromType";
	}

	/**
	 * 值常量
	 */
	public static final class Value {
		/**
		 * The three codes are 0, 1 and 2 and are distinct, so a switch can tell them apart. Any
		 * other int falls through to a default branch.
		 */
		public static final int VIDEO_DETAIL_FROM_TYPE_SPACE = 0;
		public static final int VIDEO_DETAIL_FROM_TYPE_MALL = 1;
		public static final int VIDEO_DETAIL_FROM_TYPE_CATEGROY = 2;
		/**
		 * Same text as Response.SEND ("send").
		 */
		public static final String SEND = "send";
		/**
		 * Held as the String "3", not an int, so compare it with equals or send it as text.
		 */
		public static final String DEVICE_VALUE = "3";
	}


}
