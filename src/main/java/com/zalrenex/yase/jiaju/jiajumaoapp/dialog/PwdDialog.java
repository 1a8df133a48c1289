/*
 * Shows a payment password popup at the bottom, as wide as the screen and two thirds of its
 * height, and dims the host Activity's window to half opacity until the popup closes. initView
 * binds the PasswordView callbacks. A finished entry is forwarded with the typed password to the
 * OnPasswordInputFinish the caller set, outfo closes the popup, and forgetPwd opens
 * PaySettingActivity. getPwd and dismissPop work only after showDialog has created the view and
 * the popup.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.PaySettingActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.PasswordView;

public class PwdDialog {
    PopupWindow popupWindow;//蒙版
    PasswordView passwordView;
    /**
     * Callback that hands the caller the full password string once PasswordView reports that entry
     * is complete.
     */
    public interface OnPasswordInputFinish{
        public void inputFinish(String pwd);
    }

    OnPasswordInputFinish onFinishInput;

    /**
     * Can be set before or after showDialog, since the field is read only when entry finishes.
     */
    public void setOnFinishInput(OnPasswordInputFinish onFinishInput){
        this.onFinishInput = onFinishInput;
    }
    /**
     * desc : 显示蒙版
     */
    public void showDialog(View dropDownItem) {
        View popView = View.inflate(dropDownItem.getContext(), R.layout.dialog_pay_pwd, null);
        // The height uses integer division; for example, a screen height of 1920 px gives 1280.
        popupWindow = new PopupWindow(
                popView,
                ScreenUtil.getWidth(dropDownItem.getContext()),
                ScreenUtil.getHeight(dropDownItem.getContext()) * 2 / 3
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

    public String getPwd() {
        return passwordView.getStrPassword();
    }

    private void initView(View view) {
        passwordView = view.findViewById(R.id.pwd_view);
        passwordView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (onFinishInput != null) {
                    onFinishInput.inputFinish(passwordView.getStrPassword());
                }
                Log.i("tag", "finish---");
            }

            @Override
            public void outfo() {
                dismissPop();
            }

            @Override
            public void forgetPwd() {
                // Starts the activity with the popup content view's context and leaves the popup
                // open.
                PaySettingActivity.startAct(popupWindow.getContentView().getContext());
            }
        });
    }

    public void dismissPop() {
        popupWindow.dismiss();
    }
}
