/*
 * Hosts a GoodDetailVpFragment for one product, opened either with a full GoodBean or with only
 * its id, and offers sharing that product to WeChat from a title-bar icon. The type extra is
 * handed to the fragment unchanged and defaults to 0. getId resolves the product id from whichever
 * of bean or id was supplied, and the shared link is built from that id.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.ShareDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailVpFragment;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import sun.com.libpay.wechat.WechatShare;

public class GoodDetailActivity extends BaseFragmentActivity {

    GoodBean bean;
    String gid;
    int type;

    public static void startAct(Context context,int type,GoodBean bean){
        Intent i=new Intent(context,GoodDetailActivity.class);
        i.putExtra("bean",bean);
        i.putExtra("type",type);
        context.startActivity(i);
    }

    public static void startAct(Context context,String id,int type){
        Intent i=new Intent(context,GoodDetailActivity.class);
        i.putExtra("id",id);
        i.putExtra("type",type);
        context.startActivity(i);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_good_detail;
    }

    @Override
    public void initView() {
        showNoTitle();
        // Each startAct overload sets only one of bean and id, so the other reads back as null.
        bean=(GoodBean)getIntent().getSerializableExtra("bean");
        gid=getIntent().getStringExtra("id");
        type=getIntent().getIntExtra("type",0);
        showRightImg(R.mipmap.icon_share);
        // Without a bean the fragment is built from the id; otherwise it receives the bean.
        if(bean==null){
            getSupportFragmentManager().beginTransaction().add(R.id.content,new GoodDetailVpFragment(gid,type)).commit();
        }else{
            getSupportFragmentManager().beginTransaction().add(R.id.content,new GoodDetailVpFragment(bean,type)).commit();
        }

    }

    public String getId() {
        // A bean, when present, wins over the id extra.
        if(bean!=null){
            return bean.getId();
        }else{
            return gid;
        }

    }

    @Override
    public void onClickEvent(View v) {
        if(v.getId()==R.id.title_img_right){
            ShareDialog shareDialog=new ShareDialog();
            Log.i("bitmap","dialog--");
            shareDialog.showDialog(findViewById(R.id.title_img_right), new ShareDialog.OnClickListener() {
                @Override
                public void onClick(int type) {
                    // The launcher icon is decoded again as the share thumbnail on every tap.
                    Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
                    // opened by id only, the bean is absent
                    String title=bean!=null?bean.title:"";
                    // The type passed here is the one picked in the dialog, which shadows the
                    // activity's type field, and the link ends with the id from getId.
                    WechatShare.shareWeb(GoodDetailActivity.this,type,"YOUR_WECHAT_APP_ID","http://www.shop.example/website/GoodsDetail.aspx?id="+getId(),title,bitmap);

                }
            });
        }

    }
}
