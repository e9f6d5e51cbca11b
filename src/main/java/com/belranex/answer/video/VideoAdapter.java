/*
 * RecyclerView adapter over a list of QuestionItemBean items. Each row is inflated from
 * layout_video_item, whose root must be a VideoItemView, and binding passes the bean and its
 * position to that view. addData appends items and notifies only the inserted range. setData swaps
 * in the caller's list object and refreshes everything. getData returns the live list.
 */
package com.belranex.answer.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.ddyyz.R;
import com.belranex.answer.model.QuestionItemBean;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<QuestionItemBean> mData;
    private Context mContext;

    public VideoAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void addData(List<QuestionItemBean> itemBeans) {
        if (itemBeans != null) {
            // The old size becomes the insertion start. For example, with 10 existing items and 5
            // new ones, positions 10 to 14 are reported as inserted.
            int count = mData.size();
            mData.addAll(itemBeans);
            notifyItemRangeInserted(count, itemBeans.size());
        }
    }

    public List<QuestionItemBean> getData() {
        return mData;
    }

    public void setData(List<QuestionItemBean> questionItemBeans) {
        // Null input is ignored, so the current list is kept.
        if (questionItemBeans != null) {
            // The caller's list is stored as-is, so later outside changes to it need their own
            // notify call.
            this.mData = questionItemBeans;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(
                getItemLayout(), parent, false
        );
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoItemView videoItemView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Throws ClassCastException if the layout's root view is not a VideoItemView.
            videoItemView = (VideoItemView) itemView;
        }

        public void bind(QuestionItemBean item, int position) {
            videoItemView.setData(item, position);
        }

    }

    @LayoutRes
    private int getItemLayout() {
        return R.layout.layout_video_item;
    }
}
