/*
 * Shopping cart screen. BuyCartStoreAdapter lists store groups of goods, and the total price label
 * and select-all check box are kept in step with item selection. A pair of buttons switches
 * between checkout and delete mode. BuyCartPresenter loads the list, which arrives in onSuccess,
 * and also receives count edits and deletions. Loading starts when the page becomes visible or
 * resumes while visible; without login the login screen opens and MainActivity.scrollToHome(0) is
 * called.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ConfirmOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BuyCartStoreAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.BuyCartPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GoodUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RefreshRecyclerView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BuyCartFragment extends BaseFragment implements View.OnClickListener {
    RefreshRecyclerView recyclerView;
    BuyCartStoreAdapter adapter;
    TextView tvRightTop, tvTotalPrice;
    View viewBottomPrice;
    Button btnJiesuan;
    CheckBox checkBox;
    BuyCartPresenter presenter;
    int page = 1;
    /**
     * The list handed to the adapter; onSuccess replaces it with each newly loaded list.
     */
    List<CarGoodList> data;
    @Bind(R.id.tv_no_date)
    TextView tvNodata;


    @Override
    protected void afterInitView() {

        presenter = new BuyCartPresenter(this);
        // Computes the first total from the still empty list created in initView.
        setTotalPrice();
    }

    @Override
    protected void initView() {
        Log.i("main==", "cart");
        data = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        tvRightTop = findViewById(R.id.fragment_buy_cart_edit);
        findViewById(R.id.fragment_buy_cart_submit).setOnClickListener(this);
        findViewById(R.id.fragment_buy_cart_edit).setOnClickListener(this);
        viewBottomPrice = findViewById(R.id.fragment_buy_cart_bottom);
        btnJiesuan = findViewById(R.id.fragment_buy_cart_submit);
        checkBox = findViewById(R.id.fragment_buy_cart_cb);
        tvTotalPrice = findViewById(R.id.fragment_buy_cart_price);
        adapter = new BuyCartStoreAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        // A click listener is used rather than the checked-change listener because setChecked
        // called from code, as in setCheckBox and onSuccess, does not fire it, so items are not
        // reselected then.
        checkBox.setOnClickListener(v -> {
            Log.i("购物车", "click::" + checkBox.isChecked());
            setChecked(checkBox.isChecked());
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        adapter.setAddDesListener(new BuyCartStoreAdapter.OnUpdateListener() {
            @Override
            public void onUpdate(String scid, int count) {
                float temp = GoodUtil.caculateTotalPrice(adapter.getData());
                Log.i("购物车", "数量total::" + temp);
                setTotalPrice();
                presenter.editCount(scid, count);
            }

            @Override
            public void onItemClick(String gid) {

            }

            @Override
            public void onCheck(boolean check) {
                setTotalPrice();
                setCheckBox();
            }
        });
    }


    /**
     * 删除选中的对象
     */
    private void deleteSelectedData() {
        // Removes selected goods from each store group in place and drops groups left empty,
        // collecting each removed scid followed by a comma. Groups whose goods list is null or
        // empty from the start are kept. The server call and adapter refresh run only when at
        // least one item was selected.
        StringBuilder sb = new StringBuilder();
        Log.i("TAg", "adapter-=data-beofre:" + adapter.getData().size());
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            Iterator<CarGoodList> groupIterator = adapter.getData().iterator();
            while (groupIterator.hasNext()) {
                CarGoodList carGood = groupIterator.next();
                if (carGood.goods != null && carGood.goods.size() > 0) {
                    Iterator<GoodBean> goodIterator = carGood.goods.iterator();
                    while (goodIterator.hasNext()) {
                        GoodBean bean = goodIterator.next();
                        if (bean.isSelected()) {
                            sb.append(bean.scid);
                            sb.append(",");
                            goodIterator.remove();
                        }
                    }
                    if (carGood.goods.size() == 0) {
                        groupIterator.remove();
                    }
                }
            }
        }
        if (sb.length() > 0) {
            Log.i("TAg", "adapter-=data-00>" + adapter.getData().size());
            // Cuts the trailing comma: selected scids 11 and 12 build "11,12," and the presenter
            // receives "11,12".
            presenter.remove(sb.toString().substring(0, sb.length() - 1));
            adapter.setData(adapter.getData());
            adapter.notifyDataSetChanged();
            recyclerView.setLoadState(2);
        }
        Log.i("TAg", "adapter-=data>" + adapter.getData().size());
    }


    private List<CarGoodList> getSelectedData() {
        return adapter.getSelectedData();
    }

    @Override
    protected void beforeInitView() {

    }

    /**
     * Last value passed to setUserVisibleHint; onResume loads or redirects only while it is true.
     */
    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Message 1 reaches this class's handler, which loads the cart after 50 ms if the user
            // is logged in.
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            if (isLogin()) {
                presenter.requestShopList();
            } else {
                // Message 0 makes this class's handler call scrollToHome(0) on MainActivity while
                // the login screen opens.
                handler.sendEmptyMessageAtTime(0, 100);
                LoginActivity.startAct(getContext());
            }
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_buy_cart;
    }

    /**
     * Overrides BaseFragment.onClick, so these buttons bypass the 500 ms repeat-click guard. The
     * mode lives in the button texts: the edit label alternates between 编辑 and 完成, and the submit
     * button between 去结算 and 删除.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_buy_cart_edit:
                if (tvRightTop.getText().toString().equals("编辑")) {
                    tvRightTop.setText("完成");
                    viewBottomPrice.setVisibility(View.VISIBLE);
                    btnJiesuan.setText("删除");
                } else {
                    tvRightTop.setText("编辑");
                    viewBottomPrice.setVisibility(View.VISIBLE);
                    btnJiesuan.setText("去结算");
                }

                break;

            case R.id.fragment_buy_cart_submit:
                // Checkout needs at least one selected item, and the selection is passed to
                // ConfirmOrderActivity; any other label means delete mode.
                if (btnJiesuan.getText().toString().equals("去结算")) {
                    if (getSelectedData().size() == 0) {
                        showToast("请选择商品");
                        break;
                    }
                    ConfirmOrderActivity.startAct(getContext(), new ConfirmOrderActivity.EnsureOrderBean(getSelectedData()));
                } else {
                    deleteSelectedData();
                    setTotalPrice();
                }
                break;
        }
    }




    /**
     * Passes the select-all state to the adapter, then refreshes the total and the list's load
     * state.
     */
    public void setChecked(boolean show) {
        adapter.setCheck(show);
        setTotalPrice();
        recyclerView.setLoadState(2);
    }

    private void setTotalPrice() {
        tvTotalPrice.setText(String.valueOf(GoodUtil.caculateSelectedTotalPrice(adapter.getData())));
    }

    boolean autoUpdate = false;

    private void setCheckBox() {
        autoUpdate = true;
        // Reflects GoodUtil.caculateIsAllChecked on the box without triggering its click listener,
        // so items are not changed again.
        checkBox.setChecked(GoodUtil.caculateIsAllChecked(adapter.getData()));
    }


    public void onSuccess(List<CarGoodList> bean) {
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        // Views are changed on the UI thread, so the presenter may call this from another thread.
        // An empty list shows the no-data text instead of the list. The select-all box is cleared
        // and the total recomputed for the new data.
        getActivity().runOnUiThread(() -> {
            if (bean.size() == 0) {
                tvNodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);
            }
            data = bean;
            adapter.setData(data);
            recyclerView.setLoadState(2);
            checkBox.setChecked(false);
            setTotalPrice();
            Log.i("select", "adapter--1-success" + adapter.getData());
        });
    }

    public void onSuccessRemove(String message) {
        showToast(message);
    }

    /**
     * Hides BaseFragment's handler field. The message posted at the end of onCreateView still goes
     * to the base handler and afterResizeView, while messages sent from this class arrive here.
     * what 0 calls scrollToHome(0) on the activity, which must be a MainActivity; any other value
     * reloads the cart if logged in.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ((MainActivity) getActivity()).scrollToHome(0);
            } else {
                if (isLogin())
                    presenter.requestShopList();
            }
        }
    };

}
