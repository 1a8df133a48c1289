/*
 * Shows recommended goods on a detail screen, with title, price and image, and a tap opens
 * GoodDetailActivity for that item. Each bind sizes the image and the row root from the screen
 * width. On a 1080px screen where 1dp is 3px, the width is (1080 − 90) / 3 = 330px and the root
 * height is (1080 − 30) / 2 = 525px. Two log lines record the root's layout params and height on
 * every bind.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodRecommendBean;

import java.util.List;

public class GoodDetailRecommedAdapter  extends BaseAdapter<GoodRecommendBean, GoodDetailRecommedAdapter.ViewHolder> {

    public GoodDetailRecommedAdapter(Context context, List<GoodRecommendBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_detail_recommd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // price is passed straight to setText, so it shows exactly as the item holds it.
        holder.tvTitle.setText( data.get(position).title);
        holder.tvPrice.setText(  data.get(position).price);
        holder.itemView.setOnClickListener(v->{
           // The trailing 0 is passed unchanged to GoodDetailActivity.startAct along with the item
           // id.
           GoodDetailActivity.startAct(context,data.get(position).id,0);
        });
        GlideUtil.show(context,data.get(position).img,holder.img);
        // Three columns share the screen width left after 30dp is taken off.
        ImageUtil.setView(holder.img, (ScreenUtil.getWidth(context) - MyUtil.dpToPx(context, 30)) / 3);
        ImageUtil.setView(holder.viewRoot, (ScreenUtil.getWidth(context) - MyUtil.dpToPx(context, 30)) / 3, (ScreenUtil.getWidth(context) - MyUtil.dpToPx(context, 10)) / 2);
        Log.i("adapter","adapter-->"+holder.viewRoot.getLayoutParams());
        // getHeight reports the last completed layout, so a view that has not been laid out yet
        // logs 0.
        Log.i("adapter","adapter--He>"+holder.viewRoot.getHeight());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View viewRoot;
        private ImageView img;
        private TextView tvTitle, tvPrice;
        public ViewHolder(View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.root);
            img = (ImageView)itemView.findViewById(R.id.fragment_good_detail_img_tuijian1);
            tvTitle = (TextView)itemView.findViewById(R.id.fragment_good_detail_tv_tuijian_title);
            tvPrice = (TextView)itemView.findViewById(R.id.fragment_good_detail_tv_tuijian_price);
        }
    }
}
