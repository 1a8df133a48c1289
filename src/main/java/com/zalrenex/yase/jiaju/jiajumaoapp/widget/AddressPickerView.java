/*
 * Builds a province and city picker entirely in code: a tappable 确定 bar on top and two equal-width
 * single-choice ListViews below it. initData supplies the provinces and resets both selections.
 * Tapping a province stores it, clears the city and fills the right list from that province's sub
 * list; tapping a city stores the entry from the same sub list. 确定 reports the joined names and
 * both ids once a city has been chosen; until then it shows a toast.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择: provinces on the left, the chosen province's cities (sub) on the right and a "确定"
 * that reports "省 市" with the province id and the city id.
 */
public class AddressPickerView extends LinearLayout {
    private List<CityBean> provinces;
    private CityBean province;
    private CityBean city;
    private ListView lvProvince;
    private ListView lvCity;
    private OnAddressPickerSureListener onAddressPickerSure;

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode);
    }

    public AddressPickerView(Context context) {
        super(context);
        init();
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // A background set from XML is kept; only a missing one is replaced with white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TextView tvSure = new TextView(getContext());
        tvSure.setText("确定");
        tvSure.setTextSize(16);
        tvSure.setTextColor(0xFF3F8EF0);
        tvSure.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvSure.setPadding(0, 0, MyUtil.dpToPx(getContext(), 15), 0);
        tvSure.setOnClickListener(v -> {
            // The city is cleared whenever the province changes, so a non-null city always belongs
            // to the current province, and province is non-null here too.
            if (city == null) {
                Toast.makeText(getContext(), "请选择城市", Toast.LENGTH_SHORT).show();
                return;
            }
            if (onAddressPickerSure != null) {
                // e.g. province name A and city name B give "A B", followed by their two ids.
                onAddressPickerSure.onSureClick(province.name + " " + city.name, province.id, city.id);
            }
        });
        addView(tvSure, new LayoutParams(LayoutParams.MATCH_PARENT, MyUtil.dpToPx(getContext(), 44)));

        LinearLayout lists = new LinearLayout(getContext());
        lvProvince = new ListView(getContext());
        lvCity = new ListView(getContext());
        lvProvince.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lvCity.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lists.addView(lvProvince, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        lists.addView(lvCity, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Height 0 with weight 1 lets the two lists take all the height left under the 44 dp bar.
        addView(lists, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        lvProvince.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.get(position);
            city = null;
            // Drops the ticked row, so the new city list starts with nothing checked.
            lvCity.clearChoices();
            lvCity.setAdapter(names(province.sub));
        });
        // Positions index province.sub directly, which works because names() built the city
        // adapter in that same order.
        lvCity.setOnItemClickListener((parent, view, position, id) -> city = province.sub.get(position));
    }

    /**
     * Provinces with their cities in sub. A null list (not loaded yet) shows nothing.
     */
    public void initData(List<CityBean> list) {
        provinces = list;
        province = null;
        city = null;
        lvProvince.setAdapter(names(list));
        // An empty adapter clears any city list left over from earlier data.
        lvCity.setAdapter(names(null));
    }

    /**
     * Maps beans to their names in order, so list positions match indexes in the bean list; null
     * gives an empty adapter.
     */
    private ListAdapter names(List<CityBean> beans) {
        List<String> names = new ArrayList<>();
        if (beans != null) {
            for (CityBean bean : beans) {
                names.add(bean.name);
            }
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSure) {
        this.onAddressPickerSure = onAddressPickerSure;
    }
}
