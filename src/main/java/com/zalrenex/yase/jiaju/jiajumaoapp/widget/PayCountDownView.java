/*
 * A text view that, once started, ticks once a second on a Handler and rewrites its text as an
 * auto-cancel countdown message. Each tick raises countTime, and while countTime has not passed
 * startTime it schedules the next tick and refreshes the text; once it has, the chain stops. state
 * records whether a chain is running, so detaching drops the pending tick and re-attaching resumes
 * it. The shown time is the seconds between now and startTime, read as a millisecond clock value
 * and formatted by getTime.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class PayCountDownView extends TextView {

    private long startTime;
    /**
     * state is 1 while a tick chain continues and 0 before the first tick or after the last one.
     */
    private int state=0;
    /**
     * Counts ticks over the view's life and is never reset, so a later start() carries on from the
     * count the last run reached.
     */
    private int countTime;

    public PayCountDownView(Context context) {
        super(context);
        init();
    }

    public PayCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {


    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private void updateView() {
        // Elapsed seconds since startTime, truncated: a time 7500 ms after startTime gives 7,
        // shown as 00:07.
        long tempSeconds = (System.currentTimeMillis() - startTime) / 1000;
        this.setText("将在 "+getTime((int)tempSeconds)+" 后自动取消");
    }

    public void start() {
        // Queues one tick a second ahead; handleMessage calls this again for each following tick.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * view, and ticks run on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            countTime++;
            // With startTime 3, ticks 1 to 3 refresh the text and schedule the next tick, and tick
            // 4 ends the chain.
            if (countTime>startTime){
                state=0;
                end();
            }else {
                state=1;
                start();
                updateView();
            }

        }
    };

    private void end() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick holds this view and its screen; a view shown again ticks on.
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a chain that was running when the view was detached; a finished or
        // never-started countdown stays idle.
        if (state==1) start();
    }

    /**
     * @param second 剩余秒
     * @return 格式化后的时间
     */
    public String getTime(int second) {
        // Minutes and seconds, and hours from 3600 up, are each padded to two digits, with no day
        // part: 75 gives 01:15, 3725 gives 01:02:05 (1 h, 125 s left, 2 min, 5 s), and 360000
        // gives 100:00:00. Negative input takes this first branch, so -5 gives 00:0-5.
        if (second<10){ //小于10秒
            return "00:0"+second;
        }else if (second<60){// 60秒以内
            return "00:"+second;
        }else if (second<3600){ //小于一个小时 60*60  =  3600秒
            int ms = second/60;//一共有几分钟
            int mr = second - (ms*60); //除去整分钟之后剩下的秒数
            if (ms<10){ //分钟小于10
                if (mr<10){     //秒也小于10
                    return "0"+ms+":0"+mr;
                }else {         //否则秒大于10
                    return "0"+ms+":"+mr;
                }
            }else { //分钟大于10
                if (mr<10){     //秒也小于10
                    return ms+":0"+mr;
                }else {         //否则秒大于10
                    return ms+":"+mr;
                }
            }
        }else { //否则就是大于等于3600秒
            int hs = second/3600;//一共有几个小时
            int hm = ((second-(hs*3600)))/60; //拿到除去整小时并且不同分钟的剩余分钟
            int hr  = (second-(hs*3600))-(hm*60); //除去整小时 和 整分钟 剩余的秒数
            if (hs<10){ //小时小于10
                if (hm<10){     //分钟小于10
                    if (hr<10){     //此时秒也小于10
                        return  "0"+hs+":0"+hm+":0"+hr;
                    }else { //否则秒大于10
                        return  "0"+hs+":0"+hm+":"+hr;
                    }
                }else { //否则分钟大于10
                    if (hr<10){     //此时秒小于10
                        return  "0"+hs+":"+hm+":0"+hr;
                    }else { //否则秒大于10
                        return  "0"+hs+":"+hm+":"+hr;
                    }
                }
            }else { //小时大于10
                if (hm<10){     //分钟小于10
                    if (hr<10){     //此时秒也小于10
                        return  hs+":0"+hm+":0"+hr;
                    }else { //否则秒大于10
                        return  hs+":0"+hm+":"+hr;
                    }
                }else { //否则分钟大于10
                    if (hr<10){     //此时秒小于10
                        return  hs+":"+hm+":0"+hr;
                    }else { //否则秒大于10
                        return  hs+":"+hm+":"+hr;
                    }
                }
            }

        }
    }

}
