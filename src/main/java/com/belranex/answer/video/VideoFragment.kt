/*
 * Shows a vertically paged list where each page is a VideoItemView whose video starts together
 * with an audio track from the shared AudioPlayer. Pages come from the activity-scoped
 * AnswerViewModel through requestData, which lets one request run at a time; onSuccess then either
 * replaces the list and plays page 0, or appends to it. Selecting a page starts its playback after
 * a short delay, asks for more data near the end, and preloads the next two tracks. Lifecycle and
 * visibility callbacks pause or resume the shared GSYVideoManager, and onDestroy releases every
 * player and stops the audio.
 */
package com.belranex.answer.video

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.life.core.common.config.AdSwitch
import com.common.core.audio.AudioPlayer
import g.r.a.flag.RewardAdEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.svkj.ddyyz.R
import com.belranex.answer.home.AnswerViewModel
import com.belranex.answer.main.MainFragment
import com.belranex.answer.middle.base.BaseFragment
import com.belranex.answer.model.QuestionBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class VideoFragment : BaseFragment() {

    companion object {
        private const val TAG = "VideoFragment::"
    }

    /**
     * Set before getQuestion is called and cleared only in onSuccess or onFailure; while true,
     * requestData returns at once, so scroll-triggered loads cannot pile up.
     */
    private var mRequesting = false
    /**
     * Counts page selections since the last refresh request; requestData resets it to 0 when
     * isRefresh is true.
     */
    private var mVideoViewCount = 0
    /**
     * Assigned in initViewPager and read by onPageSelected and onSuccess, so it must be set before
     * either one runs.
     */
    private lateinit var mAdapter: VideoAdapter

    /**
     * Scoped to the activity, so fragments of the same activity get the same ViewModel instance.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity()).get(AnswerViewModel::class.java) }

    override fun getLayoutId() = com.svkj.ddyyz.R.layout.fragment_video

    /**
     * The cast throws if the parent fragment is missing or is not a MainFragment.
     */
    private fun getMainFragment(): MainFragment = parentFragment as MainFragment

    /**
     * Sets options on the GSYVideoManager singleton, not on one view, so every player that manager
     * runs sees them.
     */
    private fun initPlayer() {
        // 设置全屏显示效果
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        // 创建播放配置集合
        val options = ArrayList<VideoOptionModel>()
        // 添加最大缓存配置 80M = 80 * 1024 * 1024
        val cachePlayer =
            VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 80 * 1024 * 1024)
        // 添加跳帧配置
        val skip = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
        options.add(cachePlayer)
        options.add(skip)
        // 设置播放配置
        GSYVideoManager.instance().setOptionModelList(options)
    }

    private fun initViewPager() {
        Debuger.enable()
        mAdapter = VideoAdapter(requireActivity())
        // Vertical orientation makes pages change by swiping up or down.
        requireView().findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = mAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
        }
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    Log.d(TAG, "onPageScrollStateChanged: $state")
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    requireView().findViewById<ViewPager2>(R.id.view_pager)
                        .postDelayed({
                            // Skips restarting when the manager's playPosition already equals this
                            // page.
                            if (GSYVideoManager.instance().playPosition != position) {
                                playPosition(
                                    position,
                                    mAdapter.data[position].musicUrl
                                )
                            }
                            // Loads the next page once the user is within about three items of the
                            // end: with 10 items, position 6 gives 7 >= 7 and triggers a
                            // non-refresh request.
                            if (position + 1 >= mAdapter.itemCount - 3) {
                                requestData(false)
                            }
                            val nextPosition = position + 1
                            val nextNextPosition = position + 2
                            // These bounds checks stop the preloads from indexing past the end of
                            // the list when the last pages are selected.
                            if (nextPosition < mAdapter.itemCount) {
                                AudioPlayer.getInstance()
                                    .preload(mAdapter.data[nextPosition].musicUrl)
                            }
                            if (nextNextPosition < mAdapter.itemCount) {
                                AudioPlayer.getInstance()
                                    .preload(mAdapter.data[nextNextPosition].musicUrl)
                            }
                            ++mVideoViewCount
                        }, 300)

                }
            })
        // Only pull-to-refresh is enabled; more pages load only from the page-selection check
        // above.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .apply {
                setEnableLoadMore(false)
                setEnableRefresh(true)
                setOnRefreshListener {
                    requestData(true, true)
                }
            }
    }

    private fun hideAdContent() {}

    override fun initView() {
        super.initView()
        if (!AdSwitch.instance.isAdEnabled()) {
            hideAdContent()
        }
        initViewPager()
        initPlayer()
    }

    private fun requestData(isRefresh: Boolean = true, isPullRefresh: Boolean = false) {
        Log.d(TAG, "requestData: $isRefresh, isPullRefresh: $isPullRefresh")
        if (mRequesting) {
            return
        }
        mRequesting = true
        // The success callback's isReset, not this call's isRefresh, becomes onSuccess's
        // isRefresh, so the ViewModel decides whether the list is replaced.
        mViewModel.getQuestion(isRefresh, { bean, isReset ->
            onSuccess(bean, isReset, isPullRefresh)
        }, {
            // The failure callback's argument is passed on as isRefresh, which decides whether the
            // error view replaces the list.
            onFailure(it)
        })
        // The count resets as soon as a refresh is requested, before its result arrives.
        if (isRefresh) {
            mVideoViewCount = 0
        }
    }

    override fun initData() {
        super.initData()
        // The first load uses the defaults, so it is a refresh that is not a pull.
        requestData()
    }

    private fun showError() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_status)?.run {
            visibility = View.VISIBLE
        }
    }

    private fun onSuccess(
        bean: QuestionBean,
        isRefresh: Boolean,
        isPullRefresh: Boolean
    ) {
        mRequesting = false
        // Ends the pull-to-refresh animation on every successful result, whether or not new items
        // arrived.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        // Only a refresh stops the audio; an appended page leaves the page being watched playing.
        if (isRefresh) {
            AudioPlayer.getInstance().stop()
        }
        // A null or empty list leaves the adapter unchanged, but the flag is already cleared and,
        // on a refresh, audio stopped.
        bean.questions?.let {
            if (it.isEmpty()) {
                return
            }
            if (isRefresh) {
                // Replaces the whole list; page 0 is started 200 ms later so its item view has
                // time to be laid out.
                mAdapter.setData(it)
                requireView().findViewById<ViewGroup>(R.id.refresh_layout)
                    ?.postDelayed({
                        playPosition(
                            0, mAdapter.data[0].musicUrl
                        )
                    }, 200)
            } else {
                // Appends without touching playback of the current page.
                mAdapter.addData(it)
            }
        }
    }

    private fun onFailure(isRefresh: Boolean) {
        mRequesting = false
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            ?.finishRefresh()
        // When a refresh fails the list is hidden and the cl_status view is shown; a failed append
        // keeps the pages already loaded.
        if (isRefresh) {
            showError()
        }
    }

    private fun onVideoPause() {
        GSYVideoManager.onPause()
    }

    private fun onVideoResume() {
        // A hidden fragment stays paused even when the activity resumes.
        if (!isHidden) {
            GSYVideoManager.onResume(false)
        }
    }

    /**
     * ViewPager2's child 0 is its internal RecyclerView; if the page at position is not laid out
     * or is not a VideoItemView, neither audio nor video starts.
     */
    private fun playPosition(position: Int, url: String) {
        (requireView().findViewById<ViewPager2>(R.id.view_pager)
            .getChildAt(0) as RecyclerView).let {
            var currentItemView = it.layoutManager?.findViewByPosition(position)
            currentItemView?.run {
                if (this is VideoItemView) {
                    // 播放声音
                    AudioPlayer.getInstance().play(url)
                    this.player?.startPlayLogic()
                }
            }
        }
    }

    /**
     * Restarts only the video at the manager's current playPosition; audio is left as it is.
     */
    private fun restart() {
        (requireView().findViewById<ViewPager2>(R.id.view_pager)
            .getChildAt(0) as RecyclerView).let {
            var currentItemView =
                it.layoutManager?.findViewByPosition(GSYVideoManager.instance().playPosition)
            currentItemView?.run {
                if (this is VideoItemView) {
                    this.player?.startPlayLogic()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        onVideoPause()
    }

    /**
     * Hiding pauses and showing resumes, because onPause and onResume do not run when a fragment
     * is only hidden or shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onVideoPause()
        } else {
            onVideoResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video the manager holds, not just this fragment's, and then stops the
        // shared audio.
        GSYVideoManager.releaseAllVideos()
        AudioPlayer.getInstance().stop()
    }

    override fun needRegisterEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardCloseEvent(event: RewardAdEvent) {
    }
}
