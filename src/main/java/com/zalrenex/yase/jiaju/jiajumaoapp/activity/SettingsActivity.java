/*
 * Runs the settings screen, which shows whether a payment password is set, the app cache size and
 * the version name. It also handles logout, sharing, account deletion and cache clearing.
 * SettingPresenter is started in initView, and onSuccess and onSuccessDel take its results. Cache
 * size comes from walking getCacheDir recursively and formatting the bytes with 1024-based units.
 * Clearing deletes files under the same directory, and then the size is measured again.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.DelDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.ShareDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.SettingPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import sun.com.libpay.wechat.WechatShare;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.tv_isset_pwd)
    TextView tvPwd;

    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Bind(R.id.tv_version)
    TextView tv_version;

    SettingPresenter presenter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        // The presenter is built with this activity before the request is made. The cache size is
        // shown right away without waiting for that request.
        presenter = new SettingPresenter(this);
        presenter.request();
        tvCacheSize.setText(getSize() + "");

        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            // Reads this app's own package info. A NameNotFoundException leaves tv_version at its
            // layout text.
            pinfo = pm.getPackageInfo(getPackageName(), 0);
            tv_version.setText(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.act_setting_pay_pwd:
                PaySettingActivity.startAct(this);
                break;

            case R.id.act_setting_clear_memory:
                // Deletes files first and then measures again, so the label shows what remains.
                cleanInternalCache(SettingsActivity.this);
                tvCacheSize.setText(getSize() + "");
                break;

            case R.id.act_setting_reset_pwd:
                ModifyPwdActivity.startAct(this);
                break;

            // 登出
            case R.id.act_setting_btn_logout:
                new UserManager(this).logout();
                LoginActivity.startAct(this);
                finish();
                break;

            // 分享APP
            case R.id.act_setting_share:
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.showDialog(tvCacheSize, type -> {
                    Bitmap bitmap = BitmapFactory.decodeResource(SettingsActivity.this.getResources(), R.drawable.ic_launcher);
                    WechatShare.shareWeb(SettingsActivity.this, type, "YOUR_WECHAT_APP_ID", "http://www.app.example/website/index.aspx", null, bitmap);
                });
                break;

            // 销毁账号
            case R.id.act_setting_destroy:
                DelDialog delDialog = new DelDialog();
                // Logs out locally as soon as the user confirms, without waiting for
                // requestDelUser. onSuccessDel is the handler that opens the login screen.
                delDialog.showDialog(tvCacheSize, v -> {
                    presenter.requestDelUser();
                    new UserManager(SettingsActivity.this).logout();
                });
                break;

        }
    }

    public void onSuccess(SetPayPwdBean homeResponse) {
        // Only the exact text "0" means not set. Any other value shows the set label.
        if (homeResponse.isSet.equals("0")) {
            tvPwd.setText("未设置");
        } else {
            tvPwd.setText("已设置");
        }
    }

    public void onSuccessDel(String homeResponse) {
        Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes this and every other activity in the task, so
        // back cannot return to the deleted account's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 清除内部缓存( /data/data/com.xxx.xxx/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理
     */
    private static void deleteFilesByDirectory(File directory) {
        // Recurses into subdirectories but deletes only files, so the directories themselves stay
        // behind. A null, missing or non-directory argument is ignored.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                Log.i("delete-", "size" + item.getPath());
                if (!item.isDirectory())
                    item.delete();
                else{
                    deleteFilesByDirectory(item);
                }
            }
        }
    }

    /**
     * Returns the formatted size, or the bare text "0" with no unit if measuring throws.
     */
    private String getSize() {
        try {
            long size = getFolderSize(getCacheDir());
            return fileSizeByteToM(size);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0";
    }

    private String fileSizeByteToM(Long size){
        BigDecimal fileSize = new BigDecimal(size);
        BigDecimal param = new BigDecimal(1024);
        int count = 0;
        // Divides by 1024 while the value is strictly above 1024, at most five times. So 1536
        // bytes becomes 1.5 with KB, while exactly 1024 stays 1024B. Dividing by 1024, a power of
        // two, always gives a terminating decimal, so BigDecimal.divide without a scale cannot
        // fail here.
        while (fileSize.compareTo(param) > 0 && count < 5) {
            fileSize = fileSize.divide(param);
            count++;
        }
        // Shows up to two decimal places and drops trailing zeros, for example 2.5 or 3.
        DecimalFormat df = new DecimalFormat("#.##");
        String desStr = "" + df.format(fileSize);
        switch (count) {
            case 0:
                desStr += "B";
                break;
            case 1:
                desStr += "KB";
                break;
            case 2:
                desStr += "MB";
                break;
            case 3:
                desStr += "GB";
                break;
            case 4:
                desStr += "TB";
                break;
            case 5:
                desStr += "PB";
                break;
        }
        return desStr;
    }

    /**
     * Sums file lengths recursively. Any exception, such as listFiles returning null, is caught,
     * and the total gathered so far is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                    Log.i("total-", "fileName" + fileList[i].getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
