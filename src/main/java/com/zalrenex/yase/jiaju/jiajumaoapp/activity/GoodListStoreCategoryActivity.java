/*
 * Lists the goods of one category within one store, using the category id, title and store id sid
 * given to startAct. It has the same sort popup and paging as the search list: paixu and page hold
 * the query state, and GoodListCategoryPresenter.requestGoodList() sends every load. onSuccess
 * replaces the fragment's list for page 1 or appends later pages. There is no search box, so
 * getSearchKey returns an empty string.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.GoodListCategoryPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ToastUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class GoodListStoreCategoryActivity extends BaseFragmentActivity implements BaseRefreshAdapter.OnItemClickListener, GoodListFragment.OnFragmentInteractionListener {


    List<GoodBean> data;
    TextView tvPaixu;
    /**
     * Holds the sort popup made most recently; onSelectedPaixu dismisses that one.
     */
    PopupWindow popupWindow;
    String categoryId;
    GoodListFragment goodListFragment;
    GoodListCategoryPresenter presenter;
    /**
     * The 1-based page: set to 1 by sort changes and refresh, and raised by one on load-more.
     */
    int page = 1;
    int paixu = 0;
    String sid;

    /**
     * All three extras are read back in initView, where title becomes the screen title.
     */
    public static void startAct(Context context, String categoryId, String title, String sid) {
        Intent i = new Intent(context, GoodListStoreCategoryActivity.class);
        i.putExtra("categoryId", categoryId);
        i.putExtra("title", title);
        i.putExtra("sid", sid);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_good_list_category;
    }

    @Override
    public void initView() {
        showNormalTitle(getIntent().getStringExtra("title"));
        categoryId = getIntent().getStringExtra("categoryId");
        sid = getIntent().getStringExtra("sid");
        goodListFragment = new GoodListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content, goodListFragment).commit();
        tvPaixu = (TextView) findViewById(R.id.act_good_list_paixu);
        presenter = new GoodListCategoryPresenter(this);
        getData();
    }

    private void getData() {
        presenter.requestGoodList();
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
        // Setting paixu and page before requestGoodList means getOrder and getPage return the new
        // sort and 1 by the time the request is sent.
        this.paixu = i;
        popupWindow.dismiss();
        page = 1;
        presenter.requestGoodList();
    }

    private void showPopPaixu() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_paixu, null);
        // The popup is the screen width minus 20 px wide and 120 dp high, shown at the top of the
        // window 200 px down. Focus and outside touch let back or a tap outside dismiss it.
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(this) - 20, MyUtil.dpToPx(this, 120));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation((View) findViewById(R.id.act_good_list_shaixuan), Gravity.TOP, 0, 200);
        popupWindow.setOnDismissListener(() -> {
        });
        ImageView img1, img2, img3;
        img1 = (ImageView) view.findViewById(R.id.pop_paixu_img);
        img2 = (ImageView) view.findViewById(R.id.pop_paixu_img_price1);
        img3 = (ImageView) view.findViewById(R.id.pop_paixu_img_price2);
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
        // Shows the sort already applied, e.g. after choosing price ascending, reopening shows
        // only the second image.
        setVisiable(paixu, img1, img2, img3);
    }

    /**
     * Only pos 0, 1 or 2 change visibility; each shows one image and hides the other two.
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
        // Type 0 goes back to page 1 and type 1 moves on, e.g. page 2 to 3; other types keep page
        // as it is but still reload.
        switch (type) {
            case 0:
                page = 1;
                break;
            case 1:
                page++;
                break;
        }
        presenter.requestGoodList();
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Always empty, since this screen filters by category and store rather than by typed text.
     */
    public String getSearchKey() {
        return "";
    }

    public String getOrder() {
        return String.valueOf(paixu);
    }

    public void onSuccess(List<GoodBean> homeResponse) {
        goodListFragment.getDataCount();
        // UI changes run through runOnUiThread. An empty first page shows the no-goods toast;
        // later pages, even empty ones, are appended without a message.
        runOnUiThread(() -> {
            if (page == 1) {
                goodListFragment.setData(homeResponse);
                if (homeResponse.size() == 0) {
                    ToastUtil.showToast(GoodListStoreCategoryActivity.this, "没有商品");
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
     * Store id from the launching intent; null if startAct was given null.
     */
    public String getSid() {
        return this.sid;
    }
}
