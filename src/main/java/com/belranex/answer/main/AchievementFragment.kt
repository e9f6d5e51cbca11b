/*
 * Shows the achievement screen: a two-column grid of achievements plus four summary cards.
 * initView builds the grid and its spacing decoration, then calls initTotalView. initTotalView
 * reads the restart count from the activity-scoped LifeViewModel and property values from
 * LifeManager, turns them into counts and percentages, and grades each one with AchievementUtils
 * for its card background. It ends by handing the achievement list to the adapter, so mAdapter
 * must be created before initTotalView runs. The ranking label only shows a toast.
 */
package com.belranex.answer.main

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belranex.answer.AnswerApplication
import com.svkj.ddyyz.R
import com.belranex.answer.home.LifeViewModel
import com.belranex.answer.middle.base.BaseFragment
import app.answer.data.AchievementUtils
import app.answer.data.LifeManager
import android.widget.Toast
import app.life.core.util.ext.NumberParser
import lib.base.touch.TouchEffect
import lib.base.ui.util.res.ResUtils

class AchievementFragment : BaseFragment() {

    companion object {
        private const val TAG = "AchievementFragment::"
    }

    /**
     * Created from requireActivity(), so this is the same LifeViewModel instance the activity and
     * its other fragments get, and it survives this fragment being recreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LifeViewModel::class.java)
    }
    private lateinit var mAdapter: AchievementAdapter

    override fun getLayoutId(): Int {
        return com.svkj.ddyyz.R.layout.fragment_achievement
    }

    override fun initView() {
        super.initView()
        mAdapter = AchievementAdapter(requireActivity())
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setAdapter(mAdapter)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                val layoutPosition = layoutParams.viewLayoutPosition
                // Two columns: the horizontal spacing is split between the left and right item
                val position = layoutPosition % 2 + 1
                val startInterval = ResUtils.getPixelSize(com.svkj.ddyyz.R.dimen.achievement_item_margin_start)
                val endInterval = ResUtils.getPixelSize(com.svkj.ddyyz.R.dimen.achievement_item_margin_end)
                val topInterval = ResUtils.getPixelSize(com.gallatix.R.dimen.public_content_margin)
                // With endInterval 20, a left item gets left 0 and right 10, and a right item gets
                // left 10 and right 0, so the two halves meet as a 20px gap between the columns
                // and the outer edges stay flush.
                outRect.left = (position - 1) * endInterval / 2
                outRect.right = (2 - position) * endInterval / 2
                // Positions 0 and 1 form the first row, which gets no top offset; every later row
                // is pushed down by topInterval.
                if (layoutPosition > 1) {
                    outRect.top = topInterval
                }
            }
        })
        initTotalView()
        view!!.findViewById<TextView>(R.id.tv_ranking).also { rankingView ->
            TouchEffect.with(rankingView).pressEffect().attachTo(rankingView)
            rankingView.setOnClickListener(RankingClickListener)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTotalView() {
        val retryCount = mViewModel.getRetryCount()
        // The retry count is graded under the "TIMES" key, while the other cards use the same key
        // as their map entry.
        val retryGrade = AchievementUtils.instance.getGrade("TIMES", retryCount)
        view!!.findViewById<ConstraintLayout>(R.id.cl1).apply {
            AchievementUtils.instance.setGradeBackground(this, retryGrade)
        }
        view!!.findViewById<TextView>(R.id.tv_title1).apply {
            text = "已重开${retryCount}次"
        }
        view!!.findViewById<TextView>(R.id.tv_content1).apply {
            text = AchievementUtils.instance.getRateText("TIMES", retryCount)
        }

        val rateEvent = LifeManager.instance.getInstance().propertyManager.let {
            val count = NumberParser.parseInt(it.getValue("CACHV"))
            val talent = NumberParser.parseInt(it.getValue("RTLT"))
            val event = NumberParser.parseInt(it.getValue("REVT"))
            // With talent 7 and a talent count of 20, 7 * 100.0 / 20 = 35.0, which floors to 35. A
            // talent count of 0 makes the double division infinite, or NaN when talent is also 0,
            // and toInt turns these into Int.MAX_VALUE or 0.
            val talentRate = (Math.floor(talent * 100.0 / LifeManager.instance.getInstance().talentManager.getTalentCount())).toInt()
            val eventRate = (Math.floor(event * 100.0 / LifeManager.instance.getInstance().eventManager.getEventCount())).toInt()
            // The map holds the raw achievement count plus the talent and event percentages, which
            // the three cards below read by key.
            mapOf(
                "achievement" to count,
                "talent" to talentRate,
                "event" to eventRate,
            )
        }

        view!!.findViewById<TextView>(R.id.tv_title2).apply {
            text = "成就达成${rateEvent["achievement"]}个"
        }
        view!!.findViewById<TextView>(R.id.tv_content2).apply {
            // The map is built just above with all three keys, so the ?: 0 fallback only satisfies
            // the nullable map lookup.
            text = AchievementUtils.instance.getRateText("achievement", rateEvent["achievement"] ?: 0)
        }
        view!!.findViewById<ConstraintLayout>(R.id.cl2).apply {
            val rateGrade = AchievementUtils.instance.getGrade("achievement", rateEvent["achievement"] ?: 0)
            AchievementUtils.instance.setGradeBackground(this, rateGrade)
        }

        view!!.findViewById<TextView>(R.id.tv_content3).apply {
            text = "${rateEvent["event"]}%"
        }
        view!!.findViewById<ConstraintLayout>(R.id.cl3).apply {
            val rateGrade = AchievementUtils.instance.getGrade("event", rateEvent["event"] ?: 0)
            AchievementUtils.instance.setGradeBackground(this, rateGrade)
        }

        view!!.findViewById<TextView>(R.id.tv_content4).apply {
            text = "${rateEvent["talent"]}%"
        }
        view!!.findViewById<ConstraintLayout>(R.id.cl4).apply {
            val rateGrade = AchievementUtils.instance.getGrade("talent", rateEvent["talent"] ?: 0)
            AchievementUtils.instance.setGradeBackground(this, rateGrade)
        }

        val data = LifeManager.instance.getInstance().getAchievements()
        Log.d(TAG, "initTotalView: size: ${data.size}")
        // The grid is filled last, after all the summary cards have been set.
        mAdapter.setData(data)
    }

    /**
     * Uses the application instance as the toast context, so the listener holds no reference to
     * the fragment.
     */
    private object RankingClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            Toast.makeText(AnswerApplication.getInstance(), "别卷了，没有排行榜！", Toast.LENGTH_SHORT).show()
        }
    }
}
