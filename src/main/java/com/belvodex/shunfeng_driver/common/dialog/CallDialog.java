/*
 * Shows a phone-call confirmation popup as soon as the object is constructed, on a separate
 * AlertDialog rather than on this Dialog. The number is displayed. Cancel only closes the popup,
 * while the call control hands the number to the subclass's onSure and then closes.
 */
package com.belvodex.shunfeng_driver.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvodex.shunfeng_driver.R;

public abstract class CallDialog extends Dialog {

    /**
     * The popup that is actually shown and dismissed; all view setup and click handling run on
     * this window.
     */
    private AlertDialog dialog;

    public CallDialog(Context context, String phone) {
        super(context);
        showdialog(context, phone);
    }

    public void showdialog(Context context, final String phone){
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so that the custom layout replaces the AlertDialog's
        // default content instead of being overwritten when the dialog is first shown.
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
        TextView tvPhone = window.findViewById(R.id.tv_phone);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvCall = window.findViewById(R.id.tv_call);
        //设置电话
        tvPhone.setText(phone);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
       tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass callback runs while the popup is still up, and only from this
                // control; cancelling never reaches it.
                onSure(phone);
                dialog.dismiss();
            }
        });
    }
    public abstract void onSure(String phone);
}
