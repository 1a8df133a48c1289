/*
 * Shows goods in a two-column grid inside an XRefreshView but never loads them itself: a pull down
 * or pull up is forwarded to the host activity as PULL_REFRESH or PULL_MORE. The host answers with
 * setData, which replaces the list and ends the refresh, or addData, which appends and ends the
 * load-more state. A sort popup stores the chosen code in paixu. When the host is
 * ShopDetailActivity, a choice also restarts its request at page 1. The host must implement
 * OnFragmentInteractionListener, and showTop must be called before the view is built.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.GoodListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.EndlessRecyclerOnScrollListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class GoodListFragment extends BaseFragment {
    private OnFragmentInteractionListener mListener;
    /**
     * Codes passed to onFragmentInteraction: 0 asks the host to reload the list from the start, 1
     * asks it for the next page.
     */
    public final static int PULL_REFRESH = 0, PULL_MORE = 1;

    private RecyclerView recyclerView;

    private GoodListAdapter goodListAdapter;

    List<GoodBean> data;
    XRefreshView xRefreshView;
    /**
     * Read only in initView, so calling showTop after the view exists has no visible effect.
     */
    boolean showTop = false;
    TextView tvCategory;
    PopupWindow popupWindow;

    View viewTop;

    @Override
    protected void afterInitView() {

    }

    @Override
    protected void initView() {
        tvCategory = (TextView) findViewById(R.id.act_good_list_paixu);
        viewTop = findViewById(R.id.top);
        // When the flag is unset, the top view keeps whatever visibility the layout gives it.
        if (showTop) {
            viewTop.setVisibility(View.VISIBLE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter starts with an empty list; all content later arrives through setData and
        // addData.
        data = new ArrayList<>();
        goodListAdapter = new GoodListAdapter(getActivity(), data);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE));
        recyclerView.setAdapter(goodListAdapter);

        goodListAdapter.setOnItemClickListener((BaseRefreshAdapter.OnItemClickListener<GoodBean>) (good, position) -> {
            GoodDetailActivity.startAct(getActivity(), 0, good);
        });

        // Paging is driven by the XRefreshView listener in initX; this scroll callback only logs
        // the current item count.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                Log.d("tag", "size-==》" + goodListAdapter.getItemCount());

            }
        });

        findViewById(R.id.act_good_list_paixu).setOnClickListener(v -> showPopPaixu());

        initX();
    }

    private void initX() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        //init refreshview
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Pull-up loading is on but automatic loading at the bottom is off, so a page is asked for
        // only when the user pulls up and releases.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        // Both callbacks only notify the host, so mListener must be attached. The indicators keep
        // running until the host calls setData or addData.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                mListener.onFragmentInteraction(PULL_REFRESH);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mListener.onFragmentInteraction(PULL_MORE);
            }
        });
    }

    public void getData() {

    }

    @Override
    protected void beforeInitView() {

    }

    public int getDataCount() {
        return goodListAdapter.getItemCount();
    }

    /**
     * Replaces the whole list and ends the pull-down refresh; meant as the reply to PULL_REFRESH.
     */
    public void setData(List<GoodBean> list) {
        goodListAdapter.setData(list);
        xRefreshView.stopRefresh();

        Log.i("goodList", "setData");
    }

    /**
     * Appends a page as the reply to PULL_MORE; list must be non-null because its size is read.
     */
    public void addData(List<GoodBean> list) {
        goodListAdapter.AddData(list);
        // Ends load-more through stopLoadMore() when the page came back empty and through
        // stopLoadMore(true) otherwise.
        if (list.size() == 0) {
            xRefreshView.stopLoadMore();
        } else {
            xRefreshView.stopLoadMore(true);
        }
        Log.i("goodList", "addData");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_good_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once, not at the first
        // pull.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to the activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(int type);
    }

    public void showTop() {
        showTop = true;
    }

    /**
     * Sort mode picked in the popup, the same codes as the other lists: 0 综合 (also before any
     * choice), 1 price ascending, 2 price descending.
     */
    int paixu;

    /**
     * Popup width is the screen width less 20 px and its height is 120 dp in pixels. The
     * outside-touchable flag, focus and a background drawable together let a tap outside close it.
     */
    private void showPopPaixu() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_paixu, null);
        popupWindow = new PopupWindow(view, ScreenUtil.getWidth(getContext()) - 20, MyUtil.dpToPx(getContext(), 120));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup drops down below the top view, so that view must be in the layout even when it
        // is hidden.
        popupWindow.showAsDropDown(findViewById(R.id.top));
        popupWindow.setOnDismissListener(() -> {
        });

        view.findViewById(R.id.pop_paixu_img);
        view.findViewById(R.id.pop_paixu_img_price1);
        view.findViewById(R.id.pop_paixu_img_price2);

        // Each row sets the label shown in tvCategory and passes its sort code: 0, 1 or 2.
        view.findViewById(R.id.pop_paixu_layout1).setOnClickListener(v -> {
            tvCategory.setText("综合排序");
            onSelectedPaixu(0);

        });
        view.findViewById(R.id.pop_paixu_layout_price1).setOnClickListener(v -> {
            tvCategory.setText("价格升序");
            onSelectedPaixu(1);
        });
        view.findViewById(R.id.pop_paixu_layout_price2).setOnClickListener(v -> {
            tvCategory.setText("价格降序");
            onSelectedPaixu(2);
        });
    }

    public int getPaixu() {
        return paixu;
    }

    /**
     * Stores the code and closes the popup. Only a ShopDetailActivity host is told to reset to
     * page 1 and request again. For any other host, only the value returned by getPaixu changes.
     */
    private void onSelectedPaixu(int i) {
        paixu = i;
        popupWindow.dismiss();
        if (getActivity() instanceof ShopDetailActivity) {
            ((ShopDetailActivity) getActivity()).page = 1;
            ((ShopDetailActivity) getActivity()).requestGood();
        }
    }
}
