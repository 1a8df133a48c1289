/*
 * Reuses the tile layout and binding of JiaJuDetail3Adapter for a shop's third-level categories,
 * and routes taps to a listener supplied by the caller.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;

import java.util.List;

/**
 * Third-level category tiles of a shop: JiaJuDetail3Adapter's tiles, with a tap reported through
 * the listener instead of opening the goods list.
 */
public class ShopCategoryThreeAdapter extends JiaJuDetail3Adapter {
    OnClickListener onClickListener;

    public ShopCategoryThreeAdapter(Context context, List<CategorySecondBean.CategoryThirdBean> data) {
        super(context, data);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // super runs first, so the tile is filled before this listener is set. A view holds one
        // click listener, so this one replaces any the parent set, and with no listener a tap does
        // nothing.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener((v) -> {
            if (onClickListener != null)
                onClickListener.onItemClick(data.get(position));
        });
    }

    public interface OnClickListener {
        void onItemClick(CategorySecondBean.CategoryThirdBean bean);
    }
}
