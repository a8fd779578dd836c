package com.brivilio.novelfull;

public final class R {
	public final static class string {
		private string() {
		}

		public final static int other_login = 2131624699;
		public final static int outbox = 2131624700;
		public final static int parameters_right = 2131624701;
		public final static int pay = 2131624707;
		public final static int pay_amount = 2131624708;
		public final static int pay_time = 2131624709;
		public final static int people_in_charge = 2131624710;
		public final static int permission = 2131624711;
		public final static int person_pager = 2131624712;
		public final static int person_unit = 2131624713;
		public final static int personal = 2131624714;
		public final static int personal_buy = 2131624715;
		public final static int personal_home_page = 2131624716;
		public final static int personal_info = 2131624717;
		public final static int personal_intro = 2131624718;
		public final static int personal_real_name = 2131624719;
		public final static int personal_register_type_1 = 2131624720;
		public final static int personal_register_type_2 = 2131624721;
		public final static int personal_register_type_3 = 2131624722;
		public final static int personal_register_type_4 = 2131624723;
		public final static int personal_web_site = 2131624724;
		public final static int phone_binded = 2131624725;
		public final static int phone_code = 2131624726;
		public final static int phone_num = 2131624727;
		public final static int platform_charge = 2131624728;
		public final static int player_video_answer_qustion = 2131624729;
		public final static int player_video_list = 2131624730;
		public final static int player_video_title = 2131624731;
		public final static int player_video_title1 = 2131624732;
		public final static int popup_sort_by_count = 2131624733;
		public final static int popup_sort_by_newest = 2131624734;
		public final static int position = 2131624735;
		public final static int positive = 2131624736;
		public final static int positive_to_change = 2131624737;
		public final static int positive_to_commit = 2131624738;
		public final static int professional = 2131624739;
		public final static int professor_depart = 2131624740;
		public final static int prompt = 2131624741;
		public final static int prompt_delete = 2131624742;
		public final static int prompt_out_line = 2131624743;
		public final static int prompt_send_again = 2131624744;
		public final static int public_photo = 2131624745;
		public final static int pull_to_refresh_from_bottom_pull_label = 2131624746;
		public final static int pull_to_refresh_from_bottom_refreshing_label = 2131624747;
		public final static int pull_to_refresh_from_bottom_release_label = 2131624748;
		public final static int pull_to_refresh_pull_label = 2131624749;
		public final static int pull_to_refresh_refreshing_label = 2131624750;
		public final static int pull_to_refresh_release_label = 2131624751;
		public final static int qq_app_id = 2131624752;
		public final static int qq_app_key = 2131624753;
		public final static int qq_login = 2131624754;
		public final static int read_scoll_next = 2131624755;
		public final static int real_name = 2131624756;
		public final static int receiv = 2131624757;
		public final static int receive_pic_without_wifi = 2131624758;
		public final static int receive_video_without_wifi = 2131624759;
		public final static int receiver = 2131624760;
		public final static int receiver_hint = 2131624761;
		public final static int receiver_name = 2131624762;
		public final static int reject_paid_message = 2131624763;
		public final static int remind_login_please = 2131624764;
		public final static int reply = 2131624765;
		public final static int reply_or_send = 2131624766;
		public final static int reply_somebody = 2131624767;
		public final static int report_comment = 2131624768;
		public final static int report_commment1 = 2131624769;
		public final static int report_success = 2131624770;
		public final static int reset = 2131624771;
		public final static int role_intro = 2131624772;
		public final static int sales_count = 2131624780;
		public final static int sales_detail = 2131624781;
		public final static int search = 2131624782;
		public final static int search_tips = 2131624784;
		public final static int search_titles = 2131624785;
		public final static int second = 2131624786;
		public final static int see_all_reply = 2131624787;
		public final static int select = 2131624788;
		public final static int select_by_department = 2131624789;
		public final static int select_by_member = 2131624790;
		public final static int select_by_person = 2131624791;
		public final static int select_by_service = 2131624792;
		public final static int select_departments = 2131624793;
		public final static int select_major = 2131624794;
		public final static int select_member = 2131624795;
		public final static int select_photo = 2131624796;
		public final static int select_please = 2131624797;
		public final static int select_receive_department = 2131624798;
		public final static int select_receive_member = 2131624799;
		public final static int select_receive_person = 2131624800;
		public final static int select_receiver_by_service = 2131624801;
		public final static int select_register_type = 2131624802;
		public final static int select_role = 2131624803;
		public final static int select_service = 2131624804;
		public final static int send_again = 2131624805;
		public final static int send_code = 2131624806;
		public final static int send_email_box = 2131624807;
		public final static int send_message = 2131624808;
		public final static int send_msg = 2131624809;
		public final static int sender = 2131624810;
		public final static int service_apply_info = 2131624811;
		public final static int service_detail = 2131624812;
		public final static int service_info = 2131624813;
		public final static int service_student = 2131624814;
		public final static int service_time_limit = 2131624815;
		public final static int setting = 2131624816;
		public final static int share_cancel = 2131624817;
		public final static int share_fail = 2131624818;
		public final static int share_noUrl = 2131624819;
		public final static int share_qq = 2131624820;
		public final static int share_qq_friend = 2131624821;
		public final static int share_success = 2131624822;
		public final static int share_title = 2131624823;
		public final static int share_wecate = 2131624824;
		public final static int share_wecate_friend = 2131624825;
		public final static int share_weibo = 2131624826;
		public final static int share_weixin = 2131624827;
		public final static int share_weixin_circle = 2131624828;
		public final static int show_price = 2131624829;
		public final static int sop = 2131624830;
		public final static int sop_center = 2131624831;
		public final static int sop_description = 2131624832;
		public final static int sop_task = 2131624833;
		public final static int sort_audit_type = 2131624834;
		public final static int sort_member_type = 2131624835;
		public final static int sort_service_type = 2131624836;
		public final static int source = 2131624837;
		public final static int source_1 = 2131624838;
		public final static int space = 2131624839;
		public final static int space_depart = 2131624840;
		public final static int splashactivity_nonet = 2131624841;
		public final static int splashactivity_skip = 2131624842;
		public final static int statistics = 2131624860;
		public final static int storeFragment_boy = 2131624862;
		public final static int storeFragment_gril = 2131624863;
		public final static int storeFragment_huanyihuan = 2131624864;
		public final static int storeFragment_lookmore = 2131624865;
		public final static int storeFragment_more = 2131624866;
		public final static int study_hours = 2131624867;
		public final static int study_intro = 2131624868;
		public final static int study_record = 2131624869;
		public final static int study_task_amount_detail = 2131624870;
		public final static int study_task_name = 2131624871;
		public final static int submit_feedback_rate = 2131624872;
		public final static int submit_feedback_result = 2131624873;
		public final static int submit_feedback_sure = 2131624874;
		public final static int succeed_comment_message = 2131624875;
		public final static int succeed_delete_message = 2131624876;
		public final static int succeed_reply_message = 2131624877;
		public final static int succeed_send_message = 2131624878;
		public final static int sum_course_view = 2131624879;
		public final static int sum_income = 2131624880;
		public final static int sum_member = 2131624881;
		public final static int sum_member_server = 2131624882;
		public final static int sum_pay_out = 2131624883;
		public final static int sum_sell = 2131624884;
		public final static int sum_study_hours = 2131624885;
		public final static int sum_study_task = 2131624886;
		public final static int system_message = 2131624887;
		public final static int task_accuracy = 2131624888;
		public final static int task_common_task = 2131624889;
		public final static int task_dart = 2131624890;
		public final static int task_info = 2131624891;
		public final static int task_manager = 2131624892;
		public final static int task_member_task_object = 2131624893;
		public final static int task_member_task_title = 2131624894;
		public final static int task_multiple_choice_question = 2131624895;
		public final static int task_public_member_task = 2131624896;
		public final static int task_question_title = 2131624897;
		public final static int task_rank = 2131624898;
		public final static int task_rate_hint = 2131624899;
		public final static int task_select_department = 2131624900;
		public final static int task_select_person = 2131624901;
		public final static int task_sop_task = 2131624902;
		public final static int task_state_examining = 2131624903;
		public final static int task_state_out_of_date = 2131624904;
		public final static int task_state_wait_to_public = 2131624905;
		public final static int task_task_intro = 2131624906;
		public final static int task_true_or_false_question = 2131624907;
		public final static int test_paper_answer = 2131624908;
		public final static int test_paper_count_down = 2131624909;
		public final static int test_paper_instro = 2131624910;
		public final static int test_paper_question = 2131624911;
		public final static int test_paper_question_no = 2131624912;
		public final static int test_paper_submit = 2131624913;
		public final static int test_paper_submit_not_finish_hint = 2131624914;
		public final static int text1 = 2131624915;
		public final static int the_same = 2131624916;
		public final static int third_login_getting_data = 2131624917;
		public final static int third_login_oauth_cancel = 2131624918;
		public final static int third_login_oauth_complete = 2131624919;
		public final static int third_login_oauth_error = 2131624920;
		public final static int third_login_oauth_start = 2131624921;
		public final static int till_now = 2131624922;
		public final static int time_unit = 2131624923;
		public final static int title = 2131624924;
		public final static int title_about_us = 2131624925;
		public final static int title_activity = 2131624926;
		public final static int title_advice = 2131624927;
		public final static int title_advise = 2131624928;
		public final static int title_check_version = 2131624929;
		public final static int title_city = 2131624930;
		public final static int title_company_intro = 2131624931;
		public final static int title_contact_us = 2131624932;
		public final static int title_department = 2131624933;
		public final static int title_dowell = 2131624934;
		public final static int title_forwarding = 2131624935;
		public final static int title_hospital_fullName = 2131624936;
		public final static int title_jianjie = 2131624937;
		public final static int title_keshi = 2131624938;
		public final static int title_nickeName = 2131624939;
		public final static int title_qq = 2131624940;
		public final static int title_reply_msg = 2131624941;
		public final static int title_send_msg_again = 2131624942;
		public final static int title_weixin = 2131624943;
		public final static int title_welcome = 2131624944;
		public final static int title_work_time = 2131624945;
		public final static int title_zhicheng = 2131624946;
		public final static int title_zhiwei = 2131624947;
		public final static int to_register = 2131624948;
		public final static int transaction_amount = 2131624949;
		public final static int transaction_info = 2131624950;
		public final static int transaction_num = 2131624951;
		public final static int transaction_time = 2131624952;
		public final static int unit = 2131624953;
		public final static int unread_msg = 2131624954;
		public final static int updateSuccess = 2131624955;
		public final static int user_center = 2131624956;
		public final static int video = 2131624957;
		public final static int video_buffering = 2131624958;
		public final static int video_center = 2131624959;
		public final static int video_description = 2131624960;
		public final static int video_input_verification_code_to_watch = 2131624961;
		public final static int video_space = 2131624962;
		public final static int video_title = 2131624963;
		public final static int video_verification_code = 2131624964;
		public final static int video_videoview_error_text_invalid_progressive_playback = 2131624965;
		public final static int video_videoview_error_text_unknown = 2131624966;
		public final static int video_videoview_error_title = 2131624967;
		public final static int watch_ad = 2131624968;
		public final static int web_ad_url_error = 2131624969;
		public final static int website_name = 2131624970;
		public final static int weixin_app_id = 2131624971;
		public final static int weixin_app_secret = 2131624972;
		public final static int work_department = 2131624973;
		public final static int work_hospital = 2131624974;
		public final static int work_industry = 2131624975;
		public final static int work_time = 2131624976;
		public final static int work_time_content = 2131624977;
		public final static int work_unit = 2131624978;
		public final static int wy_news = 2131624979;
		public final static int zero = 2131624980;
	}

	public static final class style {
		private style() {
		}

		public final static int AnimBottom = 2131689477;
		public final static int AppTheme = 2131689482;
		public final static int BottomAnimation = 2131689672;
		public final static int BottomDialog = 2131689673;
		public final static int BottomDialogFragment = 2131689675;
		public final static int BottomDialog_Theme = 2131689674;
		public final static int CardDialogTheme = 2131689676;
		public final static int DividerLine = 2131689680;
		public final static int DividerLineV = 2131689681;
		public final static int GvVideoBgTv = 2131689684;
		public final static int HorizontalWeight = 2131689685;
		public final static int MainRadioBtn = 2131689686;
		public final static int MatchParent = 2131689687;
		public final static int MessageRadioBtn = 2131689688;
		public final static int MessageRadioBtn1 = 2131689689;
		public final static int MessageRadioBtn2 = 2131689690;
		public final static int NextBtn = 2131689705;
		public final static int NormalDialogStyle = 2131689706;
		public final static int PlaySeekBar = 2131689721;
		public final static int PopupBottomBarAnim = 2131689722;
		public final static int PopupTitleBarAnim = 2131689723;
		public final static int RatingBar = 2131689724;
		public final static int RefreshListView = 2131689725;
		public final static int RegisterTypeRadioBtn = 2131689726;
		public final static int SoundSeekBar = 2131689744;
		public final static int Theme_UMDialog = 2131689879;
		public final static int TranslateAnimation = 2131689901;
		public final static int TranslateDialogFragment = 2131689902;
		public final static int WrapContent = 2131690025;
		public final static int default_dialog = 2131690034;
		public final static int dialog_animation = 2131690035;
		public final static int dialog_show = 2131690036;
		public final static int full_screen_dialog = 2131690037;
		public final static int popwin_anim_style = 2131690038;
		public final static int progress_dialog = 2131690039;
		public final static int setting_dialog = 2131690040;
		public final static int setting_dialog_iv = 2131690041;
		public final static int sign_pop_anim = 2131690042;
		public final static int text_style = 2131690043;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] AudioLoadingView = { 2130969583 };

		public static final int AudioLoadingView_type = 0;

		public static final int[] CheckView = { 2130968983, 2130969319, 2130969532 };

		public static final int CheckView_isChecked = 0;

		public static final int CheckView_settingInfo = 1;

		public static final int CheckView_textViewTextColor = 2;

		public static final int[] CircleImageView = { 2130968656, 2130968657, 2130968981, 2130968982 };

		public static final int CircleImageView_border_color = 0;

		public static final int CircleImageView_border_width = 1;

		public static final int CircleImageView_inside_border_color = 2;

		public static final int CircleImageView_inside_border_width = 3;

		public static final int[] CircleMenu = { 2130968726, 2130968881, 2130968990, 2130969283 };

		public static final int CircleMenu_circleBackground = 0;

		public static final int CircleMenu_firstChildPosition = 1;

		public static final int CircleMenu_isRotating = 2;

		public static final int CircleMenu_rotateToCenter = 3;

		public static final int[] CircleMenuItem = { 2130968702, 2130968957, 2130968961, 2130969190 };

		public static final int CircleMenuItem_checked = 0;

		public static final int CircleMenuItem_iconDefault = 1;

		public static final int CircleMenuItem_iconSelected = 2;

		public static final int CircleMenuItem_name = 3;

		public static final int[] ConvenientBanner = { 2130968692 };

		public static final int ConvenientBanner_canLoop = 0;

		public static final int[] DragProgress = { 2130968984 };

		public static final int DragProgress_isDrag = 0;

		public static final int[] DragSeekBar = { 2130968673, 2130968674, 2130968675, 2130968690, 2130968691, 2130969163, 2130969240,
				2130969241 };

		public static final int DragSeekBar_btn_bg_color = 0;

		public static final int DragSeekBar_btn_color = 1;

		public static final int DragSeekBar_btn_height = 2;

		public static final int DragSeekBar_cache_color = 3;

		public static final int DragSeekBar_cache_height = 4;

		public static final int DragSeekBar_max_progress = 5;

		public static final int DragSeekBar_progress_color = 6;

		public static final int DragSeekBar_progress_height = 7;

		public static final int[] LabeledImageView = { 2130968808, 2130969048, 2130969497, 2130969522, 2130969529, 2130969531, 2130969605,
				2130969606 };

		public static final int LabeledImageView_customFont = 0;

		public static final int LabeledImageView_labelPosition = 1;

		public static final int LabeledImageView_text = 2;

		public static final int LabeledImageView_textColorIv = 3;

		public static final int LabeledImageView_textSizeSp = 4;

		public static final int LabeledImageView_textStyle = 5;

		public static final int LabeledImageView_xOffset = 6;

		public static final int LabeledImageView_yOffset = 7;

		public static final int[] MineItem = { 2130969171, 2130969172, 2130969188 };

		public static final int MineItem_mineItemIcon = 0;

		public static final int MineItem_mineItemTitle = 1;

		public static final int MineItem_msgVisible = 2;

		public static final int[] NormalItem = { 2130968776, 2130968789, 2130968790, 2130968927, 2130968985, 2130968986, 2130969032, 2130969044,
				2130969554, 2130969555 };

		public static final int NormalItem_contentHint = 0;

		public static final int NormalItem_contentTextColor = 1;

		public static final int NormalItem_contentTextSize = 2;

		public static final int NormalItem_hideArrowIcon = 3;

		public static final int NormalItem_isEdit = 4;

		public static final int NormalItem_isEnter = 5;

		public static final int NormalItem_itemContent = 6;

		public static final int NormalItem_itemTitle = 7;

		public static final int NormalItem_titleTextColor = 8;

		public static final int NormalItem_titleTextSize = 9;

		public static final int[] PullToRefresh = { 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
				2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
				2130969260 };

		public static final int PullToRefresh_ptrAdapterViewBackground = 0;

		public static final int PullToRefresh_ptrAnimationStyle = 1;

		public static final int PullToRefresh_ptrDrawable = 2;

		public static final int PullToRefresh_ptrDrawableBottom = 3;

		public static final int PullToRefresh_ptrDrawableEnd = 4;

		public static final int PullToRefresh_ptrDrawableStart = 5;

		public static final int PullToRefresh_ptrDrawableTop = 6;

		public static final int PullToRefresh_ptrHeaderBackground = 7;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 8;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 9;

		public static final int PullToRefresh_ptrHeaderTextColor = 10;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;

		public static final int PullToRefresh_ptrMode = 12;

		public static final int PullToRefresh_ptrOverScroll = 13;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 14;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;

		public static final int PullToRefresh_ptrShowIndicator = 17;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 18;

		public static final int[] RingProgressView = { 2130968800, 2130969160, 2130969279, 2130969280, 2130969281, 2130969520, 2130969528 };

		public static final int RingProgressView_currentProgress = 0;

		public static final int RingProgressView_maxProgress = 1;

		public static final int RingProgressView_ringColor = 2;

		public static final int RingProgressView_ringProgressColor = 3;

		public static final int RingProgressView_ringWidth = 4;

		public static final int RingProgressView_textColor = 5;

		public static final int RingProgressView_textSize = 6;

		public static final int[] RoundImageView = { 2130969265 };

		public static final int RoundImageView_radius = 0;

		public static final int[] RoundProgressBar = { 2130969154, 2130969285, 2130969287, 2130969288, 2130969447, 2130969526, 2130969533, 2130969534 };

		public static final int RoundProgressBar_max = 0;

		public static final int RoundProgressBar_roundColor = 1;

		public static final int RoundProgressBar_roundProgressColor = 2;

		public static final int RoundProgressBar_roundWidth = 3;

		public static final int RoundProgressBar_style = 4;

		public static final int RoundProgressBar_textIsDisplayable = 5;

		public static final int RoundProgressBar_text_Color = 6;

		public static final int RoundProgressBar_text_Size = 7;

		public static final int[] SComicRecyclerView = { 2130968819, 2130969164, 2130969170, 2130969607 };

		public static final int SComicRecyclerView_default_scale = 0;

		public static final int SComicRecyclerView_max_scale = 1;

		public static final int SComicRecyclerView_min_scale = 2;

		public static final int SComicRecyclerView_zoom_duration = 3;

		public static final int[] TopNavigationBar = { 2130968928, 2130968989, 2130968991, 2130969046, 2130969129, 2130969275, 2130969276,
				2130969277, 2130969278, 2130969321, 2130969326, 2130969567, 2130969568 };

		public static final int TopNavigationBar_hideLeftImBtn = 0;

		public static final int TopNavigationBar_isResponseEditor = 1;

		public static final int TopNavigationBar_isSearchBarEdit = 2;

		public static final int TopNavigationBar_keyboardHasSearchBtn = 3;

		public static final int TopNavigationBar_leftImBtnDrawable = 4;

		public static final int TopNavigationBar_rightBtnStatus = 5;

		public static final int TopNavigationBar_rightImBtnDrawable = 6;

		public static final int TopNavigationBar_rightImBtnSecondDrawable = 7;

		public static final int TopNavigationBar_rightText = 8;

		public static final int TopNavigationBar_showArrowIm = 9;

		public static final int TopNavigationBar_showSearchBar = 10;

		public static final int TopNavigationBar_topbarIcon = 11;

		public static final int TopNavigationBar_topbarTitle = 12;
	}

	public static final class xml {
		private xml() {
		}

		public final static int pathlist = 2131820545;
	}
}
