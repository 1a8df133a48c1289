/*
 * Lists browsed goods with an image, a title, a price and an optional checkbox, and a tap opens
 * GoodDetailActivity for that item. A row shows a day header only when its day differs from the
 * row directly above it. The day is the first 10 characters of the item's date, so any date that
 * is present must be at least that long. The show method makes that comparison, and showCheck
 * switches every checkbox on or off at once.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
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

public class FootGoodAdapter extends BaseRefreshAdapter<GoodBean, FootGoodAdapter.ViewHolder> {
    /**
     * The day of the row directly above the one being bound (null when that row has no date).
     */
    String lastDate;
    /**
     * Toggled by showCheck; read on each bind to show or hide the checkbox.
     */
    boolean isShowCheck = false;

    public FootGoodAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }

    /**
     * Appends to the current list in place, so that list must accept additions.
     */
    public void addData(List<GoodBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<GoodBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_foot_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodBean bean = data.get(position);
        holder.tvTitle.setText(data.get(position).title);
        holder.tvPrice.setText(data.get(position).price + "");
        Glide.with(context).load(data.get(position).getImg()).into(holder.img);
        holder.cb.setChecked(data.get(position).isSelected());
        // The first row shows its header whenever there is one, because there is no row above it
        // to compare with.
        if (position == 0) {
            if (bean.date != null)
                holder.tvDay.setText(data.get(position).date.substring(0, 10));
            holder.tvDay.setVisibility(View.VISIBLE);
        } else {
            // Rows may be bound in any order while scrolling, so the day above is read from its row.
            lastDate = data.get(position - 1).date == null ? null : data.get(position - 1).date.substring(0, 10);
            // The header appears only when this row has a date and show reports a change, meaning
            // the row above has no date or falls on a different day. For example, two rows from
            // the same day show the header on the first row only.
            if (bean.date != null && show(position - 1)) {
                if (data.get(position).date.substring(0, 10).equals(lastDate)) {
                    holder.tvDay.setVisibility(View.GONE);
                } else {
                    holder.tvDay.setText(data.get(position).date.substring(0, 10));
                    holder.tvDay.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvDay.setVisibility(View.GONE);
            }
        }
        // This value is only a by-product: the next bind reads the row above again instead of
        // trusting it.
        if (bean.date != null)
            lastDate = data.get(position).date.substring(0, 10);
        holder.cb.setVisibility(isShowCheck?View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(v -> {
            GoodDetailActivity.startAct(context,data.get(position).getId(),0);
        });
    }

    /**
     * last is the index of the row above. When last is 0 or more, the row at last + 1 must have a
     * non-null date, and callers check this first. The method returns true for a negative index or
     * a row above with no date.
     */
    public boolean show(int last) {
        if (last < 0) return true;
        if (data.get(last).date != null) {
            String lastDate = data.get(last).date.substring(0, 10);
            String now = data.get(last + 1).date.substring(0, 10);
            return !lastDate.equals(now);
        } else {
            return true;
        }
    }
    /**
     * Redraws every row so each checkbox picks up the new visibility.
     */
    public void showCheck(boolean isShow){
        isShowCheck=isShow;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        private ImageView img;
        private TextView tvTitle;
        private TextView tvPrice;
        private CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDay =  itemView.findViewById(R.id.item_foot_good_day);
            img =  itemView.findViewById(R.id.item_shop_good_img);
            tvTitle =  itemView.findViewById(R.id.item_shop_good_title);
            tvPrice =  itemView.findViewById(R.id.item_shop_good_price);
            cb =  itemView.findViewById(R.id.item_shop_good_cb);
        }
    }
}
