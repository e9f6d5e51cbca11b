// Stand-in for GSYVideoPlayer's Debuger: the player's log, written only once enabled.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean sEnabled;

    public static void enable() {
        sEnabled = true;
    }

    public static void printfLog(String message) {
        if (sEnabled) {
            Log.d("GSYVideoPlayer", message);
        }
    }
}
