/*
 * Shows the user's shipping addresses. Callers start it for a result with request code 1. The edit
 * extra decides what tapping an address does: 0 opens it for editing, any other value returns it
 * to the caller and finishes. The list is requested again in every onResume, so coming back from
 * create or edit reloads it. onSuccess replaces the data and builds a new adapter; a deletion goes
 * through the presenter and onDelete removes the item locally.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShoppingAddressAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShoppingAddressPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAddressActivity extends BaseActivity implements ShoppingAddressAdapter.OnClickListener {
    RecyclerView recyclerView;
    List<AddressBean> data;
    ShoppingAddressAdapter addressAdapter;
    ShoppingAddressPresenter presenter;
    ImageView imgNoData;
    /**
     * The value copied from the "edit" extra, defaulting to 0. It is passed to the adapter and
     * chooses the behaviour in onItemClick.
     */
    int edit;

    public static void startAct(Activity context, int needback) {
        Intent i = new Intent(context, ShoppingAddressActivity.class);
        i.putExtra("edit", needback);
        // Request code 1 pairs with result code 1, which onItemClick sets when it returns an
        // address.
        context.startActivityForResult(i, 1);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shopping_address;
    }

    @Override
    public void initView() {
        showNormalTitle("收货地址");
        data = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        imgNoData = (ImageView) findViewById(R.id.act_shopping_address_img_nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ShoppingAddressPresenter(this);
        edit = getIntent().getIntExtra("edit", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume also covers the first display, because initView runs before
        // onResume.
        presenter.requestList();
    }

    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        if (v.getId() == R.id.act_shopping_address_btn_new) {
            CreateAddressActivity.startAct(this);
        }
    }


    private void request() {

    }

    private void showData() {
        if (data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);
        }
    }

    public int getPage() {
        return 1;
    }

    public void onSuccess(List<AddressBean> homeResponse) {
        data = homeResponse;
        // A new adapter is created on every load, so the click listener must be set again each
        // time.
        addressAdapter = new ShoppingAddressAdapter(this, data, edit);
        recyclerView.setAdapter(addressAdapter);
        showData();
        addressAdapter.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AddressBean bean) {
        if (edit == 0) {
            CreateAddressActivity.startAct(this, bean);
        } else {
            Intent i = new Intent();
            i.putExtra("bean", bean);
            // The picked address goes back in the "bean" extra with result code 1.
            setResult(1, i);
            finish();
        }
    }

    @Override
    public void onClickDelete(String id) {
        presenter.editRemove(id);
        showData();
    }

    @Override
    public void onClickDefault(String id) {
        presenter.editDefault(id);
    }

    public void onDelete(String id) {
        removeId(id);
        addressAdapter.notifyDataSetChanged();
        showData();
    }

    /**
     * Only the first address with a matching id is removed. The break stops the for-each right
     * after remove, before its iterator can throw ConcurrentModificationException.
     */
    private void removeId(String id) {
        for (AddressBean bean : data) {
            if (bean.id.equals(id)) {
                data.remove(bean);
                break;
            }
        }
    }

    public void onSetDefault(String id) {

    }
}
