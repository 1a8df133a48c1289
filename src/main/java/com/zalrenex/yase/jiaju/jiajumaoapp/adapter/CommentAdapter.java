/*
 * Lists the comments on a product. Each row shows the reviewer's name, date, text, chosen spec,
 * avatar, a star image for the score, and a three-column grid of the comment's pictures. The
 * picture grid is a RecyclerView built afresh on every bind and placed in the row's FrameLayout.
 * setData replaces the list and AddData appends to it; both redraw every row.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.RatingBarUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CommentImgGroup;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;

import java.util.List;

public class CommentAdapter extends BaseRefreshAdapter<GoodCommentBean.GoodCommentDetail, CommentAdapter.ViewHolder> {

    public CommentAdapter(Context context, List<GoodCommentBean.GoodCommentDetail> data) {
        super(context, data);
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setData(List<GoodCommentBean.GoodCommentDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list is currently held, so after setData the caller's list grows too.
     */
    public void AddData(List<GoodCommentBean.GoodCommentDetail> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.ViewHolder holder, int position) {
        holder.tvUserName.setText(data.get(position).name);
        holder.tvTime.setText(data.get(position).date);
        holder.tvContent.setText(data.get(position).content);
        holder.tvGuiGe.setText(data.get(position).sku);

        // The avatar loads through GlideUtil, and the score is handed to RatingBarUtil together
        // with imgScore.
        GlideUtil.show(context, data.get(position).avatar, holder.imgUser);
        addImgs(holder.frameLayout, data.get(position).imgs);

        RatingBarUtil.showStar(holder.imgScore, data.get(position).score);
    }

    /**
     * Gives each bound comment its own grid: three columns, a white divider, and a
     * CommentImgGroup.Adapter over the comment's image list. showClose is called on that adapter
     * before it is attached.
     */
    private void addImgs(FrameLayout content, List<String> imgs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE));
        CommentImgGroup.Adapter adapter = new CommentImgGroup.Adapter(context, imgs);
        adapter.showClose();
        recyclerView.setAdapter(adapter);
        // recycled holders still carry the previous item's image grid
        content.removeAllViews();
        content.addView(recyclerView);
    }


    /**
     * Delegates to the base count, one row per comment.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Field lookups happen once per inflated row, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvGuiGe;
        private ImageView imgUser;
        ImageView imgScore;
        FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.item_comment_img);
            tvUserName = itemView.findViewById(R.id.item_comment_tvName);
            tvTime = itemView.findViewById(R.id.item_comment_tvtime);
            tvContent = itemView.findViewById(R.id.item_comment_tv_comment);
            tvGuiGe = itemView.findViewById(R.id.item_comment_tv_guige);
            frameLayout = itemView.findViewById(R.id.item_comment_content);
            imgScore = itemView.findViewById(R.id.ratingBar);
        }
    }
}
