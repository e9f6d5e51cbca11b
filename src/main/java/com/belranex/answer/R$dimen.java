/*
 * Holds int constants for dimension resources, all eleven under the stem
 * mbridge_video_common_alertview. Their ids run consecutively from 2131099987 (0x7F060153, type
 * 0x06). As literal finals, javac inlines them into callers at compile time.
 */
package com.belranex.answer;

public final class R$dimen
{
    public final static int mbridge_video_common_alertview_bg_padding = 2131099987;
    public final static int mbridge_video_common_alertview_button_height = 2131099988;
    public final static int mbridge_video_common_alertview_button_margintop = 2131099989;
    public final static int mbridge_video_common_alertview_button_radius = 2131099990;
    public final static int mbridge_video_common_alertview_button_textsize = 2131099991;
    public final static int mbridge_video_common_alertview_button_width = 2131099992;
    public final static int mbridge_video_common_alertview_content_margintop = 2131099993;
    public final static int mbridge_video_common_alertview_content_size = 2131099994;
    public final static int mbridge_video_common_alertview_contentview_maxwidth = 2131099995;
    public final static int mbridge_video_common_alertview_contentview_minwidth = 2131099996;
    public final static int mbridge_video_common_alertview_title_size = 2131099997;
}
