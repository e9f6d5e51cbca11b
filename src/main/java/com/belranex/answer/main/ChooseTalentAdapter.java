/*
 * Lets the user pick talents from a RecyclerView list and reports how many are picked. Each row
 * shows a talent's description, a check icon and a background chosen from its selection state and
 * grade. Tapping a row flips the item's selected flag, adds the item to or removes it from the
 * adapter's selection list, redraws that row, and pushes the new selection size to the shared
 * AnswerViewModel. Callers read the chosen items through getSelectData.
 */
package com.belranex.answer.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;
import com.belranex.answer.home.AnswerViewModel;

import app.answer.data.LifeManager;
import app.summary.TalentItem;
import lib.base.touch.TouchEffect;

import java.util.ArrayList;
import java.util.List;

public class ChooseTalentAdapter extends RecyclerView.Adapter<ChooseTalentAdapter.TalentViewHolder> {
    private Context mContext;
    private List<TalentItem> mData;
    /**
     * Items are kept in tap order. getSelectData returns this same list, so callers see later taps
     * too.
     */
    private ArrayList<TalentItem> mSelectData = new ArrayList<>();
    private final AnswerViewModel mViewModel;

    public ChooseTalentAdapter(Context context, AnswerViewModel viewModel) {
        mContext = context;
        mData = new ArrayList<>();
        mViewModel = viewModel;
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public ArrayList<TalentItem> getSelectData() {
        return mSelectData;
    }


    /**
     * A null list is ignored. The selection list is not touched when new data arrives.
     */
    public void setData(List<TalentItem> list) {
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TalentViewHolder holder, int position) {
        holder.bind(mData.get(position), position);
    }

    @NonNull
    @Override
    public TalentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        return new TalentViewHolder(itemView);
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.layout_choose_talent_item;
    }


    /**
     * The class is non-static so its click handler can reach mSelectData, mViewModel and
     * notifyItemChanged on the enclosing adapter.
     */
    public class TalentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView = itemView.findViewById(R.id.tv_choose_talent_content);
        public ImageView selectedIcon = itemView.findViewById(R.id.iv_talent_selected);


        public TalentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(TalentItem data, int position) {
            contentView.setText(data.getTalent().getDesc());
            if (data.isSelected()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }

            LifeManager.instance.setTalentBackground(itemView, data.isSelected(), data.getTalent().getGrade());
            TouchEffect.with(itemView).pressEffect().attachTo(itemView);

            // The listener is set again on every bind, so it always carries the item and position
            // of the latest binding.
            itemView.setOnClickListener((it) -> onItemClicked(data, position, it));
        }

        private void onItemClicked(TalentItem data, int position, View it) {
            // The list is updated from the flag before the flag is flipped: a selected item is
            // removed and then marked unselected, and an unselected item is added and then marked
            // selected.
            if (data.isSelected()) {
                mSelectData.remove(data);
            } else {
                mSelectData.add(data);
            }
            data.setSelected(!data.isSelected());
            notifyItemChanged(position);
            // After two rows are picked the published count is 2; tapping one of them again
            // publishes 1.
            mViewModel.getMSelectCount().setValue(mSelectData.size());

        }

    }
}
