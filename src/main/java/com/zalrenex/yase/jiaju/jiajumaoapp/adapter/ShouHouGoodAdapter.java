/*
 * Binds the goods of one after-sales order, shown inside ShouHouAdapter rows. It fills the title
 * from the nested goodBean, plus the quantity and the spec text. The rows come from the list the
 * parent adapter passes in, and the holder also looks up an image view from the same layout.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.ShouHouGoodBean;

import java.util.List;

public class ShouHouGoodAdapter extends BaseAdapter<ShouHouGoodBean, ShouHouGoodAdapter.ViewHolder> {
    public ShouHouGoodAdapter(Context context, List<ShouHouGoodBean> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouhou_good, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every entry needs goodBean set, since the title is read through it.
        holder.tvTitle.setText(data.get(position).goodBean.title);
        holder.tvCount.setText(data.get(position).num);
        holder.tvGuiGe.setText(data.get(position).guige);

    }

    @Override
    public int getItemCount() {
        // The count comes from BaseAdapter unchanged.
        return super.getItemCount();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle;
        private TextView tvCount;
        private TextView tvGuiGe;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_shouhou_good_img);
            tvTitle = itemView.findViewById(R.id.item_shouhou_good_tv_title);
            tvCount = itemView.findViewById(R.id.item_shouhou_good_tv1);
            tvGuiGe = itemView.findViewById(R.id.item_shouhou_good_tv_guige);
        }
    }
}
