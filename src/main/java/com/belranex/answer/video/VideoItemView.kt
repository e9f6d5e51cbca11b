package com.belranex.answer.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belranex.answer.model.QuestionItemBean
import com.svkj.ddyyz.R

/**
 * Root view of one feed page (layout_video_item), holding the page's player.
 */
class VideoItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val player: CustomVideoPlayer?
        get() = findViewById(R.id.video_player)

    /**
     * The player takes the page's video and position; its cover is a frame of that video.
     */
    fun setData(item: QuestionItemBean, position: Int) {
        player?.run {
            playPosition = position
            setUp(item.videoUrl, true, "")
            loadCoverImage(item.videoUrl, android.R.color.black)
        }
    }
}
