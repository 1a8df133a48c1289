/*
 * Builds a payment password pad entirely in code: a header with close and title, six bordered
 * boxes, a 忘记密码 link and a 3 x 4 number pad. Each key tap goes to onKey, which edits strPassword
 * and redraws all six boxes as dots or blanks. It fires inputFinish when a digit brings the count
 * to six. Close and forget only forward to the listener; onKey is the only place the typed digits
 * change.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;

/**
 * 支付密码输入: six boxes showing dots, "忘记密码?", a close "×" and a number pad.
 * inputFinish is called when the sixth digit is typed; getStrPassword returns the digits.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Holds from zero to LENGTH digits.
     */
    private StringBuilder strPassword = new StringBuilder();
    private TextView[] boxes = new TextView[LENGTH];
    private OnPasswordInputFinish onFinishInput;

    public interface OnPasswordInputFinish {
        void inputFinish();

        void outfo();

        void forgetPwd();
    }

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // 关闭 + 标题
        RelativeLayout top = new RelativeLayout(getContext());
        TextView tvClose = newText("×", 24);
        tvClose.setPadding(dp(15), 0, dp(15), 0);
        tvClose.setOnClickListener(v -> {
            if (onFinishInput != null) {
                onFinishInput.outfo();
            }
        });
        // Close sits at the left because RelativeLayout places children at the top-left unless a
        // rule says otherwise; the title is centred in the same row.
        top.addView(tvClose, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        top.addView(newText("请输入支付密码", 16), titleParams);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 六个密码框
        LinearLayout boxLayout = new LinearLayout(getContext());
        boxLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            boxes[i] = newText("", 20);
            boxes[i].setBackground(border);
            boxLayout.addView(boxes[i], new LayoutParams(dp(44), dp(44)));
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvForget = newText("忘记密码?", 14);
        tvForget.setTextColor(0xFF3F8EF0);
        tvForget.setGravity(Gravity.END);
        tvForget.setPadding(dp(15), dp(12), dp(15), dp(12));
        tvForget.setOnClickListener(v -> {
            if (onFinishInput != null) {
                onFinishInput.forgetPwd();
            }
        });
        addView(tvForget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 数字键盘, 3 x 4; the blank key does nothing
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at keys 0, 3, 6 and 9, so row is never null when a key is added to
            // it.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setBackgroundColor(0xFFDDDDDD);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(54)));
            }
            TextView key = newText(keys[i], 20);
            // Single-character keys (the digits) are white; the blank key and 删除 get the grey.
            key.setBackgroundColor(keys[i].length() == 1 ? Color.WHITE : 0xFFF2F2F2);
            // Copied into an effectively final local so the lambda can capture it.
            String k = keys[i];
            if (!k.isEmpty()) {
                key.setOnClickListener(v -> onKey(k));
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // 1 px margins let the row's grey background show through as grid lines. There is no
            // bottom margin; the next row's top margin supplies the gap.
            keyParams.setMargins(1, 1, 1, 0);
            row.addView(key, keyParams);
        }
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (strPassword.length() > 0) {
                strPassword.deleteCharAt(strPassword.length() - 1);
            }
        } else if (strPassword.length() < LENGTH) {
            strPassword.append(key);
        } else {
            // A digit typed when all six are filled is ignored; returning here skips both the
            // redraw and the finish callback.
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            // e.g. after typing 1, 2 and 3, the first three boxes show dots and the last three are
            // blank.
            boxes[i].setText(i < strPassword.length() ? "●" : "");
        }
        // Deleting never fires inputFinish, and a seventh digit never gets this far, so it fires
        // each time a sixth digit is typed; deleting one digit and typing again fires it again.
        if (!"删除".equals(key) && strPassword.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    /**
     * Shared look for all labels: dark grey, centred text with the size given in sp.
     */
    private TextView newText(String text, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        return MyUtil.dpToPx(getContext(), dp);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        // Returns the digits typed so far, from zero to six of them.
        return strPassword.toString();
    }
}
