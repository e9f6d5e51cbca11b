// Stand-in for GSYVideoPlayer's GSYVideoManager: the shared player options and the one player that plays (its position, pause, resume, release); no real playback.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();

    private List<VideoOptionModel> mOptionModelList = new ArrayList<>();
    private GSYBaseVideoPlayer mCurrentPlayer;
    private int mPlayPosition = -1;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
        Debuger.printfLog("options " + optionModelList);
    }

    /**
     * The position of the player that plays now, -1 when none has played.
     */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Called by a player that starts: the one that played before is released.
     */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (mCurrentPlayer != null && mCurrentPlayer != player) {
            mCurrentPlayer.release();
        }
        mCurrentPlayer = player;
        mPlayPosition = player.getPlayPosition();
    }

    public static void onPause() {
        if (sInstance.mCurrentPlayer != null) {
            sInstance.mCurrentPlayer.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (sInstance.mCurrentPlayer != null) {
            sInstance.mCurrentPlayer.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        if (sInstance.mCurrentPlayer != null) {
            sInstance.mCurrentPlayer.release();
        }
        sInstance.mCurrentPlayer = null;
        sInstance.mPlayPosition = -1;
    }
}
