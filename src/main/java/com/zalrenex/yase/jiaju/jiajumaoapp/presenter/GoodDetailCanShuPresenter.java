/*
 * Fetches a good's details for the parameters fragment and hands the resulting GoodBean back to
 * it. The request is keyed by the fragment's good id and its getUidOnly value. Every callback,
 * including the failure toasts, first checks that onDestory has not cleared the fragment
 * reference.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailCanShuFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

/**
 * 商品参数
 */
public class GoodDetailCanShuPresenter extends BasePresenter {

    GoodDetailCanShuFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public GoodDetailCanShuPresenter(GoodDetailCanShuFragment fragment) {
        this.fragment = fragment;
    }

    //商品详情
    public void requestDetail() {
        // Makes the same GoodRequest.GoodsDetail call as GoodDetailPresenter.requestDetail; the
        // result goes to this fragment's onSuccess.
        GoodRequest.GoodsDetail(fragment.getGoodId(), fragment. getUidOnly(), new YRequestCallBack<GoodBean>() {
            @Override
            public void onSuccess(GoodBean bean) {
                if (!isDestory()) {
                    fragment.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // This is guarded because fragment.getContext() would dereference a null fragment
                // after onDestory.
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }
}
