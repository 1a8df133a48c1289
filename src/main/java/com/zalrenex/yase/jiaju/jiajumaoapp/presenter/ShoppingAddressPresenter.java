/*
 * Manages the user's shipping address list for ShoppingAddressActivity: loading a page of
 * addresses, removing one, and making one the default. Removal and setting the default both use
 * the same AddressRequest.Edit call, with every address field null and only the last two integer
 * flags differing. The id is final and captured by each callback, so the activity is told which
 * entry changed.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShoppingAddressActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.AddressRequest;

import java.util.List;

public class ShoppingAddressPresenter extends BasePresenter {
    ShoppingAddressActivity activity;

    @Override
    public void onDestory() {
        activity = null;
    }

    @Override
    public boolean isDestory() {
        return activity == null;
    }

    public ShoppingAddressPresenter(ShoppingAddressActivity activity) {
        this.activity = activity;
    }

    public void requestList() {
        // Fetches the page number the activity currently reports; the activity owns that number
        // and the list it fills.
        AddressRequest.AddressList(activity.getUid(), activity.getPage(), new YRequestCallBack<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> homeResponse) {
                if (!isDestory()) activity.onSuccess(homeResponse);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

    public void editRemove(final String id) {
        // Sends Edit with flags 0 and 1 and no address fields. On success the reply string is
        // ignored and only the captured id goes to onDelete.
        AddressRequest.Edit(activity.getUid(), id, null, null, null, null, 0, 1, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) activity.onDelete(id);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

    public void editDefault(final String id) {
        // This is the same Edit call with the flags swapped to 1 and 0. On success the id goes to
        // onSetDefault, and the reply string is again ignored.
        AddressRequest.Edit(activity.getUid(), id, null, null, null, null, 1, 0, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String homeResponse) {
                if (!isDestory()) activity.onSetDefault(id);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }
}
