/*
 * Loads one page of comments for a product and passes them to CommentListActivity. It is built
 * without a view, so setView must be called before requestList, which reads the product id and
 * page from the activity. onDestory clears that view again, after which a successful reply is
 * ignored and a failure is still toasted.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.presenter;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.CommentListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.callback.YRequestCallBack;
import com.zalrenex.yase.jiaju.yasenet.yase.net.request.GoodRequest;

import java.util.List;

public class CommentListPresenter extends BasePresenter{

    CommentListActivity activity;

    public CommentListPresenter(){

    }

    public void setView(CommentListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onDestory() {
        this.activity=null;
    }

    @Override
    public boolean isDestory() {
        return activity==null;
    }
    public void requestList(){
        // The page goes to the request exactly as getPage returns it, without the String
        // conversion the other presenters apply.
        GoodRequest.GoodsJudgeList(activity.getGoodId(), activity.getPage(), new YRequestCallBack<List<GoodCommentBean.GoodCommentDetail>>() {
            @Override
            public void onSuccess(List<GoodCommentBean.GoodCommentDetail> yResponseBean) {
                if (!isDestory()){
                    activity.onSuccess(yResponseBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(activity,msg);            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity,msg);            }
        });
    }


}
