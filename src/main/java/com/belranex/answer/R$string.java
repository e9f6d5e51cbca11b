/*
 * Holds int constants for string resources, inlined by javac. A lookup such as getString with one
 * of them returns the text for the current locale, so the same int can yield different strings on
 * different devices. The thirty values run consecutively from 2131689687 (0x7F0F00D7, type 0x0F)
 * to 2131689716.
 */
package com.belranex.answer;

public final class R$string
{
    public final static int mbridge_cm_progress_status_descri_default = 2131689687;
    public final static int mbridge_cm_progress_status_descri_ins = 2131689688;
    public final static int mbridge_cm_progress_status_descri_open = 2131689689;
    public final static int mbridge_cm_progress_status_descri_pause = 2131689690;
    public final static int mbridge_download_notify_cancel = 2131689691;
    public final static int mbridge_download_notify_continue = 2131689692;
    public final static int mbridge_download_notify_download_failed = 2131689693;
    public final static int mbridge_download_notify_download_finish_to_install = 2131689694;
    public final static int mbridge_download_notify_download_interrupt = 2131689695;
    public final static int mbridge_download_notify_downloading = 2131689696;
    public final static int mbridge_download_notify_ins = 2131689697;
    /**
     * Names ending in _progress_des are plain ids like the rest. Whether their text expects format
     * arguments depends on the string resource, not on this class, so callers must match that
     * resource.
     */
    public final static int mbridge_download_notify_ins_progress_des = 2131689698;
    public final static int mbridge_download_notify_network_error = 2131689699;
    public final static int mbridge_download_notify_open = 2131689700;
    public final static int mbridge_download_notify_open_progress_des = 2131689701;
    public final static int mbridge_download_notify_pause = 2131689702;
    public final static int mbridge_download_notify_prefix_download = 2131689703;
    public final static int mbridge_download_notify_prefix_pause = 2131689704;
    public final static int mbridge_download_notify_start_download = 2131689705;
    public final static int mbridge_download_notify_update_finish_to_install = 2131689706;
    public final static int mbridge_download_notify_update_package = 2131689707;
    public final static int mbridge_reward_appdesc = 2131689708;
    public final static int mbridge_reward_apptitle = 2131689709;
    public final static int mbridge_reward_clickable_cta_btntext = 2131689710;
    public final static int mbridge_reward_endcard_ad = 2131689711;
    public final static int mbridge_reward_endcard_vast_notice = 2131689712;
    public final static int mbridge_reward_install = 2131689713;
    /**
     * The three skip entries, the plain one, _not and _s, hold consecutive ids 2131689714 to
     * 2131689716 and end the table.
     */
    public final static int mbridge_splash_count_time_can_skip = 2131689714;
    public final static int mbridge_splash_count_time_can_skip_not = 2131689715;
    public final static int mbridge_splash_count_time_can_skip_s = 2131689716;
}
