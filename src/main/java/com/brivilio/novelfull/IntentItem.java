/*
 * Holds a fixed set of string keys as public constants, so code that stores a value and code that
 * reads it back share one spelling. At runtime only the string value counts: a value stored under
 * one key is found only through a constant holding the identical string, with the same case and
 * underscores. The class has no state, no methods and no required call order.
 */
package com.brivilio.novelfull;

/**
 * Final and made only of static constants, so it is never subclassed and never needed as an
 * instance; callers write IntentItem.TITLE and similar.
 */
public final class IntentItem {

	/**
	 * Each constant is a compile-time constant, so its string is copied into every class that uses
	 * it; after a value changes here, those classes must be recompiled to pick it up.
	 */
	public final static String TITLE = "title";
	public final static String REGISTER = "register";
	public final static String IMAGE_SIZE = "image_size";
	public final static String SEARCH_PERSON = "search_person";
	public final static String RECEIVER_ID = "receiver_account";
	public final static String RECEIVER_NAME = "receiver_name";
	public final static String SEND_CONTENT = "send_content";
	public final static String SEND_TITLE = "send_title";
	public final static String URL = "url";
	public final static String START_REQUEST = "start_request";
	/**
	 * This value, like canPlay, courseIndex and chapterIndex further down, is camel case while
	 * most others are lower case with underscores, so typing a key by hand instead of using the
	 * constant easily gets it wrong.
	 */
	public final static String USER_NAMES = "userNames";
	public final static String CHECK_UID = "check_uid";
	public final static String IS_SEND_AGAIN = "is_send_again";
	public final static String SOP_ID = "sop_id";
	public final static String SOP_DETAIL = "sop_detail";
	public final static String DESCRIPTIO = "description";
	/**
	 * IDS and ID are separate keys, as are NAMES, NAME and USER_NAMES; a value stored under a
	 * plural key is not visible through the singular one.
	 */
	public final static String IDS = "ids";
	public final static String NAMES = "names";
	public final static String DEPT_ID = "dept_id";
	public final static String DIVISITION = "divsition";
	public final static String TYPE = "type";
	public final static String MEMBER_ID = "member_id";
	public final static String DOCTOR_UID = "dovtor_uid";
	public final static String ID = "id";
	public final static String ADDRESS = "address";
	public final static String ACTION = "action";
	public final static String CATEGORY = "category";
	public final static String KEYWORDS = "keywords";
	public final static String IS_AUTHDIV = "auth_div";
	public final static String IS_AUTHHOC = "auth_hoc";
	public final static String IS_FORWARDING = "is_forwardding";
	public final static String JOB_TITLE = "job_title";
	public final static String JOB_TITLE_ID = "job_title_id";
	public final static String POSITION = "position";
	public final static String TASK = "task";
	public final static String TASK_ID = "task_id";
	public final static String ORDER_ID = "order_id";
	public final static String IS_NEED_VERIFY = "is_need_verify";
	public final static String IS_NO_LIMIT = "is_no_limit";
	public final static String IMAGE = "image";
	public final static String ADMINISTRATIVE_JOB_ID = "administrative_job_id";
	public final static String PARENT_IDS = "parent_ids";

	public final static String MOBILE = "mobile";
	public final static String EMAIL = "email";
	public final static String DATE = "date";
	public final static String HOSPITAL = "hospital";
	public final static String IS_PASSED = "is_passed";
	public final static String TASK_INFO = "task_info";
	public final static String IS_SELECT_TRANSMIT_TASK_OBJ = "is_select_transmit_task_obj";
	// 留言评论回复操作
	public final static String COMMENT_TYPE = "comment_type";
	public final static String COMMENT_ID = "comment_id";
	public final static String LINK_ID = "link_id";
	public final static String IS_REPLY = "is_reply";
	// 视频界面
	public final static String VIDEO_NAME = "video_name";
	public final static String VIDEO_ID = "video_id";
	public final static String VIDEO_PATH = "video_path";
	public final static String VIDEO_DETAIL = "video_detail";
	public final static String VIDEO_FILTER = "video_filter";

	public final static String TO_UID = "to_uid";
	public final static String WHERE = "where";
	public final static String EDIT_TYPE = "edit_type";
	public final static String COURSES = "courses";
	public final static String COURSE_ID = "course_id";
	public final static String NAME = "name";
	public final static String FROM_NAME = "from_name";
	public final static String MSG_ID = "msg_id";
	public final static String PHONE = "phone";
	public final static String DEPARTMENT_IDS = "department_ids";
	public final static String DEPARTMENT_DATA = "department_data";
	public final static String IS_HIDE_CONTROLLER_CHAPTER_BTN = "is_hide_controller_chapter_btn";
	public final static String IS_JUMP_TO_MINE_ACTIVITY = "is_jump_to_mine_activity";
	/**
	 * LINK_URl holds link_url, a key distinct from URL and CODE_URL, so none of the three reads
	 * the others' values.
	 */
	public final static String LINK_URl = "link_url";
	public final static String DATA = "data";
	public final static String CAN_PLAY = "canPlay";
	public final static String COURSE_INDEX = "courseIndex";
	public final static String CHAPTER_INDEX = "chapterIndex";
	public final static String CODE_URL = "code_url";
	public final static String CHARGER_NAME = "charger_name";
	public final static String CHAPTERS = "chapters";

}
