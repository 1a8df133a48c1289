/*
 * Shows a centred, fixed-size popup over a window dimmed to half opacity, and tracks whether it is
 * showing in a static show flag. The left button runs the caller's listener and then closes the
 * popup. The right button closes it and stores "firstLogin" as "1" through SpUtil. Closing by
 * either path restores full opacity and clears show. setData fills the content text with two
 * clickable ranges and needs showDialog to have run first, because it writes into the text view
 * found there.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SpUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.MyClick2Text;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.MyClickText;

public class FirstDialog {
    public static boolean show = false;
    /**
     * Kept as a field so dismiss can close the popup after showDialog; it is null before that, so
     * dismiss must not be called earlier.
     */
    PopupWindow popupWindow;//首次提示框
    View view;
    TextView tvContent;
    /**
     * desc : 显示蒙版
     */
    public void showDialog(View dropDownItem, View.OnClickListener listener) {
        view = View.inflate(dropDownItem.getContext(), R.layout.pop_first_dialog, null);
        int width = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp350);
        int height = (int) dropDownItem.getContext().getResources().getDimension(R.dimen.dp350);
        tvContent = view.findViewById(R.id.content);
        popupWindow = new PopupWindow(
                view,
                width,
                height
        );
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(dropDownItem);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
            show = false;
        });
        //设置蒙版
        WindowManager.LayoutParams lp = ((Activity) dropDownItem.getContext()).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) dropDownItem.getContext()).getWindow().setAttributes(lp);
        // Inside the lambda, view is the clicked button, which shadows the field of the same name,
        // so the listener receives that button.
        view.findViewById(R.id.tv_left).setOnClickListener(view -> {
            if(listener != null) {
                listener.onClick(view);
            }
           dismiss();
        });
        view.findViewById(R.id.tv_right).setOnClickListener(view -> {
            dismiss();
            SpUtil.getInstance(dropDownItem.getContext()).putValue("firstLogin", "1");
        });
        show = true;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The spans cover characters 106 to 115 and 117 to 126 of the server string; if that string
     * has fewer than 127 characters, setSpan throws.
     */
    public  void setData(Activity activity) {
        SpannableStringBuilder builder = new SpannableStringBuilder(activity.getResources().getString(R.string.server));
        MyClickText myClickText = new MyClickText(activity);
        builder.setSpan(myClickText, 106, 116, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyClick2Text myClick2Text = new MyClick2Text(activity);
        builder.setSpan(myClick2Text, 117, 127, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(builder);
        // LinkMovementMethod routes taps on the text to the clickable spans set above.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
