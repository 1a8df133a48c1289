/*
 * Screen that only inflates activity_tui_huo_detail, because initView does nothing.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class TuiHuoDetailActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_tui_huo_detail;
    }

    @Override
    public void initView() {

    }
}
