/*
 * Shows a centered popup with a transparent background as soon as the object is built, on its own
 * AlertDialog instead of on this Dialog. The only control wired here is the iv_dismiss image,
 * which closes the popup. Subclasses must still implement onSure(String).
 */
package com.belvodex.shunfeng_driver.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belvodex.shunfeng_driver.R;

public abstract class HasConfirmDialog extends Dialog {

    private AlertDialog dialog;

    public HasConfirmDialog(Context context) {
        super(context);
        showdialog(context);
    }

    public void showdialog(Context context){
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so that the custom layout replaces the AlertDialog's
        // default content instead of being overwritten by it.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_call);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // 设置点击事件
        ImageView dismiss = window.findViewById(R.id.iv_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public abstract void onSure(String phone);
}
