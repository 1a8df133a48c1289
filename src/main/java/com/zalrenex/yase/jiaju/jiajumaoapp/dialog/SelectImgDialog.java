/*
 * Shows a full-width bottom popup for picking a photo source, and dims the host Activity window to
 * half opacity until the popup closes. A caller registers one View.OnClickListener with
 * setOnClickListener, then calls showDialog. The camera and album buttons both close the popup and
 * pass the tapped view on, so the caller tells them apart by the view's id. Cancel only closes it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;

//图片选择
public class SelectImgDialog {
    PopupWindow popupWindow;


    View.OnClickListener onClickListener;

    /**
     * dropDownView's context must be an Activity, since the dim and restore steps both cast it to
     * one.
     */
    public void showDialog(View dropDownView) {
        View view = View.inflate(dropDownView.getContext(), R.layout.dialog_select_photo, null);
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(dropDownView.getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, a tap outside the popup dismisses it, which then runs
        // the opacity-restoring listener below.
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

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    private void initView(View view) {

        view.findViewById(R.id.btn_camera).setOnClickListener((v) -> {
            dismissPop();
            if (onClickListener != null) {
                onClickListener.onClick(v);

            }
        });
        view.findViewById(R.id.btn_album).setOnClickListener((v) -> {
            dismissPop();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
            dismissPop();
        });


    }

    //消失
    public void dismissPop() {
        // Calling this before showDialog throws, because popupWindow is only created there;
        // dismissal also runs the listener that restores full window opacity.
        popupWindow.dismiss();
    }
}
