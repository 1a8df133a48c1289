/*
 * Binds goods into rows laid out in two columns, each with title, price, an optional
 * struck-through old price and a square image. Position parity sets the side margin: even
 * positions get a 15dp left margin and odd positions a 15dp right margin. setData swaps the whole
 * list and redraws. Clicks go to the OnJiaJuItemClickListener set by setOnClick, with the position
 * and the bean.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.callBackListener.OnJiaJuItemClickListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class MainListAdapter extends BaseRefreshAdapter<GoodBean, MainListAdapter.ViewHolder> {
    public MainListAdapter(Context context, List<GoodBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list show
     * after the next notify.
     */
    public void setData(List<GoodBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).title);
        // The price gets a yuan-sign prefix, so a price of 99 shows as "¥99".
        holder.tvPrice.setText("¥" + data.get(position).price);
        // The old price text is set when the bean has one and cleared when it has none, so a
        // recycled row drops the previous good's.
        if (!TextUtils.isEmpty(data.get(position).getOldPrice())) {
            holder.tvPriceOld.setText("¥" + data.get(position).getOldPrice());
            holder.tvPriceOld.setPaintFlags(holder.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else
            holder.tvPriceOld.setText("");

        Glide.with(context).load(data.get(position).getImg()).into(holder.img);
        holder.tvPriceOld.setPaintFlags(holder.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        Log.i("sun", "img==0>" + data.get(position).getImg());
        // The image is made square at half the screen width minus 20dp. On a 1080px screen at 3x
        // density that is 540 - 60 = 480px per side.
        holder.img.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getWidth(context) / 2 - MyUtil.dpToPx(context, 20), ScreenUtil.getWidth(context) / 2 - MyUtil.dpToPx(context, 20)));
        // Parity picks the column: position 4 sits on the left and gets a left margin, position 5
        // on the right and gets a right margin. Both branches reset all four margins, so a
        // recycled row loses the other column's margin.
        if (position % 2 == 0) {//左边
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.viewRoot.getLayoutParams();
            params.setMargins(MyUtil.dpToPx(context, 15), 0, 0, 0);//4个参数按顺序分别是左上右下
            holder.viewRoot.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.viewRoot.getLayoutParams();
            params.setMargins(0, 0, MyUtil.dpToPx(context, 15), 0);//4个参数按顺序分别是左上右下
            holder.viewRoot.setLayoutParams(params);
        }

        holder.itemView.setOnClickListener((v) -> {
            // The listener field is read at tap time, so one set after binding still receives
            // clicks, together with the position captured at bind time.
            if (onItemClickListener != null)
                onItemClickListener.onClick(position, data.get(position));
        });
    }

    /**
     * Click callback for rows; it stays null until setOnClick, and taps are ignored while it is
     * null.
     */
    OnJiaJuItemClickListener onItemClickListener;

    public void setOnClick(OnJiaJuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tvTitle;
        View viewRoot;
        private TextView tvPrice;
        private TextView tvPriceOld;

        public ViewHolder(View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.root);
            img = (ImageView) itemView.findViewById(R.id.item_goods_img);
            tvTitle = (TextView) itemView.findViewById(R.id.item_goods_tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.item_goods_tv_price);
            tvPriceOld = (TextView) itemView.findViewById(R.id.item_goods_tv_price_old);
        }
    }
}
