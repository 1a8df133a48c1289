/*
 * Shows a searchable, sortable, paged list of goods, opened with a search key, a category id or
 * neither. The activity holds the query state (searchKey, categoryId, sort code paixu and page)
 * and a GoodListFragment that shows the results. Every load goes through
 * GoodListPresenter.goodsList(), after page has been set. The search bar, the sort popup and the
 * fragment's refresh or load-more callback each reset or advance page before asking again.
 * onSuccess then replaces the fragment's list for page 1 or appends the later pages.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.GoodListPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.test.MainData;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SoftKeyBoardListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class GoodListActivity extends BaseFragmentActivity implements BaseRefreshAdapter.OnItemClickListener, GoodListFragment.OnFragmentInteractionListener {

    @Bind(R.id.act_good_list_search_et)
    EditText editText;
    @Bind(R.id.act_good_list_search_txt)
    TextView searchTxt;
    List<GoodBean> data;
    TextView tvPaixu;
    /**
     * Holds the sort popup made most recently; each showPopPaixu call replaces it, and
     * onSelectedPaixu dismisses whichever one is current.
     */
    PopupWindow popupWindow;
    String categoryId;
    String searchKey;
    GoodListFragment goodListFragment;
    GoodListPresenter presenter;
    /**
     * The 1-based page for the next request: reset to 1 on a new search, sort change or refresh,
     * and raised by one on load-more. onSuccess compares it with 1 to choose between replacing and
     * appending.
     */
    int page = 1;
    /**
     * Current sort code, returned as text by getOrder and used to mark the selected row when the
     * popup opens.
     */
    int paixu = 0;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, GoodListActivity.class));
    }

    /**
     * The key is put into the search box in initView.
     */
    public static void startAct(String searchKey, Context context) {
        Intent i = new Intent(context, GoodListActivity.class);
        i.putExtra("searchKey", searchKey);
        context.startActivity(i);
    }

    /**
     * With a category id, initView hides the cursor and dismisses the keyboard shortly after
     * opening, instead of focusing the search box.
     */
    public static void startAct(Context context, String categoryId) {
        Intent i = new Intent(context, GoodListActivity.class);
        i.putExtra("categoryId", categoryId);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_good_list;
    }

    @Override
    public void initView() {
        showNoTitle();
        // Both extras may be null when the plain startAct was used; they are read before the first
        // request at getData.
        categoryId = getIntent().getStringExtra("categoryId");
        searchKey = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            editText.setText(searchKey);
        }
        goodListFragment = new GoodListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content, goodListFragment).commit();
        tvPaixu = (TextView) findViewById(R.id.act_good_list_paixu);
        presenter = new GoodListPresenter(this);
        getData();

        // Only the keyboard's search action is handled. An empty box still consumes the action but
        // sends no request, so the earlier results stay. A non-empty key starts again at page 1.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = editText.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    page = 1;
                    presenter.goodsList();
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
                // Keeps searchKey in step with every edit, so later load-more or sort requests use
                // whatever text is typed, even if search was never pressed. Empty text shows the
                // searchTxt hint and hides the cursor; any text does the reverse.
                searchKey = s.toString();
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

        // Keyboard visibility also switches the hint: showing the keyboard always hides it, and
        // hiding the keyboard brings it back only when the box is empty.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                searchTxt.setVisibility(View.GONE);
                editText.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                editText.setCursorVisible(false);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    searchTxt.setVisibility(View.VISIBLE);
                }

            }
        });

        // For category browsing the keyboard is dismissed through handler 50 ms later rather than
        // at once; otherwise the search box takes focus.
        if (null != categoryId) {
            editText.setCursorVisible(false);
            handler.sendEmptyMessageDelayed(0, 50);
        } else {
            editText.requestFocus();
        }

    }

    private void getData() {
        presenter.goodsList();
    }

    private void showData() {
        data = MainData.getGoodData();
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
            case R.id.act_good_list_paixu:
                showPopPaixu();
                break;
        }
    }

    //paixu:value可以是0,1或2, 默认0，0为综合排序， 1为价格升序， 2为价格降序
    private void onSelectedPaixu(int i) {
        // paixu and page are updated before goodsList is called, so getOrder and getPage already
        // return the new sort and 1 by then.
        this.paixu = i;
        popupWindow.dismiss();
        page = 1;
        presenter.goodsList();
    }

    private void showPopPaixu() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_paixu, null);
        // The popup is the screen width minus 20 px wide and 120 dp (converted to px) high. It is
        // shown at the top of the window, 200 px down, with the filter bar view supplying the
        // window.
        popupWindow = new PopupWindow(view,
                ScreenUtil.getWidth(this) - 20, MyUtil.dpToPx(this, 120));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation((View) findViewById(R.id.act_good_list_shaixuan), Gravity.TOP, 0, 200);
        popupWindow.setOnDismissListener(() -> {
        });
        ImageView img1, img2, img3;
        img1 = (ImageView) view.findViewById(R.id.pop_paixu_img);
        img2 = (ImageView) view.findViewById(R.id.pop_paixu_img_price1);
        img3 = (ImageView) view.findViewById(R.id.pop_paixu_img_price2);
        // Each row marks its own check image, updates the tvPaixu label and applies its code: 0, 1
        // or 2.
        view.findViewById(R.id.pop_paixu_layout1).setOnClickListener(v -> {
            setVisiable(0, img1, img2, img3);
            tvPaixu.setText("综合排序");
            onSelectedPaixu(0);
        });
        view.findViewById(R.id.pop_paixu_layout_price1).setOnClickListener(v -> {
            setVisiable(1, img1, img2, img3);
            tvPaixu.setText("价格升序");
            onSelectedPaixu(1);
        });
        view.findViewById(R.id.pop_paixu_layout_price2).setOnClickListener(v -> {
            setVisiable(2, img1, img2, img3);
            tvPaixu.setText("价格降序");
            onSelectedPaixu(2);
        });
        // Marks the sort already applied before any tap, e.g. paixu 2 shows only the third image.
        setVisiable(paixu, img1, img2, img3);
    }

    /**
     * Shows exactly one of the three check images for pos 0, 1 or 2; any other pos leaves them as
     * they were.
     */
    private void setVisiable(int pos, ImageView img1, ImageView img2, ImageView img3) {
        switch (pos) {
            case 0:
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                break;
            case 1:
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                break;
            case 2:
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFragmentInteraction(int type) {
        // Type 0 goes back to page 1 and type 1 moves on, e.g. page 3 becomes 4; any other type
        // keeps page as it is but still requests.
        switch (type) {
            case 0:
                page = 1;
                break;
            case 1:
                page++;
                break;
        }
        presenter.goodsList();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getOrder() {
        // Sort code as text, e.g. paixu 1 gives "1".
        return String.valueOf(paixu);
    }

    public void onSuccess(List<GoodBean> homeResponse) {
        goodListFragment.getDataCount();
        // The fragment is updated inside runOnUiThread, so onSuccess may be called off the UI
        // thread. Page 1 replaces the list, hides the keyboard and shows a no-results toast for an
        // empty list; other pages are appended.
        runOnUiThread(() -> {
            if (page == 1) {
                goodListFragment.setData(homeResponse);
                hideKeyBoard();

                if (homeResponse.size() == 0) {
                    ToastUtil.showToast(GoodListActivity.this, "没有搜索到商品");
                }
            } else {
                goodListFragment.addData(homeResponse);
            }
        });
    }

    public int getPage() {
        return page;
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // 隐藏软键盘
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Any message hides the keyboard; the only message sent is the delayed one from initView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideKeyBoard();
        }
    };

}
