/*
 * Shows an address picker in a bottom popup that is as wide as the screen and 300 dp tall, and
 * dims the host Activity's window to half opacity until the popup closes. The picked address and
 * the province and city codes go to the caller's listener, and then the popup dismisses, which
 * restores full opacity. The picker is kept in a static field so setData can fill it with city
 * data. setData must therefore follow showDialog, and each new showDialog call replaces the picker
 * it targets.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddressPickerView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;

import java.util.List;

public class CityDialog {
    /**
     * Set by each showDialog call and null before the first one.
     */
    static AddressPickerView addressPickerView;

    /**
     * desc : 显示蒙版
     */
    public static void showDialog(View dropDownItem, AddressPickerView.OnAddressPickerSureListener listener) {
        View popView = View.inflate(dropDownItem.getContext(), R.layout.pop_select_city, null);
        PopupWindow popupWindow = new PopupWindow(
                popView,
                ScreenUtil.getWidth(dropDownItem.getContext()),
                MyUtil.dpToPx(dropDownItem.getContext(), 300)
        );
        // Outside touches together with a background drawable let a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(dropDownItem);
        addressPickerView = popView.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure((address, provinceCode, cityCode) -> {
            listener.onSureClick(address, provinceCode, cityCode);
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            // The view's context must be an Activity, or this cast throws.
            WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
        });
        //设置蒙版
        WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
    }

    public static void setData(List<CityBean> cityBeans) {
        addressPickerView.initData(cityBeans);
    }
}
