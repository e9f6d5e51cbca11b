/*
 * Holds int constants for style and theme resources, such as the value passed to setTheme: six
 * consecutive literals from 2131755763 (0x7F1002F3, type 0x10).
 */
package com.belranex.answer;

public final class R$style
{
    public final static int mbridge_common_activity_style = 2131755763;
    public final static int mbridge_dialog_fullscreen_bottom = 2131755764;
    public final static int mbridge_download_bottom_dialog_style = 2131755765;
    public final static int mbridge_reward_theme = 2131755766;
    public final static int mbridge_transparent_common_activity_style = 2131755767;
    public final static int mbridge_transparent_theme = 2131755768;
}
