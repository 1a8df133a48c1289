/*
 * Shows a product spec picker popup covering the bottom two thirds of the screen, where the user
 * picks a sku, sets a quantity and sees the total price. showDialog must come first, because its
 * initView finds the views that setData and the listeners use. setData then fills the grid from a
 * GoodBean and picks a starting sku, stock and price. Outcomes go through one OnClickListener as
 * onClick(type, count, sku): 0 from the sku_add_car view, 1 from buy now, and 2 on every
 * dismissal.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.GuiGeAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.NumSelectView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodSkuBean;

import java.util.List;

//规格选择
public class SkuDialog {
    RecyclerView recyclerView;
    GuiGeAdapter adapter;
    NumSelectView numSelectView;
    TextView tvLeft, tvPrice, tvSku;

    /**
     * Null until setData finds at least one sku or the user picks one; a product without skus
     * keeps it null.
     */
    public GoodSkuBean getCurrentBean() {
        return currentBean;
    }

    GoodSkuBean currentBean = null;
    View viewGuiGe;
    String deposit;
    GoodBean b;

    /**
     * Reads the quantity widget, so it needs showDialog first; the value is 0 when the starting or
     * picked stock is 0.
     */
    public int getCount() {
        return numSelectView.getValue();
    }

    ImageView img;
    /**
     * Upper bound for the quantity check. It comes from the current sku's stock, or from
     * b.hasGoodNum() when the product has no skus. A stock of 0 makes any count above 0 fail the
     * check.
     */
    int stock;
    /**
     * Must follow showDialog; every view used here is null until initView has run there.
     */
    public void setData(GoodBean b) {
        this.b = b;
        List<GoodSkuBean> skuBeans = b.sku;

        adapter = new GuiGeAdapter(recyclerView.getContext(), skuBeans);
        recyclerView.setAdapter(adapter);
        // Picking a sku resets the quantity to 1, or to 0 when that sku has no stock, then prices
        // that quantity from the sku price. For example, price "12.5" shows "12.5", and with stock
        // 0 the total reads "0.0".
        adapter.setOnClickListener((sku)-> {
            currentBean = sku;
            deposit = currentBean.deposit;
            stock = IntUtil.parseInt(currentBean.stock);
            tvSku.setText(sku.title);
            if (IntUtil.parseInt(sku.stock) == 0) {
                numSelectView.setValue(0);
            } else {
                numSelectView.setValue(1);
            }
            tvPrice.setText(String.valueOf(IntUtil.parseFloat(sku.price) * numSelectView.getValue()));
        });
        // With skus, the first one is preselected and the spec section shown; a first sku priced
        // "99" shows "99.0". Without skus the section is hidden, the price text is the deposit
        // string as given, and stock comes from the product.
        if (skuBeans.size() > 0) {
            currentBean = skuBeans.get(0);
            deposit = currentBean.deposit;
            stock = IntUtil.parseInt(currentBean.stock);
            tvPrice.setText(String.valueOf(IntUtil.parseFloat(skuBeans.get(0).price) * 1 ));
            tvSku.setText(currentBean.title);
            if (IntUtil.parseInt(currentBean.stock) == 0) {
                numSelectView.setValue(0);
            } else {
                numSelectView.setValue(1);
            }

            viewGuiGe.setVisibility(View.VISIBLE);
        } else {
            deposit = b.deposit;
            stock = b.hasGoodNum();
            tvPrice.setText(b.deposit);
            if (b.hasGoodNum() == 0) {
                numSelectView.setValue(0);
            } else {
                numSelectView.setValue(1);
            }
            viewGuiGe.setVisibility(View.GONE);
        }

        if (b.imgs.length > 0) {
            GlideUtil.show(recyclerView.getContext(), b.imgs[0], img);
        }
        // Type "2" hides the add-to-cart view and "1" shows it; any other type leaves that view as
        // the layout set it.
        if (b.type.equals("2")) {

            tvLeft.setVisibility(View.GONE);
        } else if (b.type.equals("1")) {
            tvLeft.setVisibility(View.VISIBLE);
        }

    }


    SkuDialog.OnClickListener onClickListener;
    PopupWindow popupWindow;

    public void showDialog(View dropDownView, OnClickListener listener) {
        this.setOnClickListener(listener);
        View view = View.inflate(dropDownView.getContext(), R.layout.fragment_gui_ge, null);
        // On a 1920-pixel-high screen the popup is 1280 pixels high.
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(dropDownView.getContext()),
                ScreenUtil.getHeight(dropDownView.getContext()) * 2 / 3);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(dropDownView);
        // Runs on every dismissal. It reports type 2 with the quantity and sku at that moment,
        // then undoes the half-opacity dim set below.
        popupWindow.setOnDismissListener(() -> {
            if (onClickListener != null) {
                onClickListener.onClick(2, numSelectView.getValue(), currentBean);
            }
            WindowManager.LayoutParams lp = ((Activity) dropDownView.getContext()).getWindow()
                    .getAttributes();
            lp.alpha = 1.0f;
            ((Activity) dropDownView.getContext()).getWindow().setAttributes(lp);
        });
        WindowManager.LayoutParams lp = ((Activity) dropDownView.getContext()).getWindow()
                .getAttributes();
        lp.alpha = 0.50f;
        ((Activity) dropDownView.getContext()).getWindow().setAttributes(lp);

        this.initView(view);

    }

    //消失
    public void dismissPop() {
        // Requires showDialog first; it also fires the type 2 callback through the dismiss
        // listener.
        popupWindow.dismiss();
    }

    private void initView(View view) {
        tvLeft = view.findViewById(R.id.sku_add_car);
        viewGuiGe = view.findViewById(R.id.fragment_guige_layout2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                view.getContext(), GridLayoutManager.VERTICAL, 10, 10 ,
                Color.WHITE));
        tvPrice = view.findViewById(R.id.sku_price);
        tvSku = view.findViewById(R.id.sku_selected);
        img = view.findViewById(R.id.fragment_guige_img);
        numSelectView = view.findViewById(R.id.sku_numselect);
        // A count above stock shows a toast and steps back by one. Otherwise the price becomes
        // the chosen sku's price times count, as when the sku was picked, or without skus deposit
        // times count, so deposit "30" and count 2 shows 60.0.
        numSelectView.setValueChangeListener((val)-> {
            if (val > stock) {
                ToastUtil.showToast(view.getContext(),"库存不足");
                numSelectView.setValue(val -1);
            } else {
                tvPrice.setText(String.valueOf(IntUtil.parseFloat(currentBean != null ? currentBean.price : deposit) * val));
            }

        });
        // Neither button closes the popup; that is left to the caller, and a later dismissal still
        // reports type 2.
        view.findViewById(R.id.sku_add_car).setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(0, numSelectView.getValue(), currentBean);
            }
        });
        view.findViewById(R.id.sku_buy_now).setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(1,numSelectView.getValue(), currentBean);
            }
        });


    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int type,int count, GoodSkuBean skuBean);
    }
}
