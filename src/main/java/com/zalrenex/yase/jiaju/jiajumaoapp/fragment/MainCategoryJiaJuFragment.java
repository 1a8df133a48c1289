/*
 * Shows a left-hand category list a quarter of the screen wide for one type, 1 or 2, kept in the
 * arguments. The presenter requests the list after the view is built and again on onReInit.
 * onSuccess fills the adapter and opens the first category by putting a detail fragment for its id
 * in the content area, as a click does. Consecutive empty results trigger retries, and after too
 * many the activity is left for LauncherActivity.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LauncherActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainCategoryLeftAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.MainCategoryPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryJiaJuFragment extends BaseFragment implements MainCategoryLeftAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    MainCategoryLeftAdapter adapter;
    List<CategoryBean> data;
    MainCategoryPresenter presenter;
    int type;

    public MainCategoryJiaJuFragment() {
    }

    /**
     * Stores type in the arguments as well, so beforeInitView can restore it after recreation.
     */
    @SuppressLint("ValidFragment")
    public MainCategoryJiaJuFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {
        presenter = new MainCategoryPresenter(this);
        presenter.request();
    }

    public void onReInit() {
        Log.i("tag", "onReInit--MainCategoryJiaJuFragment");
        // May run before afterInitView, for example from the parent's reInit, so the presenter is
        // created on demand.
        if (presenter == null)
            presenter = new MainCategoryPresenter(this);
        presenter.request();
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter first gets the empty list made in beforeInitView.
        adapter = new MainCategoryLeftAdapter(getContext(), data);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Assumes the RecyclerView sits in a LinearLayout. On a 1080 px wide screen the width
        // becomes 270 px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        linearParams.width = ScreenUtil.getWidth(getContext()) / 4;
        recyclerView.setLayoutParams(linearParams);
        Log.i("tag", "initView--MainCategoryJiaJuFragment");
    }

    @Override
    protected void beforeInitView() {
        // The system recreates this fragment through the empty constructor; type comes back from
        // the arguments.
        type = getArguments().getInt("type");
        data = new ArrayList<>();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main_category_jia_ju;
    }

    @Override
    public void onClick(CategoryBean title) {
        // commitAllowingStateLoss lets the replace proceed even after state was saved, which can
        // happen because onSuccess calls this from a result callback.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Each click discards the previous detail fragment and shows the chosen category's
        // children.
        fragmentTransaction.replace(R.id.fragment_main_category_content, new MainCategoryJiaJuDetailFragment(title.id));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestory();
    }

    public int getType() {
        return type;
    }

    /**
     * data is updated before the activity check, so it holds the latest result even when no UI
     * work follows.
     */
    public void onSuccess(List<CategoryBean> homeResponse) {
        data = homeResponse;
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // retry an empty result up to 3 times, then restart from the launcher
            if (homeResponse.size() == 0) {
                // With retryCount 0, an empty result calls onReInit and raises it to 1. The fourth
                // consecutive empty result finds it at 3, resets it, starts LauncherActivity and
                // finishes this activity.
                if (retryCount < 3) {
                    onReInit();
                    retryCount++;
                } else {
                    retryCount = 0;
                    startActivity(new Intent(getActivity(), LauncherActivity.class));
                    getActivity().finish();
                }
            } else {
                // Any non-empty result resets the counter, so only consecutive empty results count
                // toward the limit.
                retryCount = 0;
            }
        });
        // Builds the list first when no adapter exists yet, so setData has a target.
        if (adapter == null)
            initView();
        adapter.setData(homeResponse);
        // Opens the first category automatically; an empty result leaves the content area
        // unchanged.
        if (data.size() > 0) {
            onClick(data.get(0));
        }
    }

    /**
     * Counts consecutive empty results; it is read and changed only inside the UI-thread callback
     * in onSuccess.
     */
    int retryCount = 0;

}
