/*
 * Holds compile-time int constants, one per color resource, for code to pass to Android resource
 * lookups in place of the names. Each value follows the platform's resource id layout: the top
 * byte is the package (0x7F), the next byte is the resource type, and the low two bytes are the
 * entry. The fields share no state and need no initialization order. Because each is a constant
 * variable, javac inlines its value into any class that reads it, so a changed value only reaches
 * those classes when they are recompiled.
 */
package com.belranex.answer;

public final class R$color
{
    /**
     * 2131034304 is 0x7F0500C0, that is package 0x7F, type 0x05 and entry 0xC0. All fields below
     * share type 0x05, and the value rises by one per line up to 2131034346.
     */
    public final static int mbridge_black_alpha_50 = 2131034304;
    public final static int mbridge_common_white = 2131034305;
    public final static int mbridge_cpb_blue = 2131034306;
    public final static int mbridge_cpb_blue_dark = 2131034307;
    public final static int mbridge_cpb_complete_state_selector = 2131034308;
    public final static int mbridge_cpb_error_state_selector = 2131034309;
    public final static int mbridge_cpb_green = 2131034310;
    public final static int mbridge_cpb_green_dark = 2131034311;
    public final static int mbridge_cpb_grey = 2131034312;
    public final static int mbridge_cpb_idle_state_selector = 2131034313;
    public final static int mbridge_cpb_red = 2131034314;
    public final static int mbridge_cpb_red_dark = 2131034315;
    public final static int mbridge_cpb_white = 2131034316;
    public final static int mbridge_interstitial_black = 2131034317;
    public final static int mbridge_interstitial_white = 2131034318;
    public final static int mbridge_nativex_cta_txt_nor = 2131034319;
    public final static int mbridge_nativex_cta_txt_pre = 2131034320;
    public final static int mbridge_nativex_land_cta_bg_nor = 2131034321;
    public final static int mbridge_nativex_por_cta_bg_nor = 2131034322;
    public final static int mbridge_nativex_por_cta_bg_pre = 2131034323;
    public final static int mbridge_nativex_sound_bg = 2131034324;
    public final static int mbridge_reward_black = 2131034325;
    public final static int mbridge_reward_cta_bg = 2131034326;
    public final static int mbridge_reward_desc_textcolor = 2131034327;
    public final static int mbridge_reward_endcard_hor_bg = 2131034328;
    public final static int mbridge_reward_endcard_land_bg = 2131034329;
    public final static int mbridge_reward_endcard_line_bg = 2131034330;
    public final static int mbridge_reward_endcard_vast_bg = 2131034331;
    public final static int mbridge_reward_kiloo_background = 2131034332;
    public final static int mbridge_reward_minicard_bg = 2131034333;
    public final static int mbridge_reward_six_black_transparent = 2131034334;
    public final static int mbridge_reward_title_textcolor = 2131034335;
    public final static int mbridge_reward_white = 2131034336;
    public final static int mbridge_splash_count_time_skip_text_color = 2131034337;
    /**
     * The nine fields from here down share the stem mbridge_video_common_alertview with the eleven
     * dimensions in R$dimen and the four view ids in R$id. Each class numbers its own resource
     * type, so matching names across them carry unrelated ints.
     */
    public final static int mbridge_video_common_alertview_bg = 2131034338;
    public final static int mbridge_video_common_alertview_cancel_button_bg_default = 2131034339;
    public final static int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131034340;
    public final static int mbridge_video_common_alertview_cancel_button_textcolor = 2131034341;
    public final static int mbridge_video_common_alertview_confirm_button_bg_default = 2131034342;
    public final static int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131034343;
    public final static int mbridge_video_common_alertview_confirm_button_textcolor = 2131034344;
    public final static int mbridge_video_common_alertview_content_textcolor = 2131034345;
    public final static int mbridge_video_common_alertview_title_textcolor = 2131034346;
}
