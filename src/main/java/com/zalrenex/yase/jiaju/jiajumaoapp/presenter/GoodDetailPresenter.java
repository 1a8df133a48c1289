/*
 * Backs the goods detail fragment with four server calls: loading the good's details, collecting
 * it, adding it to the shopping cart and receiving a coupon. Each method reads its parameters from
 * the fragment when called. It passes a callback that forwards the result to the matching fragment
 * method: onSuccess, onSuccessCollect, onSuccessAddCar or onSuccessRecieve. Every callback,
 * success and failure alike, checks isDestory first. Once onDestory clears the fragment reference,
 * late responses are dropped without a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.HomeRequest;

/**
 * 商品详情
 */
public class GoodDetailPresenter extends BasePresenter {

    /**
     * Shared by all four requests; null means the fragment has been released.
     */
    GoodDetailFragment fragment;

    @Override
    public void onDestory() {
        fragment = null;
    }

    @Override
    public boolean isDestory() {
        return fragment == null;
    }

    public GoodDetailPresenter(GoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    //商品详情
    public void requestDetail() {
        // Uses getUidOnly for the detail lookup, while the collect, cart and coupon requests below
        // use getUid.
        GoodRequest.GoodsDetail(fragment.getGoodId(), fragment.getUidOnly(), new YRequestCallBack<GoodBean>() {
            @Override
            public void onSuccess(GoodBean bean) {
                if (!isDestory()) {
                    fragment.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A toast needs the fragment's context, so it gets the same guard as the success
                // path.
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

    //商品详情  收藏
    public void goodsCollect(int action) {
        // The action value goes unchanged to GoodRequest.GoodsCollect, and the server's result
        // string is handed to onSuccessCollect.
        GoodRequest.GoodsCollect(fragment.getGoodId(), fragment.getUid(), action, new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!isDestory()) {
                    fragment.onSuccessCollect(bean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

    //商品详情  加入购物车
    public void shopCarAdd() {
        // Sends the good id, user, selected sku id and count as the fragment holds them at this
        // moment, so the sku and count must be chosen before calling.
        GoodRequest.ShopCarAdd(fragment.getGoodId(), fragment.getUid(), fragment.getSkuId(), fragment.getCount(), new YRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isDestory()) {
                    fragment.onSuccessAddCar(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }

    /**
     * Receives the coupon identified by cpId for the current user through HomeRequest rather than
     * GoodRequest. The returned CouponBean goes to onSuccessRecieve.
     */
    public void CouponReceive(String cpId) {
        HomeRequest.CouponReceive(fragment.getUid(), cpId, new YRequestCallBack<CouponBean>() {
            @Override
            public void onSuccess(CouponBean coupon) {
                if (!isDestory()) {
                    fragment.onSuccessRecieve(coupon);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);

            }

            @Override
            public void onError(String msg) {
                if (!isDestory()) ToastUtil.showToast(fragment.getContext(), msg);
            }
        });
    }
}
