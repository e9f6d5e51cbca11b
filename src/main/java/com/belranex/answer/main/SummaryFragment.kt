/*
 * Builds the end-of-run summary screen. Stat scores from LifeManager are turned into rows via
 * SummaryManager and shown in a RecyclerView. The three talent cards let the player pick at most
 * one talent, which is stored and carried into the next run on restart. The restart button either
 * restarts at once or, with ads enabled, shows a reward ad and restarts when RewardAdEvent arrives
 * over EventBus. mData is shared by the adapter and the item decoration, while mSelectedBean is
 * shared by onClick, updateTalentView and restart.
 */
package com.belranex.answer.main

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.life.core.common.config.AdSwitch
import app.life.core.util.ext.NumberParser
import lib.base.touch.TouchEffect
import app.answer.data.LifeManager
import g.r.a.flag.RewardAdEvent
import app.summary.SummaryBean
import app.summary.SummaryManager
import app.summary.TalentItem
import com.svkj.ddyyz.R
import com.belranex.answer.home.LifeViewModel
import com.belranex.answer.middle.base.BaseAdActivity
import com.belranex.answer.middle.base.BaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SummaryFragment : BaseFragment() {
    companion object {
        private const val TAG = "SummaryFragment::"
    }

    /**
     * Scoped to the activity, so the retry count is shared with anything else that gets
     * LifeViewModel from the same activity.
     */
    private val mViewModel: LifeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LifeViewModel::class.java)
    }

    /**
     * Summary rows, in the order format is called; the item decoration also reads its size to find
     * the last row.
     */
    private val mData = ArrayList<SummaryBean>()

    private fun format(desc: String, type: String) {
        // Throws if getSummary has no entry for type. If findSummary returns null, no row is added and
        // that stat is left out of the list.
        val value: Int = LifeManager.getInstance().getSummary()[type]!!
        val bean = SummaryManager.companion.findSummary(type, value)
        Log.d(TAG, "format:desc: $desc,  bean: $bean")
        // For type INT with value 7, the row text becomes "智力: 7 " followed by the bean's judge
        // text.
        bean?.desc = "$desc: $value ${bean?.judge}"
        bean?.let { mData.add(bean) }
    }

    /**
     * The talent chosen on this screen, or null when none is chosen; onClick toggles it and
     * updateTalentView and restart read it.
     */
    private var mSelectedBean: TalentItem? = null
    /**
     * Passes the selected talent id to the next run through LifeManager.setExtra, or an empty string
     * when none is selected, then relaunches MainActivity and finishes this screen.
     */
    private fun restart() {
        // The retry is counted before the relaunch, whether or not a talent is selected.
        mViewModel.addRetryCount()
        mSelectedBean?.talent?.id?.let {
            LifeManager.getInstance().setExtra("$it")
        } ?: apply {
            LifeManager.getInstance().setExtra("")
        }
        Intent(requireActivity(), MainActivity::class.java).apply {
            // Combining CLEAR_TASK with NEW_TASK clears the existing task, so MainActivity starts
            // as a fresh root rather than on top of this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            requireActivity().startActivity(this)
            finish()
        }
    }

    /**
     * These three lists run in parallel: index i holds the text, check icon and card of talent
     * slot i+1, matching talentList[i].
     */
    private val mTvTalents = ArrayList<TextView>()
    private val mIvTalents = ArrayList<View>()
    private val mTvTalentParents = ArrayList<View>()
    private fun initChooseTalentView() {
        val rootView = requireView()
        mTvTalents.add(rootView.findViewById(R.id.tv_talent_1))
        mTvTalents.add(rootView.findViewById(R.id.tv_talent_2))
        mTvTalents.add(rootView.findViewById(R.id.tv_talent_3))
        rootView.findViewById<ImageView>(R.id.iv_talent_1).apply {
            mIvTalents.add(this)
        }
        rootView.findViewById<ImageView>(R.id.iv_talent_2).apply {
            mIvTalents.add(this)
        }
        rootView.findViewById<ImageView>(R.id.iv_talent_3).apply {
            mIvTalents.add(this)
        }
        rootView.findViewById<ConstraintLayout>(R.id.cl_talent_1).apply {
            mTvTalentParents.add(this)
        }
        rootView.findViewById<ConstraintLayout>(R.id.cl_talent_2).apply {
            mTvTalentParents.add(this)
        }
        rootView.findViewById<ConstraintLayout>(R.id.cl_talent_3).apply {
            mTvTalentParents.add(this)
        }
        // Labels and click listeners are set only when there are exactly three talents; with any
        // other count the cards get no label and no click listener.
        LifeManager.getInstance().talentManager.talentList.run {
            if (size == 3) {
                forEachIndexed { index, bean ->
                    with(mTvTalents[index]) {
                        text = bean.talent.displayName
                    }
                    with(mTvTalentParents[index]) {
                        setOnClickListener(::onClick)
                    }
                }
            }
        }
        // Draws the initial, unselected state, because mSelectedBean starts as null.
        updateTalentView()
    }

    private fun onClick(view: View) {
        // The index is found by matching the clicked card in mTvTalentParents, and only those
        // cards get this listener.
        val index = mTvTalentParents.indexOf(view)
        Log.d(TAG, "onClick: index: $index")
        LifeManager.getInstance().talentManager.talentList[index].let {
            // Tapping the selected talent again clears the selection, while tapping another one
            // replaces it, so at most one talent is ever selected.
            mSelectedBean = if (it == mSelectedBean) null else it
        }
        updateTalentView()
    }

    private fun updateTalentView() {
        LifeManager.getInstance().talentManager.talentList.apply {
            forEachIndexed { index, bean ->
                LifeManager.setTalentBackground(mTvTalentParents[index], bean == mSelectedBean, bean.talent.grade)
                mIvTalents[index].visibility = if (bean == mSelectedBean) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData() {
        super.initData()
        // The order of these calls sets the row order in the list, and any stat with no matching
        // summary produces no row.
        format("颜值", "CHR")
        format("智力", "INT")
        format("体质", "STR")
        format("家境", "MNY")
        format("快乐", "SPR")
        format("享年", "AGE")
        format("总评", "SUM")
        SummaryAdapter(requireActivity()).run {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = this
            this.setData(mData)
        }
    }

    override fun initView() {
        super.initView()

        initChooseTalentView()

        requireView().apply {
            R.id.cl_restart.let {
                TouchEffect.with(findViewById<ConstraintLayout>(it)).pressEffect().attachTo(findViewById<ConstraintLayout>(it))
                findViewById<ConstraintLayout>(it).setOnClickListener {
                    // With reward ads on, restart waits for RewardAdEvent instead of running at
                    // once.
                    if (AdSwitch.instance.isAdEnabled()) {
                        NumberParser.findAdActivity(requireActivity())?.showReward(BaseAdActivity.TYPE_NORMAL)
                    } else {
                        restart()
                    }
                }
            }
            R.id.recycler_view.let {
                findViewById<RecyclerView>(it).layoutManager =
                    LinearLayoutManager(requireActivity())
                findViewById<RecyclerView>(it).addItemDecoration(object :
                    RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val layoutPosition =
                            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                        // Each row except the last gets a 6-pixel gap below it: with 7 rows,
                        // positions 0 to 5 get 6 and position 6 gets 0.
                        if (layoutPosition < mData.size - 1) {
                            outRect.set(0, 0, 0, 6)
                        } else {
                            outRect.set(0, 0, 0, 0)
                        }
                    }
                })
            }
        }
        // Preloads the reward ad so it is ready when the restart button is tapped.
        if (AdSwitch.instance.isAdEnabled()) {
            NumberParser.findAdActivity(requireActivity())?.preLoadReward(BaseAdActivity.TYPE_NORMAL)
        }
    }

    /**
     * Delivered on the main thread while the fragment is registered, which needRegisterEvent
     * enables; any RewardAdEvent received then triggers a restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardCloseEvent(event: RewardAdEvent) {
        restart()
    }

    override fun getLayoutId(): Int = com.svkj.ddyyz.R.layout.fragment_summary
    override fun needRegisterEvent(): Boolean = true
}
