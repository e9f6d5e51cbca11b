/*
 * Talent draft screen. It deals ten random talents into a selectable list and lets the player
 * continue only with exactly three chosen. Two view models scoped to this fragment are created
 * lazily on first use. AnswerViewModel's select count drives the button label and is passed to the
 * adapter. LifeViewModel's retry count seeds the talent draw. On a valid choice, the three talents
 * go into LifeManager's TalentManager and SetPropertyFragment replaces this screen.
 */
package com.belranex.answer.main;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;
import com.belranex.answer.AnswerApplication;
import com.belranex.answer.R$id;
import com.belranex.answer.home.AnswerViewModel;
import com.belranex.answer.home.LifeViewModel;
import com.belranex.answer.middle.base.BaseFragment;

import app.summary.TalentItem;
import app.answer.data.AchievementItem;
import app.answer.data.LifeManager;
import app.answer.data.TalentManager;
import app.life.core.util.ext.NumberParser;
import lib.base.touch.TouchEffect;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TalentDrawFragment extends BaseFragment {
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    private final Lazy mViewModel$delegate;
    private final Lazy mLifeViewModel$delegate;
    private static final String TAG = "TalentDrawFragment::";

    public TalentDrawFragment() {
        // Lazy initializer for the answer view model. Because the provider is keyed on this
        // fragment, repeated calls get the same instance.
        class AnswerViewModelInitializer extends Lambda<AnswerViewModel> implements Function0<AnswerViewModel> {
            AnswerViewModelInitializer() {
                super(0);
            }

            @Override
            public AnswerViewModel invoke() {
                return new ViewModelProvider(TalentDrawFragment.this).get(AnswerViewModel.class);
            }
        }
        // Nothing is created here; the view model is built the first time getMViewModel runs.
        this.mViewModel$delegate = LazyKt.lazy(new AnswerViewModelInitializer());

        // Lazy initializer for the life view model, also scoped to this fragment.
        class LifeViewModelInitializer extends Lambda<LifeViewModel> implements Function0<LifeViewModel> {
            LifeViewModelInitializer() {
                super(0);
            }

            @Override
            public LifeViewModel invoke() {
                return new ViewModelProvider(TalentDrawFragment.this).get(LifeViewModel.class);
            }
        }
        this.mLifeViewModel$delegate = LazyKt.lazy(new LifeViewModelInitializer());
    }

    private AnswerViewModel getMViewModel() {
        return (AnswerViewModel) mViewModel$delegate.getValue();
    }

    private LifeViewModel getMLifeViewModel() {
        return (LifeViewModel) mLifeViewModel$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talent_draw;
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the activity as the lifecycle owner, so updates keep arriving for as long as the
        // activity lives. A null count or any count other than 3 shows the prompt to pick three
        // talents, and exactly 3 switches the label to start the life.
        getMViewModel().getMSelectCount().observe(requireActivity(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer selectCount) {
                if (selectCount == null || selectCount != 3) {
                    TextView tvChooseTalent = getView().findViewById(R$id.tv_choose_talent);
                    tvChooseTalent.setText("请选择3个天赋");
                } else {
                    TextView tvChooseTalent = getView().findViewById(R$id.tv_choose_talent);
                    tvChooseTalent.setText("开启人生");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ArrayList<TalentItem> talentItems = new ArrayList<>();
        ChooseTalentAdapter adapter = new ChooseTalentAdapter(requireActivity(), getMViewModel());
        // The retry count is passed to makeRandomTalentList together with 0. Exactly the first ten
        // results are wrapped, so the list must hold at least ten items.
        int count = getMLifeViewModel().getRetryCount();
        List<AchievementItem> randomTalents = LifeManager.instance.getInstance().getTalentManager().makeRandomTalentList(count, 0);
        for (int i = 0; i <= 9; i++) {
            talentItems.add(new TalentItem(randomTalents.get(i)));
        }
        adapter.setData(talentItems);
        RecyclerView recyclerView = getView().findViewById(R$id.recycler_view);
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView1 = getView().findViewById(R$id.recycler_view);
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireActivity()));
        RecyclerView recyclerView2 = getView().findViewById(R$id.recycler_view);
        // Adds 30 pixels below each item and no other spacing.
        recyclerView2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 30);
            }
        });

        TextView tvChooseTalent = getView().findViewById(R$id.tv_choose_talent);
        TouchEffect.with(tvChooseTalent).pressEffect().attachTo(tvChooseTalent);

        TextView tvChooseTalent2 = getView().findViewById(R$id.tv_choose_talent);
        tvChooseTalent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Fewer than three and more than three each get their own toast. Only exactly
                // three are stored in TalentManager, which SetPropertyFragment later reads back to
                // show the chosen names.
                if (adapter.getSelectData().size() < 3) {
                    Toast.makeText(AnswerApplication.Companion.getContext(), "天赋数量少于3个！", Toast.LENGTH_SHORT).show();
                } else {
                    if (adapter.getSelectData().size() > 3) {
                        Toast.makeText(AnswerApplication.Companion.getContext(), "天赋数量大于3个！", Toast.LENGTH_SHORT).show();
                    } else {
                        TalentManager talentManager = LifeManager.instance.getInstance().getTalentManager();
                        ArrayList selectedTalents = adapter.getSelectData();
                        talentManager.setTalentList(selectedTalents);

                        NumberParser.startFragment(requireActivity(), new SetPropertyFragment(), null, 2, null);
                        // This fragment closes after the next one is pushed, so going back does
                        // not return to the draft.
                        finish();
                    }
                }
            }
        });
    }
}
