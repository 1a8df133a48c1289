/*
 * Shows a full-screen splash with no title, opens the main screen after two seconds and closes
 * itself after three. Both steps are delayed messages on one handler, and onDestroy clears that
 * handler.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class LauncherActivity extends BaseActivity {

    @Override
    public boolean isFullScreen() {
        return true;

    }

    @Override
    public int getLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initView() {
        showNoTitle();
        handler.sendEmptyMessageDelayed(0, 2000);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the splash leaves the app: neither message may still open the main screen.
        handler.removeCallbacksAndMessages(null);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 opens MainActivity. Any other message, here 1, finishes the splash one
            // second after the main screen was started.
            if (msg.what == 0) {
                MainActivity.startAct(LauncherActivity.this, 0);
            } else {
                finish();
            }
        }
    };
}
