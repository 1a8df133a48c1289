/*
 * Screen for applying for after-sale service on one order. The order id comes from the "oid"
 * extra, and the presenter loads the sale types; the first type becomes the default reason and
 * tvReason opens a dialog to change it. One photo may be added from the camera or the album
 * through TakePhoto, whose result puts the local file into imgGroup. On submit the presenter sends
 * the request using the getters here and answers through onSuccess, while onUpLoadSuccess stores
 * the uploaded photo and calls request again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.SaleTypeAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SaleTypeDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SelectImgDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.OrderFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ApplyAfterSalePresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.AddCommentImgGroup;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 申请售后
 */
public class ApplyAfterSaleActivity extends BaseActivity implements
        TakePhoto.TakeResultListener {

    @Bind(R.id.tv_reason)
    TextView tvReason;
    /**
     * Order id from the "oid" extra, handed out by getOid.
     */
    String id;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.add_img)
    AddCommentImgGroup imgGroup;  //售后照片
    @Bind(R.id.act_apply_aftersale_submit)
    Button actApplyAftersaleSubmit;

    ApplyAfterSalePresenter presenter;

    /**
     * Stays null until onSaleTypeSuccess runs, and showDialog uses that null to tell the user the
     * types are still loading.
     */
    List<SalesTypeBean> salesTypeBeanList;
    SaleTypeDialog saleTypeDialog;

    /**
     * TakePhoto call held back while a permission request is pending, so
     * onRequestPermissionsResult can pass it to PermissionManager to carry on.
     */
    private InvokeParam invokeParam;
    TakePhoto takePhoto;
    /**
     * Name of the camera image: the current time in milliseconds plus ".jpg", stored in the
     * external cache directory.
     */
    String picUrl; //照片名

    /**
     * Stays null until onUpLoadSuccess, and while null getPhoto returns null.
     */
    UploadImg imageUpload; //售后照片 url

    /**
     * The order id travels under the key "oid", which initView reads back.
     */
    public static void startAct(Context content, String id) {
        Intent intent = new Intent(content, ApplyAfterSaleActivity.class);
        intent.putExtra("oid", id);
        content.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_apply_after_sale;
    }


    @Override
    public void initView() {
        showNormalTitle("申请售后");
        // The id must be read before the presenter can be asked to submit anything.
        id = getIntent().getStringExtra("oid");
        presenter = new ApplyAfterSalePresenter(this);
        // Starts loading the sale types, which come back through onSaleTypeSuccess.
        presenter.requestSaleType();
        salesTypeBeans = new ArrayList<>();

        //照片组
        imgGroup.setMax(1); //售后最多1张
        imgGroup.setOnClick(position -> showImgDialog()); //弹出选择照片框

    }

    SaleTypeAdapter adapter;

    /**
     * Builds a new dialog on each call, anchored to tvReason, and fills it with the loaded types
     * after showing it.
     */
    private void showDialog() {
        if (salesTypeBeanList == null) {
            showToast("数据加载中，请稍后");
            return;
        }
        saleTypeDialog = new SaleTypeDialog();
        // The picked type replaces the default in selectBean, so getSaleType reports the user's
        // choice.
        saleTypeDialog.showDialog(tvReason, salesTypeBean -> {
            selectBean = salesTypeBean;
            setType();
        });
        saleTypeDialog.setData(salesTypeBeanList);
    }

    private void showImgDialog() {
        SelectImgDialog dialog = new SelectImgDialog();
        dialog.showDialog(imgGroup);
        dialog.setOnClickListener(view -> {
            switch (view.getId()) {
                case R.id.btn_camera:
                    picUrl = System.currentTimeMillis()
                            + ".jpg";
                    // Each camera shot gets a fresh file, because the name comes from the current
                    // time.
                    Uri imageUri = Uri.fromFile(new File(getExternalCacheDir()
                            + File.separator + picUrl));
                    photoClip(imageUri);
                    break;
                case R.id.btn_album:
                    selectImgNew();
                    break;
            }
        });
    }


    private void initTakePhoto() {
        // Wraps TakePhotoImpl in a proxy that checks the permission for each called method before
        // it runs. When the answer is WAIT, the call is kept in invokeParam so
        // handlePermissionsResult can continue it once the user replies.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeParam -> {
            PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                    TContextWrap.of(ApplyAfterSaleActivity.this),
                    invokeParam.getMethod());
            if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                Log.i("TakePhotoImpl","TPermissionType--->" + type);
                ApplyAfterSaleActivity.this.invokeParam = invokeParam;
            }
            return type;
        }).bind(new TakePhotoImpl(this, this));
    }


    /**
     * Creates TakePhoto on first use, then takes a picture to the given file and crops it with
     * getCropOptions.
     */
    private void photoClip(Uri uri) {
        if (takePhoto == null) {
            initTakePhoto();
        }
        // 设置裁剪参数
        takePhoto.onPickFromCaptureWithCrop(uri, getCropOptions());
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The cropped image is 500 by 500 pixels, made with TakePhoto's own crop screen.
        builder.setOutputX(500).setOutputY(500);
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    //从相册选择照片
    private void selectImgNew() {
        if (takePhoto == null) {
            initTakePhoto();
        }
        // Allows only one image, which matches the group's limit of one.
        takePhoto.onPickMultiple(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the call held in invokeParam, depending on whether the permission was
        // granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera, album and crop results to TakePhoto, which answers through takeSuccess,
        // takeFail or takeCancel. A screen made anew while the camera or album was open has no
        // TakePhoto yet.
        if (takePhoto == null) {
            initTakePhoto();
        }
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_reason:
                showDialog();
                break;
            case R.id.act_apply_aftersale_submit:
                // checkInput returns true in every case, so a tap on submit always reaches the
                // presenter.
                if (checkInput()) {
                    presenter.request();
                }
                break;
        }
    }


    /**
     * Holds the first type after loading, or the type picked in the dialog. getSaleType reads its
     * id, so it must be set before a request is sent.
     */
    SalesTypeBean selectBean;
    List<SalesTypeBean> salesTypeBeans;


    public boolean checkInput() {
        return true;
    }

    public String getOid() {
        return id;
    }

    public String getSaleType() {
        return selectBean.id;
    }

    public String getRemark() {
        return etContent.getText().toString();
    }

    /**
     * Returns the uploaded photo's url, or null when nothing has been uploaded.
     */
    public String getPhoto() {
        if (imageUpload != null) {
            return imageUpload.url;
        }
        return null;
    }

    /**
     * Sets the static OrderFragment.refresh flag before closing the screen.
     */
    public void onSuccess(String success) {
        showToast("申请成功");
        OrderFragment.refresh = true;
        finish();
    }

    //获取售后类型成功
    public void onSaleTypeSuccess(List<SalesTypeBean> bean) {
        salesTypeBeanList = bean;
        if (bean.size() > 0) {
            selectBean = bean.get(0);
            setType();
        }
    }

    private void setType() {
        tvReason.setText(selectBean.title);

    }

    //获取本地照片
    public File getLocalFile() {
        // Treats the first item of the image group as a file path, and returns null when the group
        // is empty.
        if (imgGroup.getData().size() > 0) {
            return new File((String) imgGroup.getData().get(0));
        }
        return null;
    }


    /**
     * Stores the upload result before calling request again, so getPhoto now returns its url.
     */
    public void onUpLoadSuccess(UploadImg imageUpload) {
        this.imageUpload = imageUpload;
        presenter.request();
    }


    @Override
    public void takeSuccess(TResult result) {
        // Uses the image's original path and always writes slot 0, so a new photo replaces the old
        // one.
        Uri uri = Uri.fromFile(new File(result.getImage().getOriginalPath()));
        //本地地址
        imgGroup.setDataUri(0, uri);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }
}
