/*
 * Compound widget that inflates a day, hour, minute and second layout and counts down from the
 * number of seconds passed to startCountDown. A Handler message arrives roughly every 997 ms,
 * increments countTime, schedules the next one and redraws the remainder, startTime minus
 * countTime, until countTime passes startTime or stop is set. getTime formats the remainder into
 * two to four colon-separated fields, and getSSTime uses the field count to choose which sections
 * are visible. onDestory drops the pending tick when the host goes away.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class CountDownTextView extends LinearLayout {


    /**
     * Text views for the day, hour, minute and second digits.
     */
    TextView tvDD ;
    TextView tvHH ;
    TextView tvMM ;
    TextView tvSS ;

    /**
     * Section containers shown or hidden by field count; the seconds have no container, so they
     * stay visible.
     */
    View viewDD ;
    View viewHH ;
    View viewMM ;


    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Each constructor calls this, so every instance inflates the layout once, adds it as a child
     * and looks up its views.
     */
    private void init(){
        stop=false;
         View view = View.inflate(this.getContext() , R.layout.layout_countdown,null);
         this.addView( view);

          tvDD = view.findViewById(R.id.layout_countdown_dd);
           tvHH = view.findViewById(R.id.layout_countdown_hh);
           tvMM = view.findViewById(R.id.layout_countdown_mm);
           tvSS = view.findViewById(R.id.layout_countdown_ss);

           viewDD = view.findViewById(R.id.layout_day);
           viewHH = view.findViewById(R.id.layout_hh);
           viewMM = view.findViewById(R.id.layout_mm);
    }






    /**
     * Total seconds to count down, set by startCountDown.
     */
    private long startTime;





    /**
     * While true, ticks are ignored and no further tick is scheduled.
     */
    public boolean stop =false;

    private void end(){
    }

    /**
     * Set to 1 while ticking and 0 once the count passes startTime.
     */
    private int state = 0;
    /**
     * Elapsed seconds of this view. startCountDown resets it to zero.
     */
    private int countTime ;
    /**
     * Each message is one tick, delivered on the looper of the thread that constructed the view.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {


            // The counter advances even when stop is set, but a stopped tick schedules nothing
            // further.
            countTime ++;

            if(stop){
                return;
            }
            // Example: startTime 3 shows remainders 2, 1 and 0 on ticks one to three, and tick
            // four finds 4 > 3 and stops rescheduling.
            if( countTime > startTime){
                state = 0;
                end();
            }else{
                state = 1;
                start();
                updateView();
            }

        }
    };


    /**
     * Removes the queued tick and drops the handler, so start must not run afterward because it
     * dereferences handler.
     */
    public void onDestory(){
        handler.removeMessages(0);
        handler=null;
    }

    /**
     * Latest formatted fields, filled by getSSTime and read by updateView; dd keeps its old value
     * when fewer than four fields come back.
     */
    String ss = "";
    String hh = "";
    String mm = "";
    String dd = "";

    /**
     * Resets the elapsed count and schedules the first tick, so nothing is drawn until about a
     * second later; it does not clear stop.
     */
    public void startCountDown(long num){
        startTime=num;
        if(startTime > 0){
            countTime = 0;
            start();
        }else{
            end();
        }
    }

    private void updateView() {
        // The cast truncates the long remainder to int.
        getSSTime((int)(startTime - countTime));
        tvHH.setText(hh);
        tvMM.setText(mm);
        tvSS.setText(ss);
        tvDD.setText(dd);
    }

    /**
     * Hiding cascades upward: hiding minutes also hides hours and days, and hiding hours also
     * hides days.
     */
    private void hideDay(){
        viewDD.setVisibility(View.GONE);
    }

   private void hideHH(){
       viewHH.setVisibility(View.GONE);
        hideDay();
    }
    private void hideMM(){
        viewMM.setVisibility(View.GONE);
        hideHH();
    }




    /**
     * Replaces any queued tick with one due in 997 ms, so repeated calls never leave parallel
     * ticks running.
     */
    public void start(){

            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0 , 997);
    }




    /**
     * Example: 3725 seconds formats as "01:02:05", which has three fields, so hh is 01, mm 02 and
     * ss 05, with the hour section shown and the day section hidden.
     */
    private void getSSTime(int s){

        String temp1 =getTime(s);

        String[] temp = temp1.split(":");

        if(temp.length == 1){
            ss = temp[0];
            mm = "00";
            hideHH();
        }else if(temp.length == 2){
            mm = temp[0];
            ss = temp[1];
            hh = "00";
            hideHH();
            viewMM.setVisibility(View.VISIBLE);
        }else if(temp.length == 3){
            mm = temp[1];
            ss = temp[2];
            hh = temp[0];
            hideDay();
            viewHH.setVisibility(View.VISIBLE);

        }else if(temp.length == 4){
            ss = temp[3];
            mm = temp[2];
            hh = temp[1];
            dd = temp[0];
            viewDD.setVisibility(View.VISIBLE);
        }
        // getTime1 always yields four fields, so the log shows both forms side by side.
        Log.i("coutdown" , temp1+"down-->"+getTime1(s));
    }



    /**
     * Fixed day:hour:minute:second form used only for logging; 90061 gives "01:01:01:01".
     */
    private String getTime1(int second) {
        int day = second / 86400;
        int hour = second / 3600 % 24;
        int minute = (second / 60) % 60;
        int ss = (second) % 60;
        return showNum(day) + ":" + showNum(hour) + ":" + showNum(minute) + ":" + showNum(ss);
    }

    /**
     * Uses the fewest fields: mm:ss under an hour, hh:mm:ss under a day and dd:hh:mm:ss beyond
     * that, with each field padded to two digits; 75 gives "01:15".
     */
    public String getTime(int time) {
        int second = time;
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 60 * 60) {
            int minute = second / 60;
            int sec = second - minute * 60;
            if (minute < 10) {
                if (sec < 10) {
                    return "0" + minute + ":" + "0" + sec;
                }
                return "0" + minute + ":" + sec;
            } else {
                if (sec < 10) {
                    return minute + ":" + "0" + sec;
                }
                return minute + ":" + sec;
            }
        } else {
            int hour = second / (60 * 60);
            int minute = (second - hour * 60 * 60) / 60;
            int sec = second - hour * 60 * 60 - minute * 60;
            // Days come from the full hour count before hours are reduced modulo 24, so 90000
            // seconds, which is 25 hours, gives day 1 and hour 1.
            int day = hour / 24;
            hour %= 24;

            if (day > 0) {
                return showNum(day) + ":" + showNum(hour) + ":" + showNum(minute) + ":" + showNum(sec);

            }
            return showNum(hour) + ":" + showNum(minute) + ":" + showNum(sec);
        }
    }

    /**
     * Adds a leading zero to single digits; larger values keep all their digits.
     */
    private String showNum(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }


}
