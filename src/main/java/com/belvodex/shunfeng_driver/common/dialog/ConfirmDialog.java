/*
 * Shows a centered confirm dialog as soon as it is constructed, with the message and both button
 * labels taken from the constructor arguments. The sure button dismisses and then calls onSure.
 * The cancel button only dismisses, and no callback reports it.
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

/**
 * Subclasses supply onSure. The window on screen belongs to the inner AlertDialog, not to this
 * Dialog.
 */
public abstract class ConfirmDialog extends Dialog {

    private AlertDialog dialog;

    public ConfirmDialog(Context context, String message, String sure, String cancel) {
        super(context);
        showdialog(context, message, sure, cancel);
    }

    public void showdialog(Context context, String message, String sure, String cancel) {
        dialog = new AlertDialog.Builder(context).create();
        // Shown before the layout is set, because the AlertDialog installs its own default content
        // on first show and would replace an earlier layout.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_confirm);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tvMessage = window.findViewById(R.id.tv_message);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        tvMessage.setText(message);
        tvSure.setText(sure);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismissal happens before onSure, so the dialog is already closing when the callback
        // runs.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSure();
            }
        });
    }

    public abstract void onSure();
}
