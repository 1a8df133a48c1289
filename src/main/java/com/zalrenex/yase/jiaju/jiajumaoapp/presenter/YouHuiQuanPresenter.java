/*
 * Loads one page of coupons for a fragment and hands the list back to it. The fragment supplies
 * uid, type and page each time requestList runs. onDestory clears the fragment reference, and
 * every callback checks isDestory first, so a reply that arrives after teardown is dropped rather
 * than sent to a detached fragment.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.YouHuiQuanFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.MineInfoRequest;

import java.util.List;

public class YouHuiQuanPresenter extends BasePresenter{
    /**
     * Set to null by onDestory; isDestory treats null as "torn down".
     */
    YouHuiQuanFragment fragment;

    @Override
    public void onDestory() {
        fragment=null;
    }

    @Override
    public boolean isDestory() {
        return fragment==null;
    }

    public YouHuiQuanPresenter(YouHuiQuanFragment fragment){
        this.fragment = fragment;
    }

    public void requestList(){
        // Call this only before onDestory: the arguments are read from fragment with no null
        // check. Failure and error messages are only shown as a toast and are not passed to the
        // fragment.
        MineInfoRequest.CouponList(fragment.getUid(),fragment.getType(),fragment.getPage(), new YRequestCallBack<List<GoodCouponBean>>() {
            @Override
            public void onSuccess(List<GoodCouponBean> homeResponse) {
                if(!isDestory())
                    fragment.onSuccess(homeResponse);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);
            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(),msg);
            }
        });
    }
}
