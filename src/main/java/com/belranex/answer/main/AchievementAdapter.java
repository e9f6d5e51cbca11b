/*
 * Binds a list of achievement records to RecyclerView rows that show a title, a description, a
 * grade-based background and a mask. setData swaps in the caller's list and redraws all rows.
 * onBindViewHolder hands each record to the holder's bind, which decides what to reveal from the
 * record's hide flag and achieved state.
 */
package com.belranex.answer.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;

import app.answer.data.AchievementBean;
import app.answer.data.AchievementUtils;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder> {
    private Context mContext;
    private List<AchievementBean> mData;

    public AchievementAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Null is ignored and the current rows stay. Otherwise the passed list becomes the backing
     * list and every row is rebound.
     */
    public void setData(List<AchievementBean> list) {
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        return new AchievementViewHolder(itemView);
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.layout_achievement_item;
    }


    public static class AchievementViewHolder extends RecyclerView.ViewHolder {
        /**
         * These lookups run in field initializers, after super(itemView) has set itemView.
         */
        public final TextView titleView = itemView.findViewById(com.gallatix.R.id.tv_title);
        public final TextView contentView = itemView.findViewById(com.gallatix.R.id.tv_content);
        public final View maskView = itemView.findViewById(R.id.view_mask);

        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        public void bind(AchievementBean data) {
            // Only a hide value of exactly 1 hides the text, and only until the achievement is
            // reached. With hide 1 and not achieved, both views show "???"; with hide 1 and
            // achieved, the real name and description appear.
            if (data.getHide() == 1 && !data.isAchieved()) {
                titleView.setText("???");
                contentView.setText("???");
            } else {
                titleView.setText(data.getName());
                contentView.setText(data.getDesc());
            }

            AchievementUtils.instance.setGradeBackground(itemView, data.getGrade());

            // The mask marks the locked look. It is visible for any record not yet achieved,
            // hidden or not, and gone once the record is achieved.
            if(data.isAchieved()) {
                maskView.setVisibility(View.GONE);
            } else {
                maskView.setVisibility(View.VISIBLE);
            }
        }
    }
}
