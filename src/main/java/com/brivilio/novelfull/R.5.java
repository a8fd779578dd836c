package com.brivilio.novelfull;

public final class R {
  public static final class mipmap {
    public static final int activity_login_close=0x7f0d0000;

    public static final int arrow_down_sign_to_navigate=0x7f0d0001;

    public static final int asc=0x7f0d0002;

    public static final int audio_mark=0x7f0d0003;

    public static final int audiobook_exit=0x7f0d0004;

    public static final int audiobook_fast=0x7f0d0005;

    public static final int audiobook_slow=0x7f0d0006;

    public static final int auto_read_icon=0x7f0d0007;

    public static final int back_black=0x7f0d0008;

    public static final int back_gray=0x7f0d0009;

    public static final int back_lower=0x7f0d000a;

    public static final int back_white=0x7f0d000b;

    public static final int banner_indicator=0x7f0d000c;

    public static final int banner_indicator_focused=0x7f0d000d;

    public static final int book_checked=0x7f0d000e;

    public static final int book_read_down=0x7f0d000f;

    public static final int book_setting_select=0x7f0d0010;

    public static final int book_unchecked=0x7f0d0011;

    public static final int brightness_lower=0x7f0d0012;

    public static final int cancel_account=0x7f0d0013;

    public static final int cancel_point=0x7f0d0014;

    public static final int cancel_unselected=0x7f0d0015;

    public static final int category=0x7f0d0016;

    public static final int chuanshanjia=0x7f0d0017;

    public static final int comic_botton_line=0x7f0d0018;

    public static final int comic_comment=0x7f0d0019;

    public static final int comic_danmu=0x7f0d001a;

    public static final int comic_danmu_no=0x7f0d001b;

    public static final int comic_down=0x7f0d001c;

    public static final int comic_download=0x7f0d001d;

    public static final int comic_history_flag=0x7f0d001e;

    public static final int comic_mall_boy=0x7f0d001f;

    public static final int comic_mall_boy_dark=0x7f0d0020;

    public static final int comic_mall_girl=0x7f0d0021;

    public static final int comic_mall_girl_dark=0x7f0d0022;

    public static final int comic_mall_more=0x7f0d0023;

    public static final int comic_mall_refresh=0x7f0d0024;

    public static final int comic_mall_title_hold=0x7f0d0025;

    public static final int comic_set=0x7f0d0026;

    public static final int comic_share=0x7f0d0027;

    public static final int comic_share_look_b=0x7f0d0028;

    public static final int comic_shoucang=0x7f0d0029;

    public static final int comic_tan=0x7f0d002a;

    public static final int comic_top=0x7f0d002b;

    public static final int comic_tucao=0x7f0d002c;

    public static final int comicdetail_gotobottom=0x7f0d002d;

    public static final int comicdetail_gotocurrent=0x7f0d002e;

    public static final int comicdetail_gototop=0x7f0d002f;

    public static final int corner=0x7f0d0030;

    public static final int dsc=0x7f0d0031;

    public static final int facebook=0x7f0d0032;

    public static final int font_add=0x7f0d0033;

    public static final int font_sub=0x7f0d0034;

    public static final int hold_user_avatar=0x7f0d0035;

    public static final int ic_category_activity_default=0x7f0d0036;

    public static final int ic_category_activity_selected=0x7f0d0037;

    public static final int ic_category_collection_default=0x7f0d0038;

    public static final int ic_category_collection_selected=0x7f0d0039;

    public static final int ic_category_popular_default=0x7f0d003a;

    public static final int ic_category_popular_selected=0x7f0d003b;

    public static final int ic_fb=0x7f0d003c;

    public static final int ic_gg=0x7f0d003d;

    public static final int ic_langswitch=0x7f0d003e;

    public static final int ic_pulltorefresh_arrow=0x7f0d003f;

    public static final int ic_shelf_no=0x7f0d0040;

    public static final int ic_shelf_yes=0x7f0d0041;

    public static final int icon_addbook=0x7f0d0042;

    public static final int icon_back_store=0x7f0d0043;

    public static final int icon_book_brightness_higher=0x7f0d0044;

    public static final int icon_book_comment=0x7f0d0045;

    public static final int icon_book_directory=0x7f0d0046;

    public static final int icon_book_directory_lock=0x7f0d0047;

    public static final int icon_book_first_box=0x7f0d0048;

    public static final int icon_book_setting=0x7f0d0049;

    public static final int icon_close=0x7f0d004a;

    public static final int icon_comic_def_w=0x7f0d004b;

    public static final int icon_def_head=0x7f0d004c;

    public static final int icon_down_black=0x7f0d004d;

    public static final int icon_down_white=0x7f0d004e;

    public static final int icon_goto_comment=0x7f0d004f;

    public static final int icon_goto_reward=0x7f0d0050;

    public static final int icon_into_audio=0x7f0d0051;

    public static final int icon_isvip=0x7f0d0052;

    public static final int icon_more=0x7f0d0053;

    public static final int icon_novip=0x7f0d0054;

    public static final int icon_reward=0x7f0d0055;

    public static final int img_add_bookshel=0x7f0d0056;

    public static final int img_banner_error=0x7f0d0057;

    public static final int img_bookinfo=0x7f0d0058;

    public static final int img_bookmark_add=0x7f0d0059;

    public static final int img_bookmark_del=0x7f0d005a;

    public static final int img_bookshare=0x7f0d005b;

    public static final int img_del_bookshel=0x7f0d005c;

    public static final int img_directions=0x7f0d005d;

    public static final int img_foot_btn_noclick=0x7f0d005e;

    public static final int img_foot_btn_yesclick=0x7f0d005f;

    public static final int img_pay_tv_bg=0x7f0d0060;

    public static final int img_rank_default=0x7f0d0061;

    public static final int img_rank_one=0x7f0d0062;

    public static final int img_rank_three=0x7f0d0063;

    public static final int img_rank_two=0x7f0d0064;

    public static final int left_black=0x7f0d0065;

    public static final int left_gray=0x7f0d0066;

    public static final int light_mode=0x7f0d0067;

    public static final int line_spacing_big=0x7f0d0068;

    public static final int line_spacing_big_select=0x7f0d0069;

    public static final int line_spacing_medium=0x7f0d006a;

    public static final int line_spacing_medium_select=0x7f0d006b;

    public static final int line_spacing_small=0x7f0d006c;

    public static final int line_spacing_small_select=0x7f0d006d;

    public static final int lock_orange=0x7f0d006e;

    public static final int lock_white=0x7f0d006f;

    public static final int login_close=0x7f0d0070;

    public static final int login_mail=0x7f0d0071;

    public static final int login_tourist=0x7f0d0072;

    public static final int main_search_white=0x7f0d0073;

    public static final int my_feed_book=0x7f0d0074;

    public static final int night_mode=0x7f0d0075;

    public static final int no_ad=0x7f0d0076;

    public static final int no_data=0x7f0d0077;

    public static final int pay_channel_failure=0x7f0d0078;

    public static final int pay_channel_success=0x7f0d0079;

    public static final int pay_selected=0x7f0d007a;

    public static final int pay_unselected=0x7f0d007b;

    public static final int pay_user_vip_bg=0x7f0d007c;

    public static final int positive_order=0x7f0d007d;

    public static final int reverse_order=0x7f0d007e;

    public static final int reward_icon=0x7f0d007f;

    public static final int right_black=0x7f0d0080;

    public static final int right_gray=0x7f0d0081;

    public static final int share_black=0x7f0d0082;

    public static final int share_qq=0x7f0d0083;

    public static final int share_qq_friend=0x7f0d0084;

    public static final int share_wecate=0x7f0d0085;

    public static final int share_wecate_friend=0x7f0d0086;

    public static final int share_white=0x7f0d0087;

    public static final int shelf_laba=0x7f0d0088;

    public static final int shelf_sign=0x7f0d0089;

    public static final int slider_icon=0x7f0d008a;

    public static final int store_labe=0x7f0d008b;

    public static final int tips_error=0x7f0d008c;

    public static final int tips_success=0x7f0d008d;

    public static final int ucrop_ic_cross=0x7f0d008e;

    public static final int yijian_feed_book=0x7f0d008f;

    private mipmap() {}
  }
  public static final class string {
    public static final int AboutActivity_PRIVACY=0x7f0e0000;

    public static final int AboutActivity_PRIVACY2=0x7f0e0001;

    public static final int AboutActivity_PRIVACY3=0x7f0e0002;

    public static final int AboutActivity_PRIVACY4=0x7f0e0003;

    public static final int AboutActivity_VIPFUWUXIEYI=0x7f0e0004;

    public static final int AboutActivity_title=0x7f0e0005;

    public static final int AboutActivity_user_private_agree=0x7f0e0006;

    public static final int AboutActivity_user_private_content=0x7f0e0007;

    public static final int AboutActivity_user_private_refuse=0x7f0e0008;

    public static final int AboutActivity_user_private_tips=0x7f0e0009;

    public static final int AboutActivity_xieyi=0x7f0e000a;

    public static final int AboutActivity_xieyi2=0x7f0e000b;

    public static final int AboutActivity_yetcopy=0x7f0e000c;

    public static final int Activity_Monthly_Web_title=0x7f0e000d;

    public static final int Activity_reward_history=0x7f0e000e;

    public static final int BaoyueActivity_baoyueshuku=0x7f0e000f;

    public static final int BaoyueActivity_center=0x7f0e0010;

    public static final int BaoyueActivity_chongzhijilu=0x7f0e0011;

    public static final int BaoyueActivity_kaitong=0x7f0e0012;

    public static final int BaoyueActivity_now_pay=0x7f0e0013;

    public static final int BaoyueActivity_open_vip=0x7f0e0014;

    public static final int BaoyueActivity_title=0x7f0e0015;

    public static final int BaoyueActivity_vip_tequan=0x7f0e0016;

    public static final int BaoyueActivity_yikaitong=0x7f0e0017;

    public static final int BaoyueActivity_zongji=0x7f0e0018;

    public static final int BookHistroy_last_listener=0x7f0e0019;

    public static final int BookHistroy_last_read=0x7f0e001a;

    public static final int BookInfoActivity_collection=0x7f0e001b;

    public static final int BookInfoActivity_down=0x7f0e001c;

    public static final int BookInfoActivity_down_adddown=0x7f0e001d;

    public static final int BookInfoActivity_down_delete_success=0x7f0e001e;

    public static final int BookInfoActivity_down_downcomplete=0x7f0e001f;

    public static final int BookInfoActivity_down_manger=0x7f0e0020;

    public static final int BookInfoActivity_down_open=0x7f0e0021;

    public static final int BookInfoActivity_down_title=0x7f0e0022;

    public static final int BookInfoActivity_down_title_chapter=0x7f0e0023;

    public static final int BookInfoActivity_down_yixiazai=0x7f0e0024;

    public static final int BookInfoActivity_downn=0x7f0e0025;

    public static final int BookInfoActivity_jiarushujia=0x7f0e0026;

    public static final int BookInfoActivity_jiarushujias=0x7f0e0027;

    public static final int BookInfoActivity_mark_no1=0x7f0e0028;

    public static final int BookInfoActivity_mark_no2=0x7f0e0029;

    public static final int BookInfoActivity_mark_no3=0x7f0e002a;

    public static final int BookInfoActivity_minute_ago=0x7f0e002b;

    public static final int BookInfoActivity_mulu=0x7f0e002c;

    public static final int BookInfoActivity_newshuping=0x7f0e002d;

    public static final int BookInfoActivity_noivel_download=0x7f0e002e;

    public static final int BookInfoActivity_now=0x7f0e002f;

    public static final int BookInfoActivity_startyuedu=0x7f0e0030;

    public static final int BookInfoActivity_title=0x7f0e0031;

    public static final int BookInfoActivity_today=0x7f0e0032;

    public static final int ComicDownActivity_cancle_buy=0x7f0e0033;

    public static final int ComicDownActivity_choosecount=0x7f0e0034;

    public static final int ComicDownActivity_down_error=0x7f0e0035;

    public static final int ComicDownActivity_downfail=0x7f0e0036;

    public static final int ComicDownActivity_downing=0x7f0e0037;

    public static final int ComicDownActivity_downprocess=0x7f0e0038;

    public static final int ComicDownActivity_downprocess_all=0x7f0e0039;

    public static final int ComicDownActivity_local=0x7f0e003a;

    public static final int ComicDownActivity_title=0x7f0e003b;

    public static final int ComicDownActivity_yixiazai=0x7f0e003c;

    public static final int ComicLookActivity_dangqianhua=0x7f0e003d;

    public static final int ComicLookActivity_danmu=0x7f0e003e;

    public static final int ComicLookActivity_end=0x7f0e003f;

    public static final int ComicLookActivity_fadanmu=0x7f0e0040;

    public static final int ComicLookActivity_fapinglun=0x7f0e0041;

    public static final int ComicLookActivity_fashe=0x7f0e0042;

    public static final int ComicLookActivity_fasong=0x7f0e0043;

    public static final int ComicLookActivity_no_bean=0x7f0e0044;

    public static final int ComicLookActivity_open_turn_pages=0x7f0e0045;

    public static final int ComicLookActivity_quanji=0x7f0e0046;

    public static final int ComicLookActivity_send_success=0x7f0e0047;

    public static final int ComicLookActivity_shangyipian=0x7f0e0048;

    public static final int ComicLookActivity_start=0x7f0e0049;

    public static final int ComicLookActivity_turn_pages=0x7f0e004a;

    public static final int ComicLookActivity_xiayipian=0x7f0e004b;

    public static final int CommentInfoActivity_full=0x7f0e004c;

    public static final int CommentInfoActivity_replayNum=0x7f0e004d;

    public static final int CommentInfoActivity_replay_sum_num=0x7f0e004e;

    public static final int CommentInfoActivity_title=0x7f0e004f;

    public static final int CommentListActivity_huifu=0x7f0e0050;

    public static final int CommentListActivity_lookpinglun=0x7f0e0051;

    public static final int CommentListActivity_no_pinglun=0x7f0e0052;

    public static final int CommentListActivity_some=0x7f0e0053;

    public static final int CommentListActivity_success=0x7f0e0054;

    public static final int CommentListActivity_title=0x7f0e0055;

    public static final int CommentListActivity_xieshuping=0x7f0e0056;

    public static final int FeedBackActivity_des=0x7f0e0057;

    public static final int FeedBackActivity_fankui_success=0x7f0e0058;

    public static final int FeedBackActivity_tijiao=0x7f0e0059;

    public static final int FeedBackActivity_title=0x7f0e005a;

    public static final int GivpXiugai=0x7f0e005b;

    public static final int Language_switch_anto=0x7f0e005c;

    public static final int Language_switch_en=0x7f0e005d;

    public static final int Language_switch_id=0x7f0e005e;

    public static final int Language_switch_th=0x7f0e005f;

    public static final int LoginActivity_againgetcode=0x7f0e0060;

    public static final int LoginActivity_againsend=0x7f0e0061;

    public static final int LoginActivity_agree=0x7f0e0062;

    public static final int LoginActivity_bind=0x7f0e0063;

    public static final int LoginActivity_code=0x7f0e0064;

    public static final int LoginActivity_codenull=0x7f0e0065;

    public static final int LoginActivity_denglu=0x7f0e0066;

    public static final int LoginActivity_des=0x7f0e0067;

    public static final int LoginActivity_error=0x7f0e0068;

    public static final int LoginActivity_facebook=0x7f0e0069;

    public static final int LoginActivity_getcode=0x7f0e006a;

    public static final int LoginActivity_google=0x7f0e006b;

    public static final int LoginActivity_no_app=0x7f0e006c;

    public static final int LoginActivity_phoneerrpr=0x7f0e006d;

    public static final int LoginActivity_tourist=0x7f0e006e;

    public static final int MineNewFragment_chongzhi=0x7f0e006f;

    public static final int MineNewFragment_chongzhishuoming=0x7f0e0070;

    public static final int MineNewFragment_chongzhitaocan=0x7f0e0071;

    public static final int MineNewFragment_fankui=0x7f0e0072;

    public static final int MineNewFragment_fuli=0x7f0e0073;

    public static final int MineNewFragment_huiyuanshuoming=0x7f0e0074;

    public static final int MineNewFragment_huiyuantaocan=0x7f0e0075;

    public static final int MineNewFragment_lianxikefu=0x7f0e0076;

    public static final int MineNewFragment_liushuijilu_title=0x7f0e0077;

    public static final int MineNewFragment_money_balance=0x7f0e0078;

    public static final int MineNewFragment_nologin=0x7f0e0079;

    public static final int MineNewFragment_shuping=0x7f0e007a;

    public static final int MineNewFragment_user_login=0x7f0e007b;

    public static final int MineUserInfoXiangCe=0x7f0e007c;

    public static final int MineUserInfo_PaiZhao=0x7f0e007d;

    public static final int PayActivity_no_pay_channel=0x7f0e007e;

    public static final int PayActivity_title=0x7f0e007f;

    public static final int PayActivity_zhifucuowu=0x7f0e0080;

    public static final int PayActivity_zhifuok=0x7f0e0081;

    public static final int PayActivity_zhifutheway=0x7f0e0082;

    public static final int ReadActivity_addBookMark=0x7f0e0083;

    public static final int ReadActivity_author_words=0x7f0e0084;

    public static final int ReadActivity_auto_read_close=0x7f0e0085;

    public static final int ReadActivity_autoread=0x7f0e0086;

    public static final int ReadActivity_benzhangbuy=0x7f0e0087;

    public static final int ReadActivity_bg=0x7f0e0088;

    public static final int ReadActivity_buy=0x7f0e0089;

    public static final int ReadActivity_buys=0x7f0e008a;

    public static final int ReadActivity_buysuccess=0x7f0e008b;

    public static final int ReadActivity_buysuccessyidown=0x7f0e008c;

    public static final int ReadActivity_chapterfail=0x7f0e008d;

    public static final int ReadActivity_chongzhibuy=0x7f0e008e;

    public static final int ReadActivity_closead=0x7f0e008f;

    public static final int ReadActivity_closeautoread=0x7f0e0090;

    public static final int ReadActivity_delBookMark=0x7f0e0091;

    public static final int ReadActivity_fangzhen=0x7f0e0092;

    public static final int ReadActivity_fanye=0x7f0e0093;

    public static final int ReadActivity_first_bg_l=0x7f0e0094;

    public static final int ReadActivity_first_bg_m=0x7f0e0095;

    public static final int ReadActivity_first_bg_n=0x7f0e0096;

    public static final int ReadActivity_fugai=0x7f0e0097;

    public static final int ReadActivity_huadong=0x7f0e0098;

    public static final int ReadActivity_isaddBookself=0x7f0e0099;

    public static final int ReadActivity_isaddBookselfno=0x7f0e009a;

    public static final int ReadActivity_jianju=0x7f0e009b;

    public static final int ReadActivity_liangdu=0x7f0e009c;

    public static final int ReadActivity_login_buy=0x7f0e009d;

    public static final int ReadActivity_oprice=0x7f0e009e;

    public static final int ReadActivity_price=0x7f0e009f;

    public static final int ReadActivity_read_empty=0x7f0e00a0;

    public static final int ReadActivity_shangxia=0x7f0e00a1;

    public static final int ReadActivity_startpage=0x7f0e00a2;

    public static final int ReadActivity_works=0x7f0e00a3;

    public static final int ReadActivity_wu=0x7f0e00a4;

    public static final int ReadActivity_yue=0x7f0e00a5;

    public static final int ReadActivity_zhichizhnegban=0x7f0e00a6;

    public static final int ReadActivity_zihao=0x7f0e00a7;

    public static final int ReadHistoryFragment_gone_audio=0x7f0e00a8;

    public static final int ReadHistoryFragment_goon_read=0x7f0e00a9;

    public static final int ReadHistoryFragment_is_clean=0x7f0e00aa;

    public static final int ReadHistoryFragment_total_chapter=0x7f0e00ab;

    public static final int SearchActivity_hotrank=0x7f0e00ac;

    public static final int SearchActivity_hotsearch=0x7f0e00ad;

    public static final int SearchActivity_nodata=0x7f0e00ae;

    public static final int SettingsActivity_adout=0x7f0e00af;

    public static final int SettingsActivity_antobuy=0x7f0e00b0;

    public static final int SettingsActivity_cleanhuancun=0x7f0e00b1;

    public static final int SettingsActivity_clear=0x7f0e00b2;

    public static final int SettingsActivity_clearSeccess=0x7f0e00b3;

    public static final int SettingsActivity_exit=0x7f0e00b4;

    public static final int SettingsActivity_friend=0x7f0e00b5;

    public static final int SettingsActivity_language=0x7f0e00b6;

    public static final int SettingsActivity_market=0x7f0e00b7;

    public static final int SettingsActivity_notify=0x7f0e00b8;

    public static final int SettingsActivity_notify_set=0x7f0e00b9;

    public static final int SettingsActivity_notify_set_close=0x7f0e00ba;

    public static final int SettingsActivity_notify_set_open=0x7f0e00bb;

    public static final int SettingsActivity_notify_shelf=0x7f0e00bc;

    public static final int SettingsActivity_notify_switch=0x7f0e00bd;

    public static final int SigninActivity_no=0x7f0e00be;

    public static final int SigninActivity_rule=0x7f0e00bf;

    public static final int SigninActivity_title=0x7f0e00c0;

    public static final int SigninActivity_yes=0x7f0e00c1;

    public static final int StoreFragment_ranking_pay=0x7f0e00c2;

    public static final int StoreFragment_ranking_read=0x7f0e00c3;

    public static final int StoreFragment_toman=0x7f0e00c4;

    public static final int StoreFragment_towoman=0x7f0e00c5;

    public static final int StoreFragment_xianshimianfei=0x7f0e00c6;

    public static final int TaskCenterActivity_gocomplete=0x7f0e00c7;

    public static final int TaskCenterActivity_lianxuday=0x7f0e00c8;

    public static final int TaskCenterActivity_lianxuday_day=0x7f0e00c9;

    public static final int TaskCenterActivity_lianxuday_lianxureward=0x7f0e00ca;

    public static final int TaskCenterActivity_yetcomplete=0x7f0e00cb;

    public static final int TipDialog_open_vip=0x7f0e00cc;

    public static final int UpAppPopWindow_downed=0x7f0e00cd;

    public static final int UpAppPopWindow_downed_progress=0x7f0e00ce;

    public static final int UpAppPopWindow_downing=0x7f0e00cf;

    public static final int UserInfoActivity_bangdingyes=0x7f0e00d0;

    public static final int UserInfoActivity_bind_phone=0x7f0e00d1;

    public static final int UserInfoActivity_boy=0x7f0e00d2;

    public static final int UserInfoActivity_edit_name=0x7f0e00d3;

    public static final int UserInfoActivity_email=0x7f0e00d4;

    public static final int UserInfoActivity_gril=0x7f0e00d5;

    public static final int UserInfoActivity_name_again=0x7f0e00d6;

    public static final int UserInfoActivity_namenonull=0x7f0e00d7;

    public static final int UserInfoActivity_outuser=0x7f0e00d8;

    public static final int UserInfoActivity_outuser_agree=0x7f0e00d9;

    public static final int UserInfoActivity_outuser_apply=0x7f0e00da;

    public static final int UserInfoActivity_outuser_applyyet=0x7f0e00db;

    public static final int UserInfoActivity_outuser_tiaokuan_content1=0x7f0e00dc;

    public static final int UserInfoActivity_outuser_tiaokuan_content2=0x7f0e00dd;

    public static final int UserInfoActivity_outuser_tiaokuan_content3=0x7f0e00de;

    public static final int UserInfoActivity_outuser_tiaokuan_lable11=0x7f0e00df;

    public static final int UserInfoActivity_outuser_tiaokuan_lable12=0x7f0e00e0;

    public static final int UserInfoActivity_outuser_tiaokuan_lable13=0x7f0e00e1;

    public static final int UserInfoActivity_outuser_tixing=0x7f0e00e2;

    public static final int UserInfoActivity_outuser_tixing2=0x7f0e00e3;

    public static final int UserInfoActivity_outuser_zhuxiaoxieyi=0x7f0e00e4;

    public static final int UserInfoActivity_outuser_zhuxiaoxieyi2=0x7f0e00e5;

    public static final int UserInfoActivity_phone=0x7f0e00e6;

    public static final int UserInfoActivity_phone_area_code=0x7f0e00e7;

    public static final int UserInfoActivity_title=0x7f0e00e8;

    public static final int UserInfoActivity_update_name=0x7f0e00e9;

    public static final int activityAwayFeedBack=0x7f0e0105;
  }
}
