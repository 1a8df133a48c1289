/*
 * Shows a list of image urls as a grid of three columns, each cell loaded through Glide. setData
 * installs a new adapter that holds its own copy of the list. The adapter can also show a close
 * mark on each cell; tapping it removes that image from the copy and animates the removal.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片: the image urls in a three-column grid.
 */
public class CommentImgGroup extends RecyclerView {

    public CommentImgGroup(Context context) {
        super(context);
        init();
    }

    public CommentImgGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentImgGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Three columns; cells fill each row left to right.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE));
    }

    public void setData(List<String> imgs) {
        // A new adapter is created on each call, so an earlier showClose state is dropped.
        setAdapter(new Adapter(getContext(), imgs));
    }

    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context context;
        private List<String> data;
        private boolean showClose;

        /**
         * Works on a copy, so closing an image does not change the caller's list.
         */
        public Adapter(Context context, List<String> data) {
            this.context = context;
            // The copy constructor reads the list, so a null list throws here.
            this.data = new ArrayList<>(data);
        }

        /**
         * Shows a "×" on every image; tapping it takes that image out of this grid.
         */
        public void showClose() {
            showClose = true;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_widget_img_cell, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GlideUtil.show(context, data.get(position), holder.img);
            // Set on every bind because holders are reused for other positions.
            holder.tvClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
            holder.tvClose.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, since removals
                // shift later items without rebinding them; e.g. after item 0 is removed, the
                // holder bound at 2 now sits at 1.
                int p = holder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed or before the new layout is
                // done; the tap is ignored then.
                if (p != RecyclerView.NO_POSITION) {
                    data.remove(p);
                    notifyItemRemoved(p);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the copy, so the count drops as close marks are tapped.
            return data.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView tvClose;

            ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.widget_img_cell_img);
                tvClose = itemView.findViewById(R.id.widget_img_cell_close);
            }
        }
    }
}
