/*
 * Shows an 80dp-high, full-width sharing popup at the bottom of the screen, with the host Activity
 * dimmed to half opacity until it is dismissed. showDialog stores the caller's listener, builds
 * the window and wires two targets. Tapping either target closes the popup and reports an integer
 * type to the listener: 1 for the wechat view and 2 for the friend view. dismissPop only works
 * after showDialog has created the window.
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

//分享
public class ShareDialog {
    PopupWindow popupWindow;


    ShareDialog.OnClickListener onClickListener;

    //消失
    public void dismissPop() {
        popupWindow.dismiss();
    }

    /**
     * The listener is stored before the views are wired, so taps report to the one passed here.
     * dropDownView's context must be an Activity for the dim and restore casts.
     */
    public void showDialog(View dropDownView, OnClickListener listener) {
        this.setOnClickListener(listener);
        View view = View.inflate(dropDownView.getContext(), R.layout.dialog_share, null);
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(dropDownView.getContext()),
                MyUtil.dpToPx(dropDownView.getContext(),80));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(dropDownView);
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

    private void initView(View view) {

        // The popup closes before the callback runs, so a listener that opens another screen finds
        // this window already dismissed and the opacity restored.
        view.findViewById(R.id.friend).setOnClickListener((v) -> {
            dismissPop();
            if (onClickListener != null) {
                onClickListener.onClick(2);
            }
        });
        view.findViewById(R.id.wechat).setOnClickListener((v) -> {
            dismissPop();
            if (onClickListener != null) {
                onClickListener.onClick(1);
            }
        });



    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int type);
    }
}
