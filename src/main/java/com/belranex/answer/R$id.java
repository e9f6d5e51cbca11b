/*
 * Holds int ids for views, in three groups that differ in how their values arrive. The idLower and
 * idUpper fields are blank finals filled in by the static initializer, so they are not constant
 * variables. Javac cannot inline them, callers read them at run time, and they cannot serve as
 * case labels in a switch. The mbridge_ fields are literals that javac inlines. The remaining
 * fields take their values from com.svkj.ddyyz.R.id, so each equals the field of the same name
 * there.
 */
package com.belranex.answer;

public final class R$id
{
    // View ids whose resource names were shrunk; assigned in the static block below.
    public final static int idLowerA;
    /**
     * Each idLowerX field has a companion idLowerX0 holding an unrelated number. For example,
     * idLowerA is 2131230870 and idLowerA0 is 2131232537, so neither value can be computed from
     * the other.
     */
    public final static int idLowerA0;
    public final static int idLowerB;
    public final static int idLowerB0;
    public final static int idLowerC;
    public final static int idLowerC0;
    public final static int idLowerD;
    public final static int idLowerD0;
    public final static int idLowerE;
    public final static int idLowerE0;
    public final static int idLowerF;
    public final static int idLowerF0;
    public final static int idLowerG;
    public final static int idLowerG0;
    public final static int idLowerH;
    public final static int idLowerH0;
    public final static int idLowerI;
    public final static int idLowerI0;
    public final static int idLowerJ;
    public final static int idLowerJ0;
    public final static int idLowerK;
    public final static int idLowerK0;
    public final static int idLowerL;
    public final static int idLowerL0;
    public final static int idLowerM;
    public final static int idLowerM0;
    public final static int idLowerN;
    public final static int idLowerN0;
    public final static int idLowerO;
    public final static int idLowerO0;
    public final static int idLowerP;
    public final static int idLowerP0;
    public final static int idLowerQ;
    public final static int idLowerQ0;
    public final static int idLowerR;
    public final static int idLowerR0;
    public final static int idLowerS;
    public final static int idLowerS0;
    public final static int idLowerT;
    public final static int idLowerT0;
    public final static int idLowerU;
    public final static int idLowerU0;
    public final static int idLowerV;
    public final static int idLowerV0;
    public final static int idLowerW;
    public final static int idLowerW0;
    public final static int idLowerX;
    public final static int idLowerX0;
    public final static int idLowerY;
    public final static int idLowerY0;
    public final static int idLowerZ;
    public final static int idLowerZ0;
    /**
     * Only idUpperA has a 0 companion; idUpperB to idUpperZ stand alone. That gives 27 idUpper
     * fields against 52 idLower ones, and all 79 must receive a value in the static block.
     */
    public final static int idUpperA;
    public final static int idUpperA0;
    public final static int idUpperB;
    public final static int idUpperC;
    public final static int idUpperD;
    public final static int idUpperE;
    public final static int idUpperF;
    public final static int idUpperG;
    public final static int idUpperH;
    public final static int idUpperI;
    public final static int idUpperJ;
    public final static int idUpperK;
    public final static int idUpperL;
    public final static int idUpperM;
    public final static int idUpperN;
    public final static int idUpperO;
    public final static int idUpperP;
    public final static int idUpperQ;
    public final static int idUpperR;
    public final static int idUpperS;
    public final static int idUpperT;
    public final static int idUpperU;
    public final static int idUpperV;
    public final static int idUpperW;
    public final static int idUpperX;
    public final static int idUpperY;
    public final static int idUpperZ;
    /**
     * The mbridge_ ids are literals, one per line, rising by one from 2131232090 (0x7F08055A:
     * package 0x7F, type 0x08, entry 0x055A). Their range lies between idUpperN (2131232063) and
     * idUpperO (2131232263), and no idLower value falls inside it, so no value assigned in the
     * static block equals one of them.
     */
    public final static int mbridge_bt_container = 2131232090;
    public final static int mbridge_bt_container_root = 2131232091;
    public final static int mbridge_center_view = 2131232092;
    public final static int mbridge_cta_layout = 2131232093;
    public final static int mbridge_download_notify_continue = 2131232094;
    public final static int mbridge_download_notify_download_icon = 2131232095;
    public final static int mbridge_download_notify_parent_view = 2131232096;
    public final static int mbridge_download_notify_pause = 2131232097;
    public final static int mbridge_download_notify_progress = 2131232098;
    public final static int mbridge_download_notify_progress_progess = 2131232099;
    public final static int mbridge_download_notify_progress_status = 2131232100;
    public final static int mbridge_download_notify_target_icon = 2131232101;
    public final static int mbridge_download_notify_target_name = 2131232102;
    public final static int mbridge_fb_mediaview_layout = 2131232103;
    public final static int mbridge_full_animation_content = 2131232104;
    public final static int mbridge_full_animation_player = 2131232105;
    public final static int mbridge_full_iv_close = 2131232106;
    public final static int mbridge_full_pb_loading = 2131232107;
    public final static int mbridge_full_player_parent = 2131232108;
    public final static int mbridge_full_rl_close = 2131232109;
    public final static int mbridge_full_rl_playcontainer = 2131232110;
    public final static int mbridge_full_tv_display_content = 2131232111;
    public final static int mbridge_full_tv_display_description = 2131232112;
    public final static int mbridge_full_tv_display_icon = 2131232113;
    public final static int mbridge_full_tv_display_title = 2131232114;
    public final static int mbridge_full_tv_feeds_star = 2131232115;
    public final static int mbridge_full_tv_install = 2131232116;
    public final static int mbridge_interstitial_iv_close = 2131232117;
    public final static int mbridge_interstitial_pb = 2131232118;
    public final static int mbridge_interstitial_wv = 2131232119;
    public final static int mbridge_iv_adbanner = 2131232120;
    public final static int mbridge_iv_adbanner_bg = 2131232121;
    public final static int mbridge_iv_appicon = 2131232122;
    public final static int mbridge_iv_close = 2131232123;
    public final static int mbridge_iv_flag = 2131232124;
    public final static int mbridge_iv_icon = 2131232125;
    public final static int mbridge_iv_iconbg = 2131232126;
    public final static int mbridge_iv_link = 2131232127;
    public final static int mbridge_iv_logo = 2131232128;
    public final static int mbridge_iv_pause = 2131232129;
    public final static int mbridge_iv_play = 2131232130;
    public final static int mbridge_iv_playend_pic = 2131232131;
    public final static int mbridge_iv_sound = 2131232132;
    public final static int mbridge_iv_sound_animation = 2131232133;
    public final static int mbridge_iv_vastclose = 2131232134;
    public final static int mbridge_iv_vastok = 2131232135;
    public final static int mbridge_jscommon_checkBox = 2131232136;
    public final static int mbridge_jscommon_okbutton = 2131232137;
    public final static int mbridge_jscommon_webcontent = 2131232138;
    public final static int mbridge_ll_loading = 2131232139;
    public final static int mbridge_ll_playerview_container = 2131232140;
    public final static int mbridge_my_big_img = 2131232141;
    public final static int mbridge_native_ec_controller = 2131232142;
    public final static int mbridge_native_ec_layout = 2131232143;
    public final static int mbridge_native_pb = 2131232144;
    public final static int mbridge_native_rl_root = 2131232145;
    public final static int mbridge_nativex_webview_layout = 2131232146;
    public final static int mbridge_nativex_webview_layout_webview = 2131232147;
    public final static int mbridge_playercommon_ll_loading = 2131232148;
    public final static int mbridge_playercommon_ll_sur_container = 2131232149;
    public final static int mbridge_playercommon_rl_root = 2131232150;
    public final static int mbridge_progress = 2131232151;
    public final static int mbridge_rl_content = 2131232152;
    public final static int mbridge_rl_mediaview_root = 2131232153;
    public final static int mbridge_rl_playing_close = 2131232154;
    public final static int mbridge_same_download_mbprogress_progress = 2131232155;
    public final static int mbridge_same_download_mbprogress_status_desc = 2131232156;
    public final static int mbridge_same_download_mbprogress_status_icon = 2131232157;
    public final static int mbridge_same_download_mbprogress_status_layout = 2131232158;
    public final static int mbridge_sound_switch = 2131232159;
    public final static int mbridge_sv_starlevel = 2131232160;
    public final static int mbridge_temp_container = 2131232161;
    public final static int mbridge_textureview = 2131232162;
    public final static int mbridge_title_layout = 2131232163;
    public final static int mbridge_top_control = 2131232164;
    public final static int mbridge_tv_appdesc = 2131232165;
    public final static int mbridge_tv_apptitle = 2131232166;
    public final static int mbridge_tv_count = 2131232167;
    public final static int mbridge_tv_cta = 2131232168;
    public final static int mbridge_tv_desc = 2131232169;
    public final static int mbridge_tv_install = 2131232170;
    public final static int mbridge_tv_number = 2131232171;
    public final static int mbridge_tv_number_layout = 2131232172;
    public final static int mbridge_tv_vasttag = 2131232173;
    public final static int mbridge_tv_vasttitle = 2131232174;
    public final static int mbridge_vfpv = 2131232175;
    /**
     * These four view ids share a stem with the alert view colors in R$color and the dimensions in
     * R$dimen. Only the name links them; the ints come from separate type ranges.
     */
    public final static int mbridge_video_common_alertview_cancel_button = 2131232176;
    public final static int mbridge_video_common_alertview_confirm_button = 2131232177;
    public final static int mbridge_video_common_alertview_contentview = 2131232178;
    public final static int mbridge_video_common_alertview_titleview = 2131232179;
    public final static int mbridge_video_templete_container = 2131232180;
    public final static int mbridge_video_templete_progressbar = 2131232181;
    public final static int mbridge_video_templete_videoview = 2131232182;
    public final static int mbridge_video_templete_webview_parent = 2131232183;
    public final static int mbridge_view_cover = 2131232184;
    public final static int mbridge_viewgroup_ctaroot = 2131232185;
    public final static int mbridge_windwv_close = 2131232186;
    /**
     * mbridge_windwv_content_rl, at 2131232187, closes the literal run: 98 ids in all, one per
     * line starting from mbridge_bt_container.
     */
    public final static int mbridge_windwv_content_rl = 2131232187;
    /**
     * Views of the game screens, equal to the ids aapt generates for their layouts.
     */
    public final static int cl_end_top = com.svkj.ddyyz.R.id.cl_end_top;
    /**
     * Each of these copies the same-named id from com.svkj.ddyyz.R.id, so the numbers stay defined
     * by that class. Renaming or removing a view there stops this class from compiling until the
     * name here follows. If a source field is a constant variable, javac folds its value in here.
     * Otherwise the value is read when R$id initializes, before the static block below runs,
     * because field initializers and static blocks execute in textual order.
     */
    public final static int cl_start = com.svkj.ddyyz.R.id.cl_start;
    public final static int form_about_us = com.svkj.ddyyz.R.id.form_about_us;
    public final static int form_privacy_policy = com.svkj.ddyyz.R.id.form_privacy_policy;
    public final static int form_user_agreement = com.svkj.ddyyz.R.id.form_user_agreement;
    public final static int iv_achievement = com.svkj.ddyyz.R.id.iv_achievement;
    /**
     * layout_end1 to layout_end5 are five separate ids. Their values come from the other class, so
     * nothing here makes them consecutive or lets one be derived from another.
     */
    public final static int layout_end1 = com.svkj.ddyyz.R.id.layout_end1;
    public final static int layout_end2 = com.svkj.ddyyz.R.id.layout_end2;
    public final static int layout_end3 = com.svkj.ddyyz.R.id.layout_end3;
    public final static int layout_end4 = com.svkj.ddyyz.R.id.layout_end4;
    public final static int layout_end5 = com.svkj.ddyyz.R.id.layout_end5;
    public final static int layout_property1 = com.svkj.ddyyz.R.id.layout_property1;
    public final static int layout_property2 = com.svkj.ddyyz.R.id.layout_property2;
    public final static int layout_property3 = com.svkj.ddyyz.R.id.layout_property3;
    public final static int layout_property4 = com.svkj.ddyyz.R.id.layout_property4;
    public final static int ll_property_set = com.svkj.ddyyz.R.id.ll_property_set;
    public final static int recycler_view = com.svkj.ddyyz.R.id.recycler_view;
    public final static int tv_auto = com.svkj.ddyyz.R.id.tv_auto;
    public final static int tv_auto2x = com.svkj.ddyyz.R.id.tv_auto2x;
    public final static int tv_choose_talent = com.svkj.ddyyz.R.id.tv_choose_talent;
    public final static int tv_confirm = com.svkj.ddyyz.R.id.tv_confirm;
    public final static int tv_random = com.svkj.ddyyz.R.id.tv_random;
    public final static int tv_summary = com.svkj.ddyyz.R.id.tv_summary;
    /**
     * tv_talent1 to tv_talent3 follow the same rule: three independent copies, each to be read by
     * name, not by offset from tv_talent1.
     */
    public final static int tv_talent1 = com.svkj.ddyyz.R.id.tv_talent1;
    public final static int tv_talent2 = com.svkj.ddyyz.R.id.tv_talent2;
    public final static int tv_talent3 = com.svkj.ddyyz.R.id.tv_talent3;
    
    /**
     * Every blank final declared above must be assigned exactly once in this block, or javac
     * rejects the class. The assignments need not follow declaration order; here the idUpper
     * fields come first.
     */
    static
    {
        // idUpperA to idUpperD take consecutive values 2131231096 to 2131231099, just above
        // idLowerZ (2131231092). From idUpperE on, the values jump to 2131232037 and higher.
        idUpperA = 2131231096;
        idUpperA0 = 2131232621;
        idUpperB = 2131231097;
        idUpperC = 2131231098;
        idUpperD = 2131231099;
        idUpperE = 2131232037;
        idUpperF = 2131232038;
        idUpperG = 2131232039;
        idUpperH = 2131232040;
        idUpperI = 2131232041;
        // idUpperJ is 2131232043, two above idUpperI (2131232041), so even adjacent letters need
        // not hold adjacent ids.
        idUpperJ = 2131232043;
        idUpperK = 2131232044;
        idUpperL = 2131232045;
        idUpperM = 2131232046;
        // idUpperN is 2131232063 and idUpperO jumps to 2131232263. The 98 mbridge_ literals,
        // 2131232090 to 2131232187, fill part of that gap.
        idUpperN = 2131232063;
        idUpperO = 2131232263;
        idUpperP = 2131232270;
        idUpperQ = 2131232272;
        idUpperR = 2131232273;
        idUpperS = 2131232284;
        idUpperT = 2131232298;
        idUpperU = 2131232299;
        idUpperV = 2131232471;
        idUpperW = 2131232525;
        idUpperX = 2131232526;
        idUpperY = 2131232528;
        idUpperZ = 2131232533;
        // The idLower letters take values in one band starting at 2131230870, and their 0
        // companions take values in another band starting at 2131232537. Within each band the
        // values rise from A to Z; for example, idLowerS is 2131230936 and idLowerT jumps to
        // 2131231024.
        idLowerA = 2131230870;
        idLowerA0 = 2131232537;
        idLowerB = 2131230871;
        idLowerB0 = 2131232538;
        idLowerC = 2131230872;
        idLowerC0 = 2131232539;
        idLowerD = 2131230914;
        idLowerD0 = 2131232540;
        idLowerE = 2131230915;
        idLowerE0 = 2131232546;
        idLowerF = 2131230916;
        idLowerF0 = 2131232547;
        idLowerG = 2131230917;
        idLowerG0 = 2131232549;
        idLowerH = 2131230921;
        idLowerH0 = 2131232556;
        idLowerI = 2131230922;
        idLowerI0 = 2131232565;
        idLowerJ = 2131230923;
        idLowerJ0 = 2131232566;
        idLowerK = 2131230924;
        idLowerK0 = 2131232567;
        idLowerL = 2131230925;
        idLowerL0 = 2131232569;
        idLowerM = 2131230926;
        idLowerM0 = 2131232574;
        idLowerN = 2131230928;
        idLowerN0 = 2131232575;
        idLowerO = 2131230929;
        idLowerO0 = 2131232576;
        idLowerP = 2131230931;
        idLowerP0 = 2131232578;
        idLowerQ = 2131230932;
        idLowerQ0 = 2131232580;
        idLowerR = 2131230933;
        idLowerR0 = 2131232581;
        idLowerS = 2131230936;
        idLowerS0 = 2131232582;
        idLowerT = 2131231024;
        idLowerT0 = 2131232585;
        idLowerU = 2131231058;
        idLowerU0 = 2131232586;
        idLowerV = 2131231069;
        idLowerV0 = 2131232587;
        idLowerW = 2131231071;
        idLowerW0 = 2131232592;
        idLowerX = 2131231076;
        idLowerX0 = 2131232608;
        idLowerY = 2131231077;
        idLowerY0 = 2131232610;
        idLowerZ = 2131231092;
        idLowerZ0 = 2131232613;
    }
}
