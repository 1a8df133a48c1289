/*
 * 描述：修改信息. Fills the profile form twice: first from the UserInfoBean passed in the Intent, then
 * again when the presenter's UserInfo call returns through onInfoSuccess. The shared type field
 * records whether the next picked image is the avatar (1) or the license (2). That choice sets the
 * crop size in getCropOptions and decides where takeSuccess stores the file. The TakePhoto helper
 * is created lazily on first use and receives every activity result and permission result. The
 * save button first runs checkInput, and only on success calls presenter.modify. The presenter
 * reads the form back through the public getters and reports completion through onSuccess.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SelectImgDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.ModifyInfoPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.AccountUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 描述：修改信息
 */

public class ModifyInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    /**
     * Created in initView, after the views are bound, and kept for the save button.
     */
    ModifyInfoPresenter presenter;

    @Bind(R.id.img)
    RoundImageView img;
    @Bind(R.id.et_id)
    TextView etId;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_zhanghu)
    EditText etZhanghu;
    @Bind(R.id.et_bank)
    EditText etBank;

    @Bind(R.id.btn_save)
    Button btnSave;
    /**
     * Snapshot passed by startAct; it stays null if the Intent carries no "bean" extra.
     */
    UserInfoBean bean;
    @Bind(R.id.layout_avater)
    RelativeLayout layoutAvater;
    @Bind(R.id.layout_address)
    RelativeLayout layoutAddress;
    @Bind(R.id.tv_phone_number)
    TextView tv_phone_number;
    @Bind(R.id.tv_upload_license)
    TextView tv_upload_license;
    @Bind(R.id.iv_license)
    ImageView iv_license;
    /**
     * Set by takeSuccess when type is 1; stays null until the user picks an avatar.
     */
    File localFile = null;
    File licenseFile = null;
    TakePhoto takePhoto;
    /**
     * Held while a permission request is pending, so that onRequestPermissionsResult can hand it
     * back to PermissionManager.
     */
    private InvokeParam invokeParam;
    UploadImg imageUpload;
    String picturePath;
    /**
     * 0 until an image button is tapped, then 1 for the avatar or 2 for the license.
     */
    private int type;

    /**
     * The bean travels as a Serializable extra under "bean", which initView reads back with the
     * same key.
     */
    public static void startAct(Context context, UserInfoBean bean) {
        Intent i = new Intent(context, ModifyInfoActivity.class);
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_modify_info;
    }

    @Override
    public void initView() {
        showNormalTitle("个人资料");
        Intent i = getIntent();
        bean = (UserInfoBean) i.getSerializableExtra("bean");
        // The id field is filled from BaseActivity's uid, not from the bean, so it shows even when
        // bean is null.
        etId.setText(super.getUid());
        // Fills the form at once from the passed snapshot; onInfoSuccess later overwrites these
        // fields with server data.
        if (bean != null) {
            etNickname.setText(bean.nick);
            etName.setText(bean.name);
            etPhone.setText(bean.phone);
            etCompany.setText(bean.company);
            etZhanghu.setText(bean.payee);
            tv_phone_number.setText(bean.tel);
            Log.e("Test", "tel1---->" + bean.tel);
            // A non-empty license URL shows the image and hides the upload prompt, and any other
            // value does the reverse.
            if (bean.licenseImg!=null&&!bean.licenseImg.isEmpty()) {
                tv_upload_license.setVisibility(View.GONE);
                iv_license.setVisibility(View.VISIBLE);
                GlideUtil.show(ModifyInfoActivity.this, bean.licenseImg, iv_license);
            } else {
                tv_upload_license.setVisibility(View.VISIBLE);
                iv_license.setVisibility(View.GONE);
            }
        }
        // The presenter is created after the fields are filled, so a quick UserInfo reply replaces
        // the snapshot values rather than being replaced by them.
        presenter = new ModifyInfoPresenter(this);
        presenter.UserInfo();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (checkInput()) {
                    presenter.modify();
                }
                break;
            case R.id.img:
                showImgDialog();
                // type is set right after the dialog opens but before the user chooses, so it is
                // already in place when the crop options and takeSuccess read it.
                type = 1;
                break;
            case R.id.tv_upload_license:
                showImgDialog();
                type = 2;
                break;
            case R.id.iv_license:
                showImgDialog();
                type = 2;
                break;
            case R.id.layout_address:
                ShoppingAddressActivity.startAct(this, 0);
                break;
        }
    }

    /**
     * Stops at the first failing rule and shows that rule's toast. The order is: name not empty,
     * phone not empty, phone accepted by AccountUtil.isMobileNO, company not empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getName())) {
            showToast("请上传昵称");
            return false;
        }
        if (TextUtils.isEmpty(getPhone())) {
            showToast("请上传手机号");
            return false;
        }
        if (!TextUtils.isEmpty(getPhone())) {
            if (!AccountUtil.isMobileNO(getPhone())) {
                showToast("当前手机号不正确");
                return false;
            }
        }
        if (TextUtils.isEmpty(getCompany())) {
            showToast("请上传公司名称");
            return false;
        }
        return true;
    }

    /**
     * File name for the camera shot, built from the current time in milliseconds, for example
     * 1700000000000.jpg in the external cache dir.
     */
    String picUrl;

    private void showImgDialog() {
        SelectImgDialog dialog = new SelectImgDialog();
        dialog.showDialog(layoutAddress);
        // Only the camera and album buttons get a branch; taps on any other id in the dialog do
        // nothing.
        dialog.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.btn_camera://拍照
                    picUrl = System.currentTimeMillis() + ".jpg";
                    Uri uri = Uri.fromFile(new File(getExternalCacheDir() + File.separator + picUrl));
                    photoClip(uri);
                    break;
                case R.id.btn_album:
                    selectImgNew();
                    break;
            }
        });
    }

    /**
     * Wraps TakePhotoImpl in a proxy whose InvokeListener checks permissions before each call.
     */
    private void initTakePhoto() {

        InvokeListener invokeListener = new InvokeListener() {
            @Override
            public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
                // On WAIT, the pending call is stored in the activity's invokeParam field, not the
                // local one, so it can be resumed after the user answers the prompt.
                PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(ModifyInfoActivity.this), invokeParam.getMethod());
                if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                    Log.i("TakePhotoImpl", "TPermissionType--->" + type);
                    ModifyInfoActivity.this.invokeParam = invokeParam;
                }
                return type;
            }
        };
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeListener).bind(new TakePhotoImpl(this, this));

    }

    /**
     * Both photoClip and selectImgNew create the helper on first use, so neither relies on the
     * other having run first.
     */
    private void photoClip(Uri uri) {
        if (takePhoto == null)
            initTakePhoto();
        takePhoto.onPickFromCaptureWithCrop(uri, getCropOptions());
    }

    /**
     * 获取裁剪参数
     */
    private CropOptions getCropOptions() {
        // Type 1 gives a 500×500 output with no aspect set. Any other type, 2 included, gives an
        // 800:1000 aspect and an 800×1000 output.
        CropOptions.Builder builder = new CropOptions.Builder();
        if (type == 1) {
            builder.setOutputX(500).setOutputY(500);
        } else {
            builder.setAspectX(800).setAspectY(1000);
            builder.setOutputX(800).setOutputY(1000);
        }
        // Asks the TakePhoto helper to use its own crop screen for the result.
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void selectImgNew() {
        if (takePhoto == null)
            initTakePhoto();
        // Limits the album pick to a single image, so takeSuccess only reads result.getImage().
        takePhoto.onPickMultiple(1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back so that a call which waited on permission can
        // continue or fail.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results only go to TakePhoto if the helper exists, because it is only created once the
        // user opens an image source.
        if (takePhoto != null)
            takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These getters read the live text of the fields, so the presenter sees the user's current
     * edits.
     */
    public String getName() {
        return etName.getText().toString();
    }

    public String getNick() {
        return etNickname.getText().toString();
    }

    public String getPhone() {
        return etPhone.getText().toString();
    }

    public String getPaye() {
        return etZhanghu.getText().toString();
    }

    public String getCompany() {
        return etCompany.getText().toString();
    }

    public String getBankInfo() {
        return etBank.getText().toString();
    }

    /**
     * Shows the presenter's message and closes the screen.
     */
    public void onSuccess(String homeResponse) {
        showToast(homeResponse);
        finish();
    }

    /**
     * A null userInfo leaves the fields as initView set them. Unlike initView, this also loads the
     * avatar and fills the bank field.
     */
    public void onInfoSuccess(UserInfoBean userInfo) {
        if (userInfo!=null) {
            GlideUtil.show(this, userInfo.avatar, img);
            etNickname.setText(userInfo.nick);
            etName.setText(userInfo.name);
            etPhone.setText(userInfo.phone);
            etCompany.setText(userInfo.company);
            etBank.setText(userInfo.BankAccount);
            etZhanghu.setText(userInfo.payee);
            tv_phone_number.setText(userInfo.tel);
            if (userInfo.licenseImg!=null&&!userInfo.licenseImg.isEmpty()) {
                tv_upload_license.setVisibility(View.GONE);
                iv_license.setVisibility(View.VISIBLE);
                GlideUtil.show(this, userInfo.licenseImg, iv_license);
            } else {
                tv_upload_license.setVisibility(View.VISIBLE);
                iv_license.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These return null until the matching image type has been picked.
     */
    public File getLocalFile() {
        return localFile;
    }
    public File getLicenseFile() {
        return licenseFile;
    }

    /**
     * Returns the uploaded URL only after onUpLoadSuccess has stored a result with non-empty text;
     * otherwise it returns null.
     */
    public String getAvater() {
        if (imageUpload != null && !TextUtils.isEmpty(imageUpload.url)) {
            return imageUpload.url;
        }
        return null;
    }

    public void onUpLoadSuccess(UploadImg imageUpload) {
        this.imageUpload = imageUpload;

    }

    /**
     * Uses the type set by the last image tap to pick where the file goes. With type 0, nothing is
     * stored.
     */
    @Override
    public void takeSuccess(TResult result) {
        Log.i("Image=", "take" + result.getImage());
        if (type == 1) {
            localFile = new File(result.getImage().getOriginalPath());
            GlideUtil.show(this, localFile.getPath(), img);
        } else
        if (type == 2) {
            licenseFile = new File(result.getImage().getOriginalPath());
            // Picking a license swaps the upload prompt for the preview, the same switch initView
            // makes for a saved license.
            tv_upload_license.setVisibility(View.GONE);
            iv_license.setVisibility(View.VISIBLE);
            GlideUtil.show(this, licenseFile.getPath(), iv_license);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("Image=", "takeFail" + result.getImage());
    }

    @Override
    public void takeCancel() {
        Log.i("Image=", "takeCancel");
    }
}
