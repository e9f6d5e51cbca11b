/*
 * Shows a growing list of text lines in a RecyclerView, one inflated row per string. Callers
 * either append one string with addData, which animates a single insertion at the end, or replace
 * the whole list with setData, which redraws every row. The view holder only puts the string into
 * its text view.
 */
package com.belranex.answer.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;

import java.util.ArrayList;
import java.util.List;

public class EndAdapter extends RecyclerView.Adapter<EndAdapter.EndViewHolder> {
    private Context mContext;
    private List<String> mData;

    public EndAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Null or empty strings are dropped without any notification. Otherwise the new index is size
     * minus one, so after three earlier lines the insert is reported at position 3.
     */
    public void addData(String content) {
        if (!TextUtils.isEmpty(content)) {
            mData.add(content);
            notifyItemInserted(mData.size() - 1);
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * A null list is ignored and the old rows are kept. Otherwise the given list object itself
     * becomes the backing list, not a copy of it.
     */
    public void setData(List<String> list) {
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EndViewHolder holder, int position) {
        holder.setContent(mData.get(position));
    }

    @NonNull
    @Override
    public EndViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        return new EndViewHolder(itemView);
    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.layout_end_middle_item;
    }


    public static class EndViewHolder extends RecyclerView.ViewHolder {
        /**
         * The initializer can read itemView because field initializers run after super(itemView)
         * in the constructor.
         */
        public TextView contentView = itemView.findViewById(com.gallatix.R.id.tv_content);


        public EndViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        public void setContent(String content) {
            contentView.setText(content);
        }
    }
}
