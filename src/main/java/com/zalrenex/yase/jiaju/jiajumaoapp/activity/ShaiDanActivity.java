/*
 * Lets the user review every good in one order: each good gets a review row with a default score
 * of 5, and there are also shop and service ratings and an anonymous box. Photos picked from the
 * album or taken with the camera go through TakePhoto, whose takeSuccess hands file Uris to setImg
 * for the row and slot that selectImg saved. On submit, each local photo is sent to
 * presenter.uploadImg. onUploadImgSuccess records each returned URL and, once as many answers as
 * images have come back, calls presenter.request(). onSuccess then sets OrderFragment's refresh
 * flag and closes the screen.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.ShaiDanAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.bean.GoodsJudge;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SelectImgDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ShaiDanPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class ShaiDanActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.cb_niming)
    CheckBox cbNiming;
    @Bind(R.id.rb_shop)
    RatingBar rbShop;
    @Bind(R.id.rb_server)
    RatingBar rbServer;

    ShaiDanAdapter adapter;
    ShaiDanPresenter presenter;
    List<GoodsJudge> list;

    /**
     * The order passed in by startAct; its goodsList seeds the review rows and its id is what
     * getOid returns.
     */
    public CarGoodList bean;
    TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting on a permission answer, so onRequestPermissionsResult
     * can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    public static void startAct(Context context, CarGoodList bean) {
        Intent i = new Intent(context, ShaiDanActivity.class);
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shai_dan;
    }

    @Override
    public void initView() {

        showNormalTitle("晒单评价");
        this.showRightTitle("提交");

        bean = (CarGoodList) getIntent().getSerializableExtra("bean");

        presenter = new ShaiDanPresenter(this);

        initGoodJudge();

        adapter = new ShaiDanAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A zero rating is pushed back up to 1, so the lowest score either bar reports is 1.
        rbShop.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating == 0) {
                rbShop.setRating(1);
            }
        });

        rbServer.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating == 0) {
                rbServer.setRating(1);
            }
        });
    }

    private void initGoodJudge() {
        list = new ArrayList<>();
        // Builds one GoodsJudge per good, in the same order, each starting at MSScore "5"; an
        // empty goodsList gives an empty list.
        for (GoodBean goodBean : bean.goodsList) {
            GoodsJudge goodsJudge = new GoodsJudge();
            goodsJudge.id = goodBean.getId();
            goodsJudge.img = goodBean.getImg();
            goodsJudge.skuId = goodBean.skuId;
            goodsJudge.MSScore = "5";
            list.add(goodsJudge);
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_right_tv) {
            // When photos are present, the review request waits until every upload has answered;
            // when there are none, it goes out at once.
            if (adapter.getImgCount() > 0) {
                uploadImg();
            } else {
                presenter.request();
            }
        }
    }


    /**
     * Records where the next picked images go: the row, the image slot within it and how many may
     * be picked. They are kept here because the result arrives later through takeSuccess.
     */
    int goodsPos;
    int imgPos;
    int selectCount;

    public void selectImg(int pos, int imgIndex, int selectcount) {
        // From API 23, read access to storage must be granted at run time; the request does not
        // block, so the dialog below opens either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 先判断有没有权限 ，没有就在这里进行权限的申请
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请READ_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_CHOOSE);
            }
        }
        goodsPos = pos;
        imgPos = imgIndex;
        selectCount = selectcount;
        showImgDialog(selectcount);
    }

    /**
     * Two or more images replace the row's images in one call; exactly one image goes into slot
     * imgPos; an empty list changes nothing but still refreshes the list.
     */
    private void setImg(List<Uri> mSelected) {
        if (mSelected.size() > 1) {
            adapter.getData().get(goodsPos).setImgsUri(mSelected, this);
        } else if (mSelected.size() == 1) {
            adapter.getData().get(goodsPos).setImgUri(imgPos, mSelected.get(0), this);
        }
        adapter.notifyDataSetChanged();
    }


    private boolean checkInput() {

        return true;
    }

    List<Uri> mSelected;

    private static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * Gathers the local image paths of every row into one list, row by row; here it is used only
     * for the upload log.
     */
    public List<String> getImg() {
        List<String> localImg = new ArrayList<>();
        for (GoodsJudge goodsJudge : adapter.getData()) {
            localImg.addAll(goodsJudge.getLocalImg());
        }
        return localImg;
    }

    /**
     * Counts the upload answers received since the last uploadImg; it is compared with
     * adapter.getImgCount().
     */
    int tempCount;

    List<Map<String, String>> uploadMap;


    void uploadImg() {
        tempCount = 0;
        Log.i("开始上传", "imgs" + getImg());
        for (GoodsJudge judge : adapter.getData()) {
            for (String s : judge.getLocalImg()) {
                presenter.uploadImg(new File(s));
            }
        }
    }

    public String getOid() {
        if (bean != null) {
            return bean.id;
        }
        return "";
    }


    /**
     * The rating is truncated to a whole number, e.g. 4.5 becomes "4".
     */
    public String getFWScore() {
        return "" + (int) rbServer.getRating();
    }


    public String getFHScore() {

        return "" + (int) rbShop.getRating();
    }

    /**
     * Copies only id, skuId, judgeContet, judgeImgUrls and MSScore of each row into fresh objects,
     * so img and any other row fields stay at their defaults in the JSON array.
     */
    public String getGoodJudge() {

        List<GoodsJudge> goodsJudges = new ArrayList<>();

        for (GoodsJudge b : adapter.getData()) {
            GoodsJudge goodsJudge = new GoodsJudge();
            goodsJudge.id = b.id;
            goodsJudge.skuId = b.skuId;
            goodsJudge.judgeContet = b.judgeContet;
            goodsJudge.judgeImgUrls = b.judgeImgUrls;
            goodsJudge.MSScore = b.MSScore;
            goodsJudges.add(goodsJudge);
        }

        return new Gson().toJson(goodsJudges);
    }

    public String getAnonymous() {
        return cbNiming.isChecked() ? "1" : "0";
    }

    public void onUploadImgSuccess(String localPath, UploadImg img) {
        tempCount++;
        adapter.setImg(localPath, img.url);
        Log.i("imgUpload", "0上传成功" + img.url);
        // Submits once the count reaches the adapter's image count, e.g. three photos send the
        // review after the third answer.
        if (tempCount == adapter.getImgCount()) {
            Log.i("imgUpload", "上传成功");
            presenter.request();
        }

    }

    public void onSuccess(YResponseBean homeResponse) {
        showToast("操作成功");
        OrderFragment.refresh = true;
        finish();
    }


    private void showImgDialog(int count) {
        SelectImgDialog dialog = new SelectImgDialog();
        dialog.showDialog(rbServer);
        // The album button picks up to count images; the camera button captures to a new file in
        // the external cache and crops it.
        dialog.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.btn_album:
                    selectImgNew(count);
                    break;
                case R.id.btn_camera:
                    picUrl = System.currentTimeMillis() + ".jpg";
                    Uri uri = Uri.fromFile(new File(getExternalCacheDir() + File.separator + picUrl));
                    photoClip(uri);
                    break;
            }
        });
    }

    String picUrl;

    private void initTakePhoto() {
        // Wraps TakePhotoImpl so each call first checks the permissions it needs; a WAIT result
        // keeps the call in invokeParam until the user answers.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeParam -> {
            PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(ShaiDanActivity.this), invokeParam.getMethod());
            if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                Log.i("TakePhotoImpl", "TPermissionType--->" + type);
                ShaiDanActivity.this.invokeParam = invokeParam;
            }
            return type;
        }).bind(new TakePhotoImpl(this, this));
    }

    private void photoClip(Uri uri) {
        if (takePhoto == null) {
            initTakePhoto();
        }
        // 裁剪图片
        takePhoto.onPickFromCaptureWithCrop(uri, getCropOptions());
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crop output is 500 by 500 pixels, using TakePhoto's own crop screen.
        builder.setOutputX(500).setOutputY(500);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void selectImgNew(int limit) {
        if (takePhoto == null) {
            initTakePhoto();
        }
        takePhoto.onPickMultiple(limit);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the answer into a permission type and passes it, with the stored invokeParam, to
        // handlePermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //这行代码很重要，没有 拍照无反应
        // A screen made anew while the camera or album was open has no TakePhoto yet.
        if (takePhoto == null) {
            initTakePhoto();
        }
        // Results are handed to TakePhoto, which reports back through takeSuccess, takeFail or
        // takeCancel.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void takeSuccess(TResult result) {
        Log.i("Image=", "take" + result.getImage());
        // Each picked or cropped image becomes a file Uri from its original path; the list keeps
        // the pick order.
        List<TImage> imgs = result.getImages();
        List<Uri> tempUri = new ArrayList<>(imgs.size());
        for (TImage image:imgs) {
            Uri uri = Uri.fromFile(new File(image.getOriginalPath()));
            tempUri.add(uri);
        }
        setImg(tempUri);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("Image=", "takeFail" + result);
    }

    @Override
    public void takeCancel() {
        Log.i("Image=", "takeCancel");
    }
}
