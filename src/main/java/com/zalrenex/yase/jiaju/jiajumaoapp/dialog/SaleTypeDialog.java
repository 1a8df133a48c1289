/*
 * Shows a bottom popup, as wide as the screen and one third of its height, that lists
 * SalesTypeBean items in a RecyclerView while the host Activity's window is dimmed to half
 * opacity. The calls must come in order: showDialog builds the popup and the list, then setData
 * installs an adapter. Calling setData first fails because recyclerView is still null. Tapping an
 * item records it as the current choice, passes it to the listener and closes the popup, which
 * restores full opacity.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.SaleTypeDialogAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;

import java.util.List;

public class SaleTypeDialog {
    //优惠券
    PopupWindow popupWindow;//蒙版
    RecyclerView recyclerView;
    SaleTypeDialogAdapter adapter;
    /**
     * The last item tapped; it stays null until a tap and is not reset by a later showDialog call.
     */
    SalesTypeBean cuurentCoupon = null;
    OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(SalesTypeBean coponss);
    }

    /**
     * desc : 显示蒙版
     */
    public void showDialog(View dropDownItem, OnClickListener listener) {
        // Stored before the view exists, so it is already in place when setData wires up item
        // taps.
        setOnClickListener(listener);//判断点没点优惠券item
        View popView = View.inflate(dropDownItem.getContext(), R.layout.fragment_sale_type_dialog, null);
        // The height uses integer division; for example, a screen height of 1920 px gives a 640 px
        // popup.
        popupWindow = new PopupWindow(
                popView,
                ScreenUtil.getWidth(dropDownItem.getContext()),
                ScreenUtil.getHeight(dropDownItem.getContext()) / 3
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(dropDownItem);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
        });
        //设置蒙版
        WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
        initView(popView);

    }

    public void dismissPop() {
        popupWindow.dismiss();
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                view.getContext(), LinearLayoutManager.VERTICAL, 10, Color.WHITE));
    }


    /**
     * 选中的优惠券结果
     */
    public SalesTypeBean getCurrentBean() {
        return cuurentCoupon;
    }

    /**
     * Each call builds a new adapter over coponss with the fixed label "未使用" and replaces the
     * previous adapter.
     */
    public void setData(List<SalesTypeBean> coponss) {
        adapter = new SaleTypeDialogAdapter(recyclerView.getContext(), coponss, "未使用");
        recyclerView.setAdapter(adapter);
        // The choice is saved before the listener runs, so getCurrentBean already returns it
        // inside the callback.
        adapter.setOnClickListener(youHuiQuanBean -> {
            cuurentCoupon = youHuiQuanBean;
            if (onClickListener != null) {
                onClickListener.onClick(youHuiQuanBean);
            }
            popupWindow.dismiss();
        });


    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }
}
