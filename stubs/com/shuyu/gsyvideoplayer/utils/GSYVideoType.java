// Stand-in for GSYVideoPlayer's GSYVideoType: the shared show type and render type settings.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int TEXTURE = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static int sRenderType = TEXTURE;

    public static void setShowType(int type) {
        sShowType = type;
        Debuger.printfLog("show type " + type);
    }

    public static int getRenderType() {
        return sRenderType;
    }
}
