// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls (start button, bottom bar, loading and progress bars, cover) found by their ids in the subclass's layout.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.svkj.ddyyz.R;

public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    // Set in init, which runs from the super constructor: no initializers here.
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ViewGroup mThumbImageViewLayout;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mThumbImageViewLayout = findViewById(R.id.thumb);
    }

    /** Playing hides the cover and the loading bar. */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(mLoadingProgressBar, INVISIBLE);
        }
    }

    /** Released, the player shows its cover again. */
    @Override
    public void release() {
        super.release();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
}
