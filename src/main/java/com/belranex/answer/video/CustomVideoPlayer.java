/*
 * Customises the GSY standard player with its own cover layout, hides the default controls and
 * keeps the cover visible until video frames arrive. init turns off the inherited gesture flags,
 * fades out the bottom bar, start button and loading bar and pushes them sideways, and moves the
 * bottom progress bar down. The cover source is kept in coverUrl or coverResId so
 * startWindowFullscreen can apply it again to the fullscreen player instance. setViewShowState
 * refuses to hide the cover, so the surface callbacks hide it by calling setVisibility directly.
 */
package com.belranex.answer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.svkj.ddyyz.R;

import lib.base.ui.util.res.ResUtils;

public class CustomVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Assigned in init from the thumbImage view, and stays null until init has run.
     */
    public ImageView coverImage;
    /**
     * 0 means no resource cover. It is only consulted when coverUrl is null.
     */
    public int coverResId = 0;
    public String coverUrl;
    public int placeholderResId;

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * Records the URL and placeholder for a fullscreen replay, then loads the image with Glide
     * into coverImage.
     */
    public void loadCoverImage(String url, int placeholderResId) {
        Log.d("CustomVideoPlayer::", "loadCoverImage: " + url);
        coverUrl = url;
        this.placeholderResId = placeholderResId;
        // Uses the application context, so the request follows the application lifecycle rather
        // than an activity's.
        RequestManager glide = Glide.with(getContext().getApplicationContext());
        // Glide's frame time is in microseconds, so 1000000 asks for the frame at one second when
        // the URL is a video.
        RequestOptions options = new RequestOptions()
                .frame(1000000L)//  帧、关键帧
                .centerCrop()
                .error(placeholderResId)
                .placeholder(placeholderResId);

        glide.applyDefaultRequestOptions(options);
        glide.load(url)
                .into(coverImage);
    }

    /**
     * Does not clear coverUrl, so if a URL was loaded earlier, fullscreen will still prefer that
     * URL over this resource.
     */
    public void setCoverImageResource(int resId, int placeholderResId) {
        coverResId = resId;
        this.placeholderResId = placeholderResId;
        coverImage.setImageResource(resId);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        coverImage = findViewById(R.id.thumbImage);
        // The cover is shown for state -1 and for the normal and error states, which are the
        // states before or without playback.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Clears gesture-tracking flags inherited from the base player.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        mTouchingProgressBar = false;
        mIsTouchWigetFull = false;
        mIsTouchWiget = false;
        mStartButton.setVisibility(GONE);
        mBottomContainer.setAlpha(0);
        mStartButton.setAlpha(0);
        mLoadingProgressBar.setAlpha(0);

        // An offset of 3000 px, together with alpha 0, keeps these controls out of view.
        mBottomContainer.setTranslationX(3000);
        mStartButton.setTranslationX(3000);
        mLoadingProgressBar.setTranslationX(3000);
        // Moves the bottom progress bar down by the main bottom tab height.
        mBottomProgressBar.setTranslationY(ResUtils.Companion.getDimension(R.dimen.main_bottom_tab_height));
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With texture rendering the cover is left in place here and is hidden only in
        // onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            // 当有定制的渲染逻辑时
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Calls setVisibility directly because setViewShowState below blocks any attempt to hide
        // the cover.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // 双击不做处理
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // 封面只允许显示，不允许被隐藏
        if (view == mThumbImageViewLayout
                && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast assumes the base player creates a fullscreen instance of this same class. The
        // cover is then applied to that new instance, which is returned.
        CustomVideoPlayer customVideoPlayer = (CustomVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        if (this.coverUrl != null) {
            customVideoPlayer.loadCoverImage(coverUrl, placeholderResId);
        } else if (coverResId != 0) {
            customVideoPlayer.setCoverImageResource(coverResId, placeholderResId);
        }
        return customVideoPlayer; // 注意：这里需要返回全屏时的player实例
    }
}
