/*
 * Shows a row of shop tiles that appears endless. While there is data, the item count is
 * Integer.MAX_VALUE and each bind maps the adapter position back onto the list with a modulo. Each
 * tile shows the shop's name and image and is sized to a third of the screen width. Clicks report
 * the wrapped index through the inherited listener.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.List;

public class HomeMiddleShopAdapter extends BaseRefreshAdapter<ShopBean, HomeMiddleShopAdapter.ViewHolder> {
    public HomeMiddleShopAdapter(Context context, List<ShopBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates this same tile layout, so a position typed as a footer by
        // getItemViewType also gets an ordinary tile.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_middle_shop, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // the list repeats endlessly, so wrap the position around the real data
        final int index = position % data.size();
        final ShopBean sb = data.get(index);
        holder.tvPrice.setText(sb.name);
        GlideUtil.show(context,sb.img,holder.img);

        // The listener gets the wrapped index into data, not the raw adapter position, which can be
        // far beyond data.size().
        holder.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(sb, index);
        });
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
        // Image width is a third of the screen minus 20dp. On a 1080px-wide screen at 3x density
        // that is 360 - 60 = 300px; the height is fixed at 95dp.
        imgParams.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context,20);
        imgParams.height = MyUtil.dpToPx(context,95);
        holder.img.setLayoutParams(imgParams);

        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        // The whole tile takes the same width as its image and a fixed 130dp height, which leaves
        // room below the image for the name.
        itemParams.width = ScreenUtil.getWidth(context) / 3 - MyUtil.dpToPx(context,20);
        itemParams.height = MyUtil.dpToPx(context,130);
        holder.itemView.setLayoutParams(itemParams);
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so the modulo in onBindViewHolder never runs with a zero divisor;
        // otherwise the count is effectively unbounded.
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // With the count at Integer.MAX_VALUE, only position Integer.MAX_VALUE - 1 is typed as a
        // footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.main_tuan_img1);
            tvPrice = (TextView) itemView.findViewById(R.id.main_tuan_price1);
        }
    }
}
