/*
 * Shows a centred, fixed-size popup whose content text carries two clickable ranges, with the host
 * Activity's window dimmed to half opacity. The dim is sent through the handler 100 ms after the
 * popup shows. The dismiss listener restores full opacity and clears the static show flag, which
 * belongs to this class alone and is separate from the other dialogs' flags. Only the right button
 * acts: it closes the popup and then calls the caller's listener. setData needs showDialog to have
 * run first, because it writes into the text view found there.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.MyClick2Text;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.MyClickText;

public class SecondDialog {
    public static boolean show = false;
    View dropDownView;
    TextView tvContent;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the dialog; message 1 means apply the dim.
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
    public void showDialog(View dropDownItem, View.OnClickListener listener) {
        // Kept for the handler, which reads the Activity from it when the delayed dim arrives.
        this.dropDownView = dropDownItem;
        View popView = View.inflate(dropDownItem.getContext(), R.layout.pop_second_dialog, null);
        int width = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp350);
        int height = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp250);
        PopupWindow popupWindow = new PopupWindow(
                popView,
                width,
                height
        );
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
        });
        //设置蒙版
        handler.sendEmptyMessageDelayed(1, 100);
        popView.findViewById(R.id.tv_left).setOnClickListener(view -> {
        });
        popView.findViewById(R.id.tv_right).setOnClickListener(view -> {
            popupWindow.dismiss();
            if(listener != null){
                listener.onClick(view);
            }
        });
        show = true;
    }

    /**
     * The spans cover characters 6 to 11 and 13 to 18 of the service string; a string shorter than
     * 19 characters makes setSpan throw.
     */
    public void setData(Activity activity) {
        SpannableStringBuilder builder = new SpannableStringBuilder(activity.getResources().getString(R.string.service));
        MyClickText myClickText = new MyClickText(activity);
        builder.setSpan(myClickText, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyClick2Text myClick2Text = new MyClick2Text(activity);
        builder.setSpan(myClick2Text, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(builder);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
