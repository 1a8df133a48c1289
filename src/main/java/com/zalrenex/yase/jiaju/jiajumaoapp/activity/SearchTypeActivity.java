/*
 * Lets the user type a search term and choose whether to search goods or shops. A popup sets the
 * type label to one of two fixed texts. On search, the code compares that label text to decide
 * which list activity to open with the entered key.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.MyUtil;

public class SearchTypeActivity extends BaseActivity {

    public static void startAct(Context activity){
        activity.startActivity(new Intent(activity,SearchTypeActivity.class));
    }

    private TextView tvType;
    EditText editText;

    @Override
    public int getLayout() {
        return R.layout.activity_search_type;
    }

    @Override
    public void initView() {
        showNoTitle();
        tvType = (TextView) findViewById(R.id.act_search_type);
        editText = (EditText) findViewById(R.id.act_search_et);
    }

    @Override
    public void onClickEvent(View view) {
        super.onClickEvent(view);
        switch (view.getId()){
            case R.id.act_back:
                finish();
                break;

            case R.id.act_search_type:
                showPop( findViewById(R.id.act_search_type) );
                break;

            // The label text is the only record of the chosen type. It must exactly equal one of
            // the two texts set in showPop, otherwise the click does nothing.
            case R.id.act_search:
                if(tvType.getText().toString().equals("商品")){
                    GoodListActivity.startAct(getSearchKey(),SearchTypeActivity.this);
                }else if(tvType.getText().toString().equals("店铺")){
                    ShopSearchListActivity.startAct(this,getSearchKey());
                }
                break;
        }
    }

    public String getSearchKey(){
        return editText.getText().toString();
    }

    PopupWindow popupWindow;

    /**
     * Builds a new 100x90 dp popup on each call and shows it at pixel offset 50,110 from the
     * window's top-left. A background drawable is set so that, on older Android versions, a touch
     * outside can dismiss it.
     */
    private void showPop(View viewParent){
        View view = LayoutInflater.from(this).inflate(R.layout.pop_search_type,null);

        popupWindow = new PopupWindow(view, MyUtil.dpToPx(this,100),MyUtil.dpToPx(this,90));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(viewParent, Gravity.LEFT|Gravity.TOP,50,110);
        popupWindow.setOnDismissListener(() -> {
        });

        // Each choice closes the popup and writes the label text that the search click later
        // compares against.
        view.findViewById(R.id.pop_paixu_layout1).setOnClickListener(v -> {
            popupWindow.dismiss();tvType.setText("商品");
        });
        view.findViewById(R.id.pop_paixu_layout2).setOnClickListener(v -> {
            popupWindow.dismiss();tvType.setText("店铺");
        });
    }

}
