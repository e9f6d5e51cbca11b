/*
 * Holds int constants for layout resources, as literals javac inlines into callers; these are the
 * ids that LayoutInflater.inflate or setContentView takes. The twenty values run consecutively
 * from 2131427687 (0x7F0B0167, type 0x0B) to 2131427706.
 */
package com.belranex.answer;

public final class R$layout
{
    /**
     * This layout and the view id mbridge_bt_container in R$id share a name but hold 2131427687
     * and 2131232090. Both are plain ints, so passing one where the other is expected still
     * compiles.
     */
    public final static int mbridge_bt_container = 2131427687;
    public final static int mbridge_cm_alertview = 2131427688;
    public final static int mbridge_download_notify_layout = 2131427689;
    public final static int mbridge_interstitial_activity = 2131427690;
    public final static int mbridge_jscommon_authoritylayout = 2131427691;
    public final static int mbridge_more_offer_activity = 2131427692;
    public final static int mbridge_nativex_fullbasescreen = 2131427693;
    public final static int mbridge_nativex_fullscreen_top = 2131427694;
    public final static int mbridge_nativex_mbmediaview = 2131427695;
    public final static int mbridge_nativex_playerview = 2131427696;
    public final static int mbridge_playercommon_player_view = 2131427697;
    /**
     * The video_templete layout and its _transparent variant are separate layouts with adjacent
     * ids, 2131427698 and 2131427699.
     */
    public final static int mbridge_reward_activity_video_templete = 2131427698;
    public final static int mbridge_reward_activity_video_templete_transparent = 2131427699;
    public final static int mbridge_reward_clickable_cta = 2131427700;
    public final static int mbridge_reward_endcard_h5 = 2131427701;
    public final static int mbridge_reward_endcard_native_hor = 2131427702;
    public final static int mbridge_reward_endcard_native_land = 2131427703;
    public final static int mbridge_reward_endcard_vast = 2131427704;
    public final static int mbridge_reward_videoview_item = 2131427705;
    public final static int mbridge_same_download_progress_bar_layout = 2131427706;
}
