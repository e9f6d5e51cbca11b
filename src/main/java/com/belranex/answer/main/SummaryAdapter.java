package com.belranex.answer.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;

import app.summary.SummaryBean;
import lib.base.ui.util.res.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows a list of summary lines, one text row each, with a background
 * color chosen by the item's grade.
 */
public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.ViewHolder> {
    private Context mContext;
    private List<SummaryBean> mData;

    public SummaryAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        List<SummaryBean> list = mData;
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This initializer runs after super(itemView) has set itemView, so the lookup sees the
         * inflated row.
         */
        public TextView contentView = itemView.findViewById(com.gallatix.R.id.tv_content);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(SummaryBean summary) {
            contentView.setText(summary.getDesc());
            // Grades 0 to 3 each map to their own color resource. Any other grade leaves the
            // background as it was.
            if (summary.getGrade() == 0) {
                itemView.setBackgroundColor(ResUtils.Companion.getColor(R.color.summary_grade0_color));
            } else if (summary.getGrade() == 1) {
                itemView.setBackgroundColor(ResUtils.Companion.getColor(R.color.summary_grade1_color));
            } else if (summary.getGrade() == 2) {
                itemView.setBackgroundColor(ResUtils.Companion.getColor(R.color.summary_grade2_color));
            } else if (summary.getGrade() == 3) {
                itemView.setBackgroundColor(ResUtils.Companion.getColor(R.color.summary_grade3_color));
            }
        }
    }

    public void setData(List<SummaryBean> data) {
        // A null list is ignored and the current rows stay. Otherwise the given list itself is
        // stored, not a copy, and the whole list is redrawn.
        if (data == null) {
            return;
        }
        this.mData = data;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflating with the parent and attachToRoot false keeps the row's layout params without
        // adding it to the parent yet.
        View view = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        return new ViewHolder(view);
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.layout_summary_item;
    }
}
