/*
 * Asks for a six-digit withdrawal password in a popup that opens on construction and brings up the
 * soft keyboard. The PayPsdInputView holds the digits. The confirm text checks the length and only
 * then passes the string to the subclass's onSure and closes the popup; the close icon dismisses
 * with no callback.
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
import android.widget.TextView;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.customview.PayPsdInputView;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;

/**
 * 提现密码
 */
public abstract class TxPwdDialog extends Dialog {

    private AlertDialog dialog;

    public TxPwdDialog(Context context) {
        super(context);
        showdialog(context);
    }

    public void showdialog(Context context){
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_pwd);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        //设置dialog获取焦点时自动弹出软件盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing the two flags above lets the window take focus and work with the input method,
        // which this soft-input mode needs in order to show the keyboard on open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // 设置点击事件
        final PayPsdInputView ppiv = window.findViewById(R.id.ppiv_pwd);
        TextView getPwd = window.findViewById(R.id.tv_get_pwd);
        //关闭按钮
        ImageView ivDismiss = window.findViewById(R.id.iv_dismiss_dialog);
        getPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 6 characters shows a toast and keeps the popup open; 6 or more
                // passes. For example, "12345" is rejected and "123456" is sent to onSure.
                if(ppiv.getPasswordString().length()<6){
                    ToastUtils.showMessage("请输入6位提现密码");
                }else{
                    onSure(ppiv.getPasswordString());
                    dialog.dismiss();
                }
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    public abstract void onSure(String pwd);
}
