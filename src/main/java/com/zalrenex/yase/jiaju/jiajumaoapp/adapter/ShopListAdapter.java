/*
 * Lists shops from a search; each row shows the shop name and image, an enter button and a
 * horizontal strip of that shop's goods. Each bind makes a new ShopGoodAdapter over the shop's
 * goodsList and a new horizontal LinearLayoutManager for the row's nested RecyclerView. The
 * divider between goods is added only once per holder, in the ViewHolder constructor. AddData
 * appends to the held list and setData swaps it out, and both refresh the whole list. The enter
 * button opens ShopDetailActivity with the shop's sid.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;

import java.util.List;

public class ShopListAdapter extends BaseRefreshAdapter<ShopSearchBean, ShopListAdapter.ViewHolder> {
    public ShopListAdapter(Context context, List<ShopSearchBean> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_search, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Appends into whatever list the adapter holds, which after setData is the caller's own list,
     * and then rebinds every row.
     */
    public void AddData(List<ShopSearchBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Keeps the given list reference itself, so changes the caller makes to that list later show
     * up at the next refresh.
     */
    public void setData(List<ShopSearchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvShopName.setText(data.get(position).sname);
        GlideUtil.show(context, data.get(position).simg, holder.img);
        //设置商家商品列表
        ShopGoodAdapter adapter = new ShopGoodAdapter(context, data.get(position).goodsList);
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the goods tiles out left to right in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(adapter);

        holder.btnEnter.setOnClickListener(v -> {
            // The sid is read at tap time through the position captured when the row was bound.
            ShopDetailActivity.startAct(context, data.get(position).sid);
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is reported as a footer, exactly as in ShopGoodAdapter; with one shop,
        // position 0 is that footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private ImageView img;
        private TextView tvShopName;
        private TextView tvCount;
        private Button btnEnter;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_shoucang_shop_img);
            tvShopName = itemView.findViewById(R.id.item_shoucang_shop_title);
            tvCount = itemView.findViewById(R.id.item_shoucang_shop_price);
            btnEnter = itemView.findViewById(R.id.item_shoucang_shop_btn);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            // The divider is added here and not in onBindViewHolder because addItemDecoration adds
            // to the decorations already present. Adding it on each bind would stack one more
            // divider every time a holder is reused. The context comes from the enclosing adapter,
            // which this inner class reaches through its outer instance.
            RecycleViewDivider itemDecoration = new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
