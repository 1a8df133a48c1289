/*
 * Shows one shop's goods as a row of square image tiles inside the horizontal list that
 * ShopListAdapter builds for each shop. Each tile's side is a third of the screen width less 20dp.
 * The rows come from the list given to the constructor and held by BaseRefreshAdapter. Each bind
 * loads the goods image, sizes both the image and the tile, and sets a click listener. A tap goes
 * to the registered onItemClickListener if there is one; otherwise it opens GoodDetailActivity for
 * the goods' gid.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;

import java.util.List;

public class ShopGoodAdapter extends BaseRefreshAdapter<ShopSearchBean.ShopSearchDetailBean, ShopGoodAdapter.ViewHolder> {
    public ShopGoodAdapter(Context context, List<ShopSearchBean.ShopSearchDetailBean> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated whatever viewType says, so the footer position reported by
        // getItemViewType gets the same tile view as every other row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_shop_good, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // GlideUtil loads the goods' gimg into the row image.
        GlideUtil.show(context, data.get(position).gimg, holder.img);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data.get(position), position);
            }
        });
        // The cast needs the image's parent in item_search_shop_good to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
        // The tile side is a third of the screen width minus 20dp converted to pixels. For
        // example, a 1080px-wide screen at density 3 gives 360 - 60 = 300px, and the next line
        // copies the width into the height to make a square.
        layoutParams.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context, 20);
        layoutParams.height = layoutParams.width;
        holder.img.setLayoutParams(layoutParams);
        Log.i("good", "width:::" + layoutParams.width + "height:" + layoutParams.height);
        // The whole item view gets the same square size as its image, so the tile and the image
        // match inside the horizontal list.
        ViewGroup.LayoutParams layoutParams1 = holder.itemView.getLayoutParams();
        layoutParams1.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context, 20);
        layoutParams1.height = layoutParams1.width;
        holder.itemView.setLayoutParams(layoutParams1);
        // This listener replaces the one above: a registered callback gets the tap, else the goods opens.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data.get(position), position);
            } else
                GoodDetailActivity.startAct(context, data.get(position).gid, 0);
        });



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is reported as a footer. With one item, position 0 is that footer, and
        // an empty list asks for no view types at all.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.main_tuan_img1);
        }
    }
}
