/*
 * A button that passes its clicks to a listener set with setOnClick and, once startTime is called,
 * runs a 60-second countdown. Each one-second tick greys it out, makes it unclickable and shows
 * the seconds left. When the countdown finishes, the green background, clickability and the
 * get-code label come back.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class SendMsgBtn extends Button {
    private TimeCount time;
    View.OnClickListener click;

    public SendMsgBtn(Context context) {
        super(context);
        init();
    }

    public SendMsgBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendMsgBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SendMsgBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // One timer per button: 60000 ms in total, ticking every 1000 ms.
        time = new SendMsgBtn.TimeCount(60000, 1000);// 构造CountDownTimer对象
        setOnClickListener((v)->{
            // The listener field is read at click time, so a listener set later takes effect; with
            // none set, clicks do nothing.
            if (click!=null){
                click.onClick(v);
            }
        });
    }

    public void setOnClick(View.OnClickListener click) {
        this.click = click;
    }

    public void startTime() {
        time.start();
    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            SendMsgBtn.this.setText("获取验证码");
            SendMsgBtn.this.setClickable(true);
            SendMsgBtn.this.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            SendMsgBtn.this.setBackgroundColor(Color.parseColor("#B6B6D8"));
            // While ticking, touches no longer reach the click listener until onFinish makes the
            // button clickable again.
            SendMsgBtn.this.setClickable(false);
            // Integer division gives whole seconds, so 59400 ms shows (59) s.
            SendMsgBtn.this.setText("(" + millisUntilFinished / 1000 + ") s");
        }
    }



}
