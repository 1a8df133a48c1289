/*
 * Screen for asking a refund on one order. The id comes from the "id" extra and the note is typed
 * into etContent. btn_apply sends the request through the presenter only when the note is not
 * empty. onSuccess shows the message it receives, sets OrderFragment.refresh and closes the
 * screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ApplyRefundPresenter;

public class ApplyRefundActivity extends BaseActivity {

    ApplyRefundPresenter presenter;
    String id;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Uses the key "id", while the after-sale screen uses "oid".
     */
    public static void startAct(Context context,String id){
        Intent intent = new Intent(context,ApplyRefundActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initView() {
        showNormalTitle("申请退款");
        id = getIntent().getStringExtra("id");
        presenter = new ApplyRefundPresenter(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_apply:
                if(checkInput()){
                    presenter.request();
                }
                break;
        }
    }

    public boolean checkInput(){
        // TextUtils.isEmpty rejects only empty text, so a note made only of spaces passes.
        if(TextUtils.isEmpty(getInput())){
            showToast("请输入退款说明");
            return false;
        }
        return true;
    }

    public String  getInput(){
        return etContent.getText().toString();
    }

    public void onSuccess(String success){
        OrderFragment.refresh = true;
        showToast(success);
        finish();
    }

    public String getOid(){
        return id;
    }
}
