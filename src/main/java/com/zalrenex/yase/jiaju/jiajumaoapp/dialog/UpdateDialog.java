/*
 * Shows a non-cancelable update prompt whose update button calls the given listener with a null
 * view, so the listener must not rely on its view argument.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class UpdateDialog {
    public static void showDialog(Context context, String content, int update,View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新提示");
        builder.setMessage(content);

        builder.setCancelable(false);   //设置false，点后退键不会取消dialog

        // Update value 1 offers only the update button, so the prompt cannot be closed without
        // choosing it. Any other value also adds a later option that just dismisses.
        if (update == 1) {
            builder.setPositiveButton("更新", (dialog, which) -> {
                listener.onClick(null);
            });
        }else {
            builder.setPositiveButton("更新", (dialog, which) -> {
                listener.onClick(null);
            });

            builder.setNegativeButton("下次更新", (dialog, which) -> {
                dialog.dismiss();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
