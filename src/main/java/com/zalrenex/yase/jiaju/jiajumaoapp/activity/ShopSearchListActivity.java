/*
 * Shop search results screen. It takes an optional search key and category id from the launching
 * intent, hosts a ShopListFragment in R.id.content and asks a ShopListPresenter for the first page
 * straight away. The presenter reads the query back through getCategoryId, getSearchKey, getOrder
 * and getPage. onSuccess then replaces the fragment's list on page 1 and appends to it on later
 * pages. The page field is the shared state: it is reset to 1 for a new search or a refresh and
 * increased for load-more. A text watcher and a soft-keyboard listener switch between the hint
 * label and the cursor.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.ShopListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShopListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SoftKeyBoardListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;

import java.util.List;

public class ShopSearchListActivity extends BaseFragmentActivity implements
        BaseRefreshAdapter.OnItemClickListener, ShopListFragment.OnFragmentInteractionListener {
    /**
     * These fields stay package-visible because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.act_good_list_search_txt)
    TextView searchTxt;
    @Bind(R.id.act_good_list_search_et)
    EditText editText;
    ShopListFragment shopListFragment;
    /**
     * This is the 1-based page number handed to the presenter by getPage. A value of 1 makes
     * onSuccess replace the list; any higher value makes it append.
     */
    int page = 1;
    String categoryId;
    String searchKey = "";
    /**
     * getOrder passes this to the presenter as a string. Nothing in this class changes it, so it
     * stays "0".
     */
    int paixu = 0;
    ShopListPresenter presenter;
    List<ShopSearchBean> data;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ShopSearchListActivity.class));
    }

    public static void startAct(Context context, String searchKey) {
        Intent i = new Intent(context, ShopSearchListActivity.class);
        i.putExtra("searchKey", searchKey);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop_list_search;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the screen was opened with startAct(Context), so
        // searchKey can be null until the user types.
        searchKey = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            editText.setText(searchKey);
        }
        showNoTitle();
        categoryId = getIntent().getStringExtra("categoryId");
        shopListFragment = new ShopListFragment();
        // The fragment is added before the first request, so shopListFragment already exists when
        // onSuccess runs.
        getSupportFragmentManager().beginTransaction().add(R.id.content, shopListFragment).commit();
        presenter = new ShopListPresenter(this);
        getData();

        // An empty key ignores the search but still returns true, which consumes the search
        // action. Any other action returns false and gets default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = editText.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    page = 1;
                    presenter.shopList();
                }
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke updates searchKey, so the presenter sees the current text even
                // when search is not pressed. Empty text brings back the label and hides the
                // cursor.
                ShopSearchListActivity.this.searchKey = s.toString();
                if (searchKey.length() == 0) {
                    editText.setCursorVisible(false);
                    searchTxt.setVisibility(View.VISIBLE);
                } else {
                    editText.setCursorVisible(true);
                    searchTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                searchTxt.setVisibility(View.GONE);
                editText.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                // The label comes back only if the field is empty when the keyboard hides. Typed
                // text stays visible without the label.
                editText.setCursorVisible(false);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    searchTxt.setVisibility(View.VISIBLE);
                }
            }
        });

        // With a category id the field is not focused. The keyboard is hidden through the handler
        // after 50 ms, which is after initView has returned.
        if (categoryId != null) {
            editText.setCursorVisible(false);
            handler.sendEmptyMessageDelayed(0, 50);
        } else {
            editText.requestFocus();
        }
    }

    /**
     * Every message, whatever its what value, just hides the keyboard.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideKeyBoard();
        }
    };

    /**
     * getData does not touch page, so callers set page before calling it.
     */
    private void getData() {
        presenter.shopList();
    }

    private void showData() {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.act_good_list_shaixuan:

                break;
            case R.id.act_good_list_search_search:
                // A new search starts again from its first page.
                page = 1;
                getData();
                break;

        }
    }

    /**
     * Type 0 restarts from page 1 and type 1 moves to the next page. Any other type asks for the
     * current page again. For example, after page 1 has loaded, type 1 sets page to 2 and the
     * results are appended.
     */
    @Override
    public void onFragmentInteraction(int type) {
        if (type == 0) {
            page = 1;
        } else if (type == 1) {
            page++;
        }
        presenter.shopList();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getOrder() {
        return String.valueOf(paixu);
    }

    /**
     * page is read inside the posted runnable, on the UI thread. The empty-result toast appears
     * only on page 1, so an empty later page appends nothing.
     */
    public void onSuccess(List<ShopSearchBean> homeResponse) {
        shopListFragment.getDataCount();
        runOnUiThread(() -> {
            if (page == 1) {
                shopListFragment.setData(homeResponse);
                hideKeyBoard();
                if (homeResponse.size() == 0) {
                    ToastUtil.showToast(ShopSearchListActivity.this, "没有搜索到商品");
                }
            } else {
                shopListFragment.addData(homeResponse);
            }
        });
    }

    public int getPage() {
        return page;
    }

    /**
     * This does nothing when no view has focus, because the focused view's window token is needed.
     * HIDE_NOT_ALWAYS leaves a keyboard open if it was forced open.
     */
    private void hideKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
