/*
 * Lets the player split a point pool across four attributes, then hands the result to the end
 * screen. initView collects each row's value label and add/minus buttons into three parallel lists
 * indexed by row position. initData sizes the pool and zeroes the four entries of mData. Every
 * add, minus or random click edits mData and mAvailableCount together, then refreshes all rows
 * through updateValue. Confirm copies mData into LifeManager's talent counts only when no points
 * are left. A point moves between the pool and a row, so the values in mData plus mAvailableCount
 * add up to mMaxCount.
 */
package com.belranex.answer.main;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.svkj.ddyyz.R;
import com.belranex.answer.AnswerApplication;
import com.belranex.answer.R$id;
import com.belranex.answer.middle.base.BaseFragment;

import app.summary.TalentItem;
import app.answer.data.LifeManager;
import app.life.core.util.ext.NumberParser;
import lib.base.touch.TouchEffect;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class SetPropertyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 最大可分配点数
     */
    private int mMaxCount = 20;

    /**
     * 可用值
     */
    private int mAvailableCount = 20;

    /***
     * 四项属性的数值
     */
    private final HashMap<Integer, Integer> mData = new HashMap<>();

    private static final String TAG = "SetPropertyFragment::";

    /**
     * 选择天赋视图
     */
    private void initChooseTalentView() {
        // The three labels are filled only when exactly three talents were chosen; with any other
        // count they keep their layout text.
        ArrayList<TalentItem> data = LifeManager.instance.getInstance().getTalentManager().getTalentList();
        if (data.size() != 3) {
            return;
        }

        TextView tvTalent1 = getView().findViewById(R$id.tv_talent1);
        TalentItem talentItem1 = data.get(0);
        tvTalent1.setText(talentItem1.getTalent().getDisplayName());

        TextView tvTalent2 = getView().findViewById(R$id.tv_talent2);
        TalentItem talentItem2 = data.get(1);
        tvTalent2.setText(talentItem2.getTalent().getDisplayName());

        TextView tvTalent3 = getView().findViewById(R$id.tv_talent3);
        TalentItem talentItem3 = data.get(2);
        tvTalent3.setText(talentItem3.getTalent().getDisplayName());
    }

    /**
     * Blocks an add when the pool is empty, with a toast saying no points remain, and blocks a
     * minus when nothing has been handed out. Returns whether a point moved, though onClick
     * ignores it.
     */
    private final boolean onAvailableValueChange(boolean isAdd, int index) {
        if (isAdd) {
            if (mAvailableCount <= 0) {
                Toast.makeText(AnswerApplication.Companion.getContext(), "没有可分配的点数!", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return onAdd(index);
            }
        } else {
            if (mAvailableCount >= mMaxCount) {
                return false;
            } else {
                return onMinus(index);
            }
        }
    }

    /**
     * 加
     */
    private final boolean onAdd(int index) {
        // Index must be a key in mData (0 to 3), or get returns null and unboxing throws.
        Integer value = mData.get(index);
        int current = value.intValue();
        // Each attribute is capped at 10, so an add on a full row changes nothing.
        if (current < 10) {
            mData.put(index, current + 1);
            mAvailableCount--;

            // Every row is refreshed, not just this one, because the shared pool count decides
            // whether every add and minus button is enabled.
            for (Map.Entry<Integer, Integer> ent : mData.entrySet()) {
                updateValue(ent.getKey().intValue());
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 减
     */
    private final boolean onMinus(int index) {
        Integer value = mData.get(index);
        int current = value.intValue();
        // A row already at 0 cannot give back points, so the pool never grows past mMaxCount.
        if (current <= 0) {
            return false;
        }

        mData.put(index, current - 1);
        mAvailableCount++;

        for (Map.Entry<Integer, Integer> ent : mData.entrySet()) {
            updateValue(ent.getKey().intValue());
        }
        return true;
    }

    /**
     * 随机分配属性点
     */
    private final void onRandomClick() {
        Log.d(TAG, "onRandomClick: ");
        int randomCount = 0;
        // Rows 0 to 2 each draw 0 to 10, and row 3 takes whatever is left, so the four rows always
        // add up to mMaxCount. With mMaxCount 20 and draws 7, 9 and 6, the third draw would bring
        // the sum to 22, so row 2 gets 0 and row 3 gets 20 - 16 = 4.
        for (int i = 0; i <= 3; i++) {
            if (i < 3) { //连续填入3个
                Random random = new Random();
                int value = random.nextInt(10 + 1); //0至10

                int sum = randomCount + value;
                if (sum <= mMaxCount) { //控制总数
                    randomCount += value;

                    mData.put(i, value);
                } else {
                    mData.put(i, 0);
                }
            } else { //第4个数是剩下的数量
                mData.put(i, mMaxCount - randomCount); //剩余点数
                //第四个数大于10则重算
                Integer value = mData.get(i);
                // If the remainder is over the cap, all four rows are redrawn. With draws 2, 3 and
                // 1, row 3 would be 14, so the method calls itself and the values from that call
                // replace these.
                if (value.intValue() > 10) {
                    onRandomClick();
                }
            }
        }
    }

    /**
     * 更新
     */
    private final void updateValue(int index) {
        // Reads the three view lists that initView fills, so it expects initView to have run first
        // for this index.
        TextView textView = mValueView.get(index);
        Integer value = mData.get(index);
        int current = value.intValue();
        textView.setText(String.valueOf(current));

        mTvAvailableValue.setText(String.valueOf(this.mAvailableCount));

        View addView = mAddView.get(index);
        View minusView = mMinusView.get(index);
        // Add needs points in the pool and room under the cap. Minus needs at least one point
        // handed out and a non-zero row. At the start, with the whole pool unspent, every minus
        // button is disabled.
        addView.setEnabled((mAvailableCount > 0) && (current < 10));
        minusView.setEnabled((mAvailableCount < mMaxCount) && (current > 0));
    }

    private final ArrayList<TextView> mValueView = new ArrayList<>();
    private final ArrayList<View> mAddView = new ArrayList<>();
    private final ArrayList<View> mMinusView = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_property;
    }

    @Override
    public void initData() {
        super.initData();

        // The pool grows with the talent count, and mMaxCount is fixed to the same value so that
        // "all points back in the pool" can be detected.
        mAvailableCount = LifeManager.instance.getInstance().getTalentCount() + 20;
        mMaxCount = mAvailableCount;

        mData.put(0, 0);
        mData.put(1, 0);
        mData.put(2, 0);
        mData.put(3, 0);
        // Fills the four labels and button states for the empty allocation.
        for (Map.Entry<Integer, Integer> ent : mData.entrySet()) {
            updateValue(ent.getKey().intValue());
        }
    }

    private TextView mTvAvailableValue;

    @Override
    public void initView() {
        super.initView();

        initChooseTalentView();

        mTvAvailableValue = getMRootView().findViewById(R.id.tv_available_value);

        TextView property1 = getView().findViewById(R$id.layout_property1).findViewById(R.id.tv_property_desc);
        property1.setText("颜值");

        TextView property2 = getView().findViewById(R$id.layout_property2).findViewById(R.id.tv_property_desc);
        property2.setText("智力");

        TextView property3 = getView().findViewById(R$id.layout_property3).findViewById(R.id.tv_property_desc);
        property3.setText("体质");

        TextView property4 = getView().findViewById(R$id.layout_property4).findViewById(R.id.tv_property_desc);
        property4.setText("家境");

        LinearLayout propertyGroup = getView().findViewById(R$id.ll_property_set);

        // Walks the children of the row container in order. A child's position becomes its list
        // index and its button tag, so the order of children has to match the keys 0 to 3 in
        // mData. With no children the loop body never runs.
        int count = propertyGroup.getChildCount();
        int lastIndex = count - 1;
        int index = 0;
        if (0 <= lastIndex) {
            while (true) {
                View view = propertyGroup.getChildAt(index);

                View value = view.findViewById(R.id.tv_property_value);
                mValueView.add((TextView) value);

                View addView = view.findViewById(R.id.iv_property_add);
                TouchEffect.with(addView).pressEffect().attachTo(addView);
                addView.setOnClickListener(this);
                // The index is stored as a String, and onClick turns it back into a number with
                // NumberParser.toInt.
                addView.setTag(String.valueOf(index));
                mAddView.add(addView);

                View minusView = view.findViewById(R.id.iv_property_minus);
                TouchEffect.with(minusView).pressEffect().attachTo(minusView);
                minusView.setOnClickListener(this);
                minusView.setTag(String.valueOf(index));
                mMinusView.add(minusView);

                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }

        TextView tvConfirm = getView().findViewById(R$id.tv_confirm);
        TouchEffect.with(tvConfirm).pressEffect().attachTo(tvConfirm);

        TextView tvConfirm1 = getView().findViewById(R$id.tv_confirm);
        tvConfirm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Confirm proceeds only after every point is placed; otherwise a toast shows how
                // many points remain.
                if (mAvailableCount != 0) {
                    Toast.makeText(AnswerApplication.Companion.getContext(), "您还有" + mAvailableCount + "点属性没有分配！", Toast.LENGTH_SHORT).show();
                } else {
                    LifeManager.instance lifeManager = LifeManager.instance;
                    // Clearing first means the shared map ends up holding only the four entries
                    // from this screen.
                    lifeManager.getInstance().getTalentCounts().clear();
                    lifeManager.getInstance().getTalentCounts().putAll(mData);

                    NumberParser.startFragment(requireActivity(), new EndFragment(), null, 2, null);
                    finish();
                }
            }
        });

        TextView tvRandom = getView().findViewById(R$id.tv_random);
        TouchEffect.with(tvRandom).pressEffect().attachTo(tvRandom);
        TextView tvRandom2 = getView().findViewById(R$id.tv_random);
        tvRandom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onRandomClick();
                Log.d(TAG, "initView: " + mData);

                // The random split always uses the whole pool, so the pool is set to 0 before the
                // rows are refreshed.
                mAvailableCount = 0;
                for (Map.Entry<Integer, Integer> ent : mData.entrySet()) {
                    updateValue(ent.getKey().intValue());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        Object tag = view.getTag();
        // Add and minus buttons are told apart by view id, and the tag gives the row. Clicks on
        // any other view are ignored.
        if (view.getId() == R.id.iv_property_add) {
            Log.d(TAG, "onClick: add " + tag);
            onAvailableValueChange(true, NumberParser.toInt(tag));
        } else if (view.getId() == R.id.iv_property_minus) {
            Log.d(TAG, "onClick: minus " + tag);
            onAvailableValueChange(false, NumberParser.toInt(tag));
        }
    }

    /**
     * Holder with only constructors. The marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
