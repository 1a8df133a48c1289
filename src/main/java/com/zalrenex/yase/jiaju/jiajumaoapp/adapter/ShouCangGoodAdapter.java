/*
 * Lists saved goods by title in item_shoucang_good rows, backed by a list that callers can append
 * to, replace or read back. showCheck stores a selection-mode flag and asks for a full rebind;
 * binding here sets only the title. The holder also looks up the image, price and checkbox views
 * of the same layout.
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

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class ShouCangGoodAdapter extends BaseRefreshAdapter<GoodBean, ShouCangGoodAdapter.ViewHolder> {
    public ShouCangGoodAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }

    /**
     * Appends into the held list and rebinds everything.
     */
    public void addData(List<GoodBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void setData(List<GoodBean> data) {
        // Logs the old and new list just before the held reference is replaced by the caller's
        // list.
        Log.i("data","adapter---"+this.data+data);
        this.data = data;

        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so a caller that changes it alters what the adapter shows at
     * its next refresh.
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
        holder.tvTitle.setText(data.get(position).title);

    }
    boolean isShowCheck=false;
    /**
     * Stores the flag and rebinds all rows.
     */
    public void showCheck(boolean isShowCheck){
        this.isShowCheck=isShowCheck;
        notifyDataSetChanged();
    }




    @Override
    public int getItemCount() {
        // The count comes from BaseRefreshAdapter unchanged.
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
