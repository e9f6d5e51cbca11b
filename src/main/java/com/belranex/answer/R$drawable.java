/*
 * Holds int constants for drawable resources, each a literal that javac inlines wherever it is
 * read. The 101 values run consecutively from 2131165787 (0x7F07025B: package 0x7F, type 0x07,
 * entry 0x025B) to 2131165887, one per field in declaration order. Many names come in families
 * that differ only by a suffix such as _nor, _pressed, _selected or _disabled, and each member has
 * its own id. Code chooses a variant by which constant it passes; nothing among the ints links one
 * family member to another.
 */
package com.belranex.answer;

public final class R$drawable
{
    public final static int mbridge_banner_close = 2131165787;
    public final static int mbridge_cm_alertview_bg = 2131165788;
    /**
     * mbridge_cm_alertview_cancel_bg is followed by its _nor and _pressed companions at the next
     * two ids, 2131165790 and 2131165791. The same three-way split repeats for the confirm entries
     * just below.
     */
    public final static int mbridge_cm_alertview_cancel_bg = 2131165789;
    public final static int mbridge_cm_alertview_cancel_bg_nor = 2131165790;
    public final static int mbridge_cm_alertview_cancel_bg_pressed = 2131165791;
    public final static int mbridge_cm_alertview_confirm_bg = 2131165792;
    public final static int mbridge_cm_alertview_confirm_bg_nor = 2131165793;
    public final static int mbridge_cm_alertview_confirm_bg_pressed = 2131165794;
    /**
     * backward, exits, forward and refresh each come with _nor and _selected variants. Only
     * backward and forward also have a _disabled one, so the groups are three or four ids long.
     */
    public final static int mbridge_cm_backward = 2131165795;
    public final static int mbridge_cm_backward_disabled = 2131165796;
    public final static int mbridge_cm_backward_nor = 2131165797;
    public final static int mbridge_cm_backward_selected = 2131165798;
    public final static int mbridge_cm_circle_50black = 2131165799;
    public final static int mbridge_cm_end_animation = 2131165800;
    public final static int mbridge_cm_exits = 2131165801;
    public final static int mbridge_cm_exits_nor = 2131165802;
    public final static int mbridge_cm_exits_selected = 2131165803;
    public final static int mbridge_cm_forward = 2131165804;
    public final static int mbridge_cm_forward_disabled = 2131165805;
    public final static int mbridge_cm_forward_nor = 2131165806;
    public final static int mbridge_cm_forward_selected = 2131165807;
    public final static int mbridge_cm_head = 2131165808;
    public final static int mbridge_cm_highlight = 2131165809;
    public final static int mbridge_cm_progress = 2131165810;
    public final static int mbridge_cm_progress_drawable = 2131165811;
    public final static int mbridge_cm_progress_icon = 2131165812;
    public final static int mbridge_cm_refresh = 2131165813;
    public final static int mbridge_cm_refresh_nor = 2131165814;
    public final static int mbridge_cm_refresh_selected = 2131165815;
    public final static int mbridge_cm_tail = 2131165816;
    public final static int mbridge_cpb_background = 2131165817;
    public final static int mbridge_demo_star_nor = 2131165818;
    public final static int mbridge_demo_star_sel = 2131165819;
    public final static int mbridge_download_message_dialog_button_shape = 2131165820;
    public final static int mbridge_download_message_dialog_close = 2131165821;
    public final static int mbridge_download_message_dialog_expand = 2131165822;
    public final static int mbridge_download_message_dialog_hide = 2131165823;
    public final static int mbridge_download_message_dialog_line_shape = 2131165824;
    public final static int mbridge_download_message_dialog_star_sel = 2131165825;
    public final static int mbridge_download_message_dilaog_star_nor = 2131165826;
    public final static int mbridge_download_notice_content_icon_download = 2131165827;
    public final static int mbridge_download_progress_drawable = 2131165828;
    public final static int mbridge_downlod_diaolog_background = 2131165829;
    /**
     * mbridge_ic_action_accept and mbridge_ic_action_cancel hold adjacent ids 2131165830 and
     * 2131165831. Like every field here, each is a separate constant, and nothing ties a pair
     * together beyond the name.
     */
    public final static int mbridge_ic_action_accept = 2131165830;
    public final static int mbridge_ic_action_cancel = 2131165831;
    public final static int mbridge_interstitial_close = 2131165832;
    public final static int mbridge_interstitial_over = 2131165833;
    public final static int mbridge_native_advanced_close_icon = 2131165834;
    public final static int mbridge_native_bg_loading_camera = 2131165835;
    public final static int mbridge_nativex_close = 2131165836;
    public final static int mbridge_nativex_cta_land_nor = 2131165837;
    public final static int mbridge_nativex_cta_land_pre = 2131165838;
    public final static int mbridge_nativex_cta_por_nor = 2131165839;
    public final static int mbridge_nativex_cta_por_pre = 2131165840;
    public final static int mbridge_nativex_full_land_close = 2131165841;
    public final static int mbridge_nativex_full_protial_close = 2131165842;
    public final static int mbridge_nativex_fullview_background = 2131165843;
    public final static int mbridge_nativex_pause = 2131165844;
    public final static int mbridge_nativex_play = 2131165845;
    public final static int mbridge_nativex_play_bg = 2131165846;
    public final static int mbridge_nativex_play_progress = 2131165847;
    /**
     * sound1 to sound8 hold consecutive ids 2131165848 to 2131165855, so for n from 1 to 8 the nth
     * frame equals mbridge_nativex_sound1 + n - 1. For example, n = 4 gives 2131165848 + 3 =
     * 2131165851, the value of mbridge_nativex_sound4.
     */
    public final static int mbridge_nativex_sound1 = 2131165848;
    public final static int mbridge_nativex_sound2 = 2131165849;
    public final static int mbridge_nativex_sound3 = 2131165850;
    public final static int mbridge_nativex_sound4 = 2131165851;
    public final static int mbridge_nativex_sound5 = 2131165852;
    public final static int mbridge_nativex_sound6 = 2131165853;
    public final static int mbridge_nativex_sound7 = 2131165854;
    public final static int mbridge_nativex_sound8 = 2131165855;
    /**
     * mbridge_nativex_sound_animation comes after the eight numbered frames with its own id,
     * 2131165856, so it is not one of the values the sound1 + n - 1 arithmetic reaches for n up to
     * 8.
     */
    public final static int mbridge_nativex_sound_animation = 2131165856;
    public final static int mbridge_nativex_sound_bg = 2131165857;
    public final static int mbridge_nativex_sound_close = 2131165858;
    public final static int mbridge_nativex_sound_open = 2131165859;
    /**
     * The fields prefixed mbridge_reward_ run from here to mbridge_reward_vast_end_ok, covering
     * seventeen consecutive ids from 2131165860 to 2131165876.
     */
    public final static int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131165860;
    public final static int mbridge_reward_close = 2131165861;
    public final static int mbridge_reward_close_ec = 2131165862;
    public final static int mbridge_reward_end_close_shape_oval = 2131165863;
    public final static int mbridge_reward_end_land_shape = 2131165864;
    public final static int mbridge_reward_end_pager_logo = 2131165865;
    public final static int mbridge_reward_end_shape_oval = 2131165866;
    public final static int mbridge_reward_flag_cn = 2131165867;
    public final static int mbridge_reward_flag_en = 2131165868;
    public final static int mbridge_reward_notice = 2131165869;
    public final static int mbridge_reward_shape_end_pager = 2131165870;
    public final static int mbridge_reward_shape_progress = 2131165871;
    public final static int mbridge_reward_sound_close = 2131165872;
    public final static int mbridge_reward_sound_open = 2131165873;
    public final static int mbridge_reward_user = 2131165874;
    public final static int mbridge_reward_vast_end_close = 2131165875;
    public final static int mbridge_reward_vast_end_ok = 2131165876;
    public final static int mbridge_shape_btn = 2131165877;
    public final static int mbridge_shape_corners_bg = 2131165878;
    public final static int mbridge_shape_line = 2131165879;
    /**
     * mbridge_splash_ad and mbridge_splash_ad_en are distinct drawables with ids 2131165880 and
     * 2131165881, like mbridge_reward_flag_cn and mbridge_reward_flag_en above (2131165867 and
     * 2131165868). Nothing in this class picks between the two of a pair.
     */
    public final static int mbridge_splash_ad = 2131165880;
    public final static int mbridge_splash_ad_en = 2131165881;
    public final static int mbridge_splash_close_bg = 2131165882;
    public final static int mbridge_splash_popview_close = 2131165883;
    public final static int mbridge_splash_popview_default = 2131165884;
    /**
     * The last three star fields end the run at 2131165887, which is 100 above the first entry,
     * mbridge_banner_close.
     */
    public final static int mbridge_video_common_full_star = 2131165885;
    public final static int mbridge_video_common_full_while_star = 2131165886;
    public final static int mbridge_video_common_half_star = 2131165887;
}
