/*
 * Shows saved goods with title, price and image. In selection mode each row also shows a checkbox,
 * whose state is written into its GoodBean. showCheck toggles that mode and rebinds, and getData
 * returns the live list so callers can read which beans are selected. Tapping a row opens
 * GoodDetailActivity with the goods id and 0. addData appends to the held list and setData
 * replaces it, and both are followed by a full rebind.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class ShouCangGoodListAdapter extends BaseRefreshAdapter<GoodBean, ShouCangGoodListAdapter.ViewHolder> {
    public ShouCangGoodListAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }


    /**
     * Appends into the held list, which after setData is the caller's own list, and rebinds every
     * row.
     */
    public void addData(List<GoodBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<GoodBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the selection flags set by the checkboxes can be read from it
     * directly.
     */
    public List<GoodBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucang_good, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("adatper--","holder--->"+position+"size>"+data.size());
        holder.tvTitle.setText(data.get(position).title);
        // Appending "" turns price into a String, so setText gets text whatever type price has.
        holder.tvPrice.setText(data.get(position).price+"");
        Log.i("adatper--","holder-11-->"+position+"size>"+data.size());
        // Glide loads getImg() into the row image, replacing any load still pending on a recycled
        // holder's view.
        Glide.with(context).load(data.get(position).getImg()).into(holder.img);
        // The new listener goes on before setChecked, so the setChecked call below fires it with
        // this row's own selected value. It writes that same value back to the same bean, and the
        // bean of the row that last used this recycled holder is not touched.
        holder.cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            data.get(position).setSelect(isChecked);
        });

        boolean selected = data.get(position).isSelected();
        if (position==0) {
                holder.cb.setChecked(selected);
        }else {

            holder.cb.setChecked(selected);
        }
        // Hidden boxes keep their checked state; only their visibility follows the mode flag.
        holder.cb.setVisibility(isShowCheck?View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(v -> {
            GoodDetailActivity.startAct(context,data.get(position).getId(),0);
        });
    }

    boolean isShowCheck = false;

    /**
     * Rebinding every row is what makes the checkboxes appear or disappear.
     */
    public void showCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        notifyDataSetChanged();
    }




    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle;
        private TextView tvPrice;
        private CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_shoucang_good_img);
            tvTitle = itemView.findViewById(R.id.item_shoucang_good_title);
            tvPrice = itemView.findViewById(R.id.item_shoucang_good_price);
            cb = itemView.findViewById(R.id.item_shoucang_good_cb);
        }
    }
}
