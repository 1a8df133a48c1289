/*
 * Shows a coupon list popup over the bottom half of the screen and reports the coupon the user
 * taps. showDialog must run first: it stores the listener, builds the window, dims the Activity
 * and finds the list and empty-text views that setData then fills. A tap stores the coupon for
 * getCurrentBean, reports it as onClick(0, 0, coupon) and closes the popup. notifyData redraws the
 * list after its contents change.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.YouHuiQuanAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;

import java.util.List;

//优惠券选择
public class YouHuiQuanDialog {
    RecyclerView recyclerView;
    YouHuiQuanAdapter adapter;
   TextView tvNodate;

    /**
     * Null until a coupon is tapped; it keeps the last tapped coupon even after the popup closes.
     */
    public GoodCouponBean getCurrentBean() {
        return cuurentCoupon;
    }

    GoodCouponBean cuurentCoupon = null;



    public void addNoUse() {
    }

    /**
     * Each call builds a new adapter over the given list; an empty list shows the no-data text
     * above an empty list.
     */
    public void setData(List<GoodCouponBean> youHuiQuanBeans, String txt) {

        adapter = new YouHuiQuanAdapter(recyclerView.getContext(), youHuiQuanBeans, "未使用", txt);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener((coupon)-> {
            cuurentCoupon = coupon;
            if (onClickListener != null) {
                onClickListener.onClick(0, 0, cuurentCoupon);
            }
            // Closing follows the callback, so a tapped coupon always ends the popup, and the
            // dismiss listener then restores full opacity.
            popupWindow.dismiss();
        });
        if (youHuiQuanBeans.size() == 0) {
            tvNodate.setVisibility(View.VISIBLE);
        } else {
            tvNodate.setVisibility(View.GONE);
        }


    }


    OnClickListener onClickListener;
    PopupWindow popupWindow;

    public void showDialog(View dropDownView, OnClickListener listener) {
        this.setOnClickListener(listener);
        View view = View.inflate(dropDownView.getContext(), R.layout.fragment_you_hui_quan_dialog, null);
        // On a 1920-pixel-high screen the popup is 960 pixels high.
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(dropDownView.getContext()),
                ScreenUtil.getHeight(dropDownView.getContext()) / 2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(dropDownView);
        // Unlike a coupon tap, closing by an outside tap or dismissPop reports nothing to the
        // listener.
        popupWindow.setOnDismissListener(() -> {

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
        // Needs showDialog first, since popupWindow is created there.
        popupWindow.dismiss();
    }

    private void initView(View view) {
        tvNodate = view.findViewById(R.id.fragment_you_hui_quan_tv);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                view.getContext(), LinearLayoutManager.VERTICAL, 10, Color.WHITE));

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int type, int count, GoodCouponBean youHuiQuanBean );
    }

    /**
     * Before setData there is no adapter, so this does nothing.
     */
    public void notifyData() {
        if (adapter !=null) {

            adapter.notifyDataSetChanged();
        }
    }

}
