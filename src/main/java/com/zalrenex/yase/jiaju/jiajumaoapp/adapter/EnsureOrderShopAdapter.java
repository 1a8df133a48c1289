/*
 * Shows one row per store on an order confirmation screen: the store name, a coupon label, a
 * freight text, a nested list of that store's goods and an editable remark. Every row reads from
 * and writes into the shared CarGoodList list. A tap on the coupon area reports the row index and
 * its coupon list through OnClickListener.onClickYouHuiQuan. The chosen coupon comes back through
 * setSelectCoupon, which stores it on that row and redraws. Each keystroke in the remark field is
 * copied into the row's item, so the list carries what the user typed.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;

import java.util.List;

public class EnsureOrderShopAdapter extends BaseAdapter<CarGoodList, EnsureOrderShopAdapter.ViewHolder> {

    /**
     * Stays null until setOnClickListener is called; coupon taps do nothing while it is null.
     */
    OnClickListener onClickListener;

    public EnsureOrderShopAdapter(Context context, List<CarGoodList> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference rather than copying entries, so later edits to rows land in the
     * caller's list.
     */
    public void setData(List<CarGoodList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index and bean.title must be non-null. couponMoney takes minMoney, the
     * amount taken off. For example, maxMoney 100 and minMoney 10 give the label "满100减10元". A
     * bean titled exactly "不使用优惠券" keeps that text as its label.
     */
    public void setSelectCoupon(int pos, GoodCouponBean bean) {
        data.get(pos).couponId = bean.id;
        data.get(pos).couponMoney = bean.minMoney;
        if (bean.title.equals("不使用优惠券")) {
            data.get(pos).couponTitle = "不使用优惠券";
        } else
            data.get(pos).couponTitle = "满" + bean.maxMoney + "减" + bean.minMoney + "元";
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvShopName.setText(data.get(position).storeName);

        //优惠卷
        if (TextUtils.isEmpty(data.get(position).couponTitle)) {
            // A stored couponTitle always wins; otherwise the label depends on whether the row has
            // any coupons at all.
            if (data.get(position).couponList == null || data.get(position).couponList.size() == 0) {
                holder.tvYouhui.setText("无可用优惠券");
            } else
                holder.tvYouhui.setText("请选择优惠券");
        } else
            holder.tvYouhui.setText(data.get(position).couponTitle);
        //运费
        if (!TextUtils.isEmpty(data.get(position).freight) && !data.get(position).freight.equals("0")) {
            // Only an empty value or the exact string "0" counts as no freight, so "0.00" would
            // still show as "¥0.00".
            holder.tvYunfei.setText("¥" + data.get(position).freight);
        } else {
            holder.tvYunfei.setText("【买家承担运费，运费到付】");
        }
        //初始化 recyclerview
        EnsureOrderGoodAdapter adapter = new EnsureOrderGoodAdapter(context, data.get(position).goods);
        // A fresh goods adapter and layout manager are attached on every bind, so a recycled row
        // never shows the previous store's goods.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        //优惠券
        holder.rlYouHuiQuan.setOnClickListener(v -> {
            if (onClickListener != null) {
                // position is fixed when the row is bound, and the reported index is later used
                // with setSelectCoupon.
                onClickListener.onClickYouHuiQuan(position, data.get(position).couponList);
            }
        });
        //备注
        // A recycled row drops the watcher of the row it showed before and shows this row's remark.
        holder.etBeizhu.removeTextChangedListener(holder.watcher);
        holder.etBeizhu.setText(data.get(position).remark);
        // The watcher is added only after setText, so loading the stored remark does not write
        // back into the data. It is kept in holder.watcher so the next bind of this view can
        // remove it.
        holder.etBeizhu.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes into the item at the position captured at bind time, which keeps each
                // row's remark with its own store.
                data.get(position).remark = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(AddressBean bean);

        /**
         * pos is the adapter position of the tapped store, and data is that store's coupon list,
         * which may be null or empty.
         */
        void onClickYouHuiQuan(int pos, List<GoodCouponBean> data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvShopName, tvYouhui, tvYunfei;
        private RelativeLayout rlYouHuiQuan;
        private EditText etBeizhu;
        /**
         * Holds the watcher added by the latest bind, so only one watcher is ever attached to
         * etBeizhu.
         */
        private TextWatcher watcher;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvShopName = (TextView) itemView.findViewById(R.id.item_shop_name);
            tvYouhui = (TextView) itemView.findViewById(R.id.item_shop_youhuiquan);
            tvYunfei = (TextView) itemView.findViewById(R.id.item_shop_yunfei);
            etBeizhu = (EditText) itemView.findViewById(R.id.item_shop_beizhu);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            rlYouHuiQuan = (RelativeLayout) itemView.findViewById(R.id.item_layout_youhuiquan);
        }
    }


}
