/*
 * Binds group-buy goods into a RecyclerView list, one row per GoodBean: title, current price and
 * struck-through old price, an image loaded through GlideUtil, a countdown started from the item's
 * duration, and a sold/total progress bar. The adapter keeps the list it is given and reads it by
 * position on every bind. setData swaps in a whole new list, addData appends to the one already
 * held, and both then redraw all rows. Tapping the buy button or anywhere on the row opens
 * GoodDetailActivity for that good's id.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.white.progressview.HorizontalProgressView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CountDownTextView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class TuanGouAdapter extends RecyclerView.Adapter<TuanGouAdapter.ViewHolder> {

    private Context context;
    private List<GoodBean> data;

    /**
     * The activity is kept as the Context used for inflating, image loading, screen measuring and
     * starting the detail screen.
     */
    public TuanGouAdapter(Activity activity,List<GoodBean> data){
        this.context = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuangou,parent,false);
        return new ViewHolder(view);
    }

    public void setData(List<GoodBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<GoodBean> list){
        // Appends in place, so the list passed to the constructor or to setData must accept
        // additions.
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).title);
        holder.tvPrice.setText("¥"+data.get(position).price);
        holder.tvPriceOld.setText("¥"+data.get(position).getOldPrice());
        // The old price is drawn struck through; the view's other paint flags are kept.
        holder.tvPriceOld.setPaintFlags(holder.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtil.show(context,data.get(position).getImg(),holder.img);
        // The lambda captures this bind's position; the buy button and the row click at the end
        // start the same detail screen with flag 1.
        holder.btnBuy.setOnClickListener(v -> GoodDetailActivity.startAct(context,data.get(position).getId(),1));


        Log.e("这里是点击每一行item的响应事件",IntUtil.parseInt(data.get(position).duration)+"");
        // Duration goes through IntUtil.parseInt both for the log line and for starting this row's
        // countdown view.
        holder.countDownTextView.startCountDown(IntUtil.parseInt(data.get(position).duration));


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
        // Width and height both take the screen width, so the image is a square as wide as the
        // screen.
        layoutParams.width = ScreenUtil.getWidth(context);
        layoutParams.height = ScreenUtil.getWidth(context);
        holder.img.setLayoutParams(layoutParams);

        // Progress is the sold fraction as a whole percent: 30 sold of 120 total gives 0.25*100 =
        // 25, and the int cast truncates, so 1 of 3 gives 33.
        holder.progressView.setProgress((int)((IntUtil.parseFloat(data.get(position).soldCount)/IntUtil.parseFloat(data.get(position).totalCount))*100));
        holder.progressView.setNormalBarSize(15);
        holder.progressView.setReachBarSize(15);

        holder.itemView.setOnClickListener(v -> {
            GoodDetailActivity.startAct(context,data.get(position).getId(),1);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each child view of item_tuangou once, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle, tvPrice, tvPriceOld;
        private Button btnBuy;
        HorizontalProgressView progressView;
        CountDownTextView countDownTextView;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_tuangou_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_tuangou_title);
            tvPrice = (TextView) itemView.findViewById(R.id.item_tuangou_price);
            tvPriceOld = (TextView) itemView.findViewById(R.id.item_tuangou_price_old);
            btnBuy = (Button) itemView.findViewById(R.id.item_tuangou_btn);
            progressView = itemView.findViewById(R.id.item_tuangou_progress);
            countDownTextView = itemView.findViewById(R.id.item_tuangou_coutdown);
        }
    }
}
