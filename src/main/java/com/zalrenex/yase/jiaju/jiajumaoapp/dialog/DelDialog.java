/*
 * Shows a centred confirm popup and dims the host Activity's window while the popup is open. The
 * left button only dismisses; the right button dismisses and then calls the given listener. The
 * dim is applied through the handler 100 ms after the popup shows. The dismiss listener restores
 * full opacity and clears the static show flag, which every instance shares.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class DelDialog {
    public static boolean show = false;
    View dropDownView;
    TextView tvContent;
    /**
     * Built with the no-argument constructor, so the dialog must be created on a thread that has a
     * Looper; message 1 applies the dim.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WindowManager.LayoutParams lp = ((Activity) dropDownView.getContext()).getWindow().getAttributes();
                lp.alpha = 0.5f;
                ((Activity) dropDownView.getContext()).getWindow().setAttributes(lp);
            }
        }
    };

    /**
     * desc : 显示蒙版
     */
    public void showDialog(View dropDownItem,View.OnClickListener listener) {
        // Stored so the delayed handler message can reach the Activity window.
        this.dropDownView = dropDownItem;
        View popView = View.inflate(dropDownItem.getContext(), R.layout.pop_del_dialog, null);
        int width = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp250);
        int height = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp200);
        PopupWindow popupWindow = new PopupWindow(
                popView,
                width,
                height
        );
        // Taps outside do not close this popup; only its two buttons do.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        tvContent = popView.findViewById(R.id.content);
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
        popupWindow.showAsDropDown(dropDownItem);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
            show = false;
            handler.removeMessages(1); // a dim still pending must not follow the restore
        });
        //设置蒙版
        handler.sendEmptyMessageDelayed(1, 100);
        popView.findViewById(R.id.tv_left).setOnClickListener(view -> {
            popupWindow.dismiss();
        });
        // Dismissing first means the listener runs after full opacity is restored and after show
        // is already false.
        popView.findViewById(R.id.tv_right).setOnClickListener(view -> {
            popupWindow.dismiss();
            if(listener != null){
                listener.onClick(view);
            }
        });
        show = true;
    }
}
