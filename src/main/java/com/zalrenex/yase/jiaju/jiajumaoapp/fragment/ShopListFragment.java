/*
 * Shows store search results with a sort popup, but loads no data itself. Pulls are forwarded to
 * the host activity through OnFragmentInteractionListener as PULL_REFRESH or PULL_MORE, and the
 * host pushes results back through setData to replace the list or addData to append to it.
 * onAttach throws unless the host implements that listener. Choosing a sort option records a code
 * in paixu, read through getPaixu; when the host is ShopDetailActivity, it also resets that
 * activity's page to 1 and asks it to reload goods. showTop only takes effect if it is called
 * before initView.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.BaseRefreshAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShopListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.EndlessRecyclerOnScrollListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseFragment {

    /**
     * Type codes sent to onFragmentInteraction: 0 for a pull-down refresh, 1 for a pull-up load.
     */
    public static final int PULL_REFRESH = 0;
    public static final int PULL_MORE = 1;
    private ShopListAdapter shopListAdapter;
    private RecyclerView recyclerView;
    TextView tvCategory;
    View viewTop;
    List<ShopSearchBean> data;
    private OnFragmentInteractionListener mListener;
    XRefreshView xRefreshView;

    @Override
    protected void afterInitView() {

    }

    @Override
    protected void initView() {
        tvCategory = (TextView) findViewById(R.id.act_good_list_paixu);
        viewTop = findViewById(R.id.top);
        // showTop is read only here, so calling showTop after the view is built does not reveal
        // the header.
        if (showTop){
            viewTop.setVisibility(View.VISIBLE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        data = new ArrayList<>();
        shopListAdapter = new ShopListAdapter(getActivity(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity() , LinearLayoutManager.VERTICAL, 10, 10, getResources().getColor(R.color.title_bg)));
        recyclerView.setAdapter(shopListAdapter);
        // A tap opens ShopDetailActivity for that shop's sid.
        shopListAdapter.setOnItemClickListener((BaseRefreshAdapter.OnItemClickListener<ShopSearchBean>) (shop, position) -> {
            ShopDetailActivity.startAct(getActivity(), shop.sid);
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                Log.d("tag", "size-==》" +shopListAdapter.getItemCount());
            }
        });

        this.findViewById(R.id.act_good_list_paixu).setOnClickListener(v -> showPopPaixu());


        initX();


    }
    private void initX() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // mListener is set in onAttach and cleared in onDetach. The host decides which
                // page to request for either code.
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
        return  shopListAdapter.getItemCount();
    }

    /**
     * Replaces all rows and ends the pull-down animation that started the request.
     */
    public void setData(List<ShopSearchBean> list) {
        shopListAdapter.setData(list);
        xRefreshView.stopRefresh();
        Log.i("goodList", "setData");

    }
    public void addData(List<ShopSearchBean> list) {
        shopListAdapter.AddData(list);
        // An empty page ends the pull-up with the no-argument stopLoadMore, and a non-empty page
        // uses stopLoadMore(true).
        if (list.size()==0){
            xRefreshView.stopLoadMore();
        }else{
            xRefreshView. stopLoadMore(true);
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
        // The host is checked and cast once here, so the pull callbacks can use mListener directly
        // while the fragment is attached.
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
        // Dropping the reference means the fragment holds no pointer to the host after it
        // detaches.
        mListener = null;
    }

    boolean showTop = false;
    public void showTop() {
        showTop = true;

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int type);
    }
    PopupWindow popupWindow;
    /**
     * 排序popup
     */
    private void showPopPaixu() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_paixu, null);

        // The popup is the screen width minus 20 px wide and 120 dp tall. For example, on a 1080
        // px screen it is 1060 px wide.
        popupWindow = new PopupWindow(view,
                ScreenUtil.getWidth(getContext()) - 20, MyUtil.dpToPx(getContext(), 120));
        // A focusable, outside-touchable popup with a background drawable closes when the user
        // touches outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Drops the popup down below the top header view.
        popupWindow.showAsDropDown(this.findViewById(R.id.top));
        popupWindow.setOnDismissListener(() -> {

        });
        view.findViewById(R.id.pop_paixu_img);
        view.findViewById(R.id.pop_paixu_img_price1);
        view.findViewById(R.id.pop_paixu_img_price2);
        // The three rows set the shown label and pass sort codes 1, 2 and 3 in the order they are
        // laid out.
        view.findViewById(R.id.pop_paixu_layout1).setOnClickListener(v -> {
            tvCategory.setText("综合排序");
            onSelectedPaixu(1);
        });
        view.findViewById(R.id.pop_paixu_layout_price1).setOnClickListener(v -> {
            tvCategory.setText("价格升序");
            onSelectedPaixu(2);
        });
        view.findViewById(R.id.pop_paixu_layout_price2).setOnClickListener(v -> {
            tvCategory.setText("价格降序");
            onSelectedPaixu(3);
        });
    }

    /**
     * Stays 0 until an option is chosen, so getPaixu returns 0 before any sort is picked.
     */
    int paixu;

    public int getPaixu() {
        return paixu;
    }

    /**
     * The popup is closed before any reload. With any host other than ShopDetailActivity, the
     * choice is only stored for getPaixu.
     */
    private void onSelectedPaixu(int i) {
        paixu = i;
        popupWindow.dismiss();
            if (getActivity() instanceof ShopDetailActivity ) {
                ((ShopDetailActivity) (getActivity())).page = 1;
                ((ShopDetailActivity) getActivity()).requestGood();

            }
    }


}
