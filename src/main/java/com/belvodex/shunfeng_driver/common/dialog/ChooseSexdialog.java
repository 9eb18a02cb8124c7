/*
 * Shows a bottom sheet for choosing sex as soon as it is constructed. Tapping either option
 * dismisses it and passes that option's label text to onChoose; cancel only dismisses.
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
 * 选择性别
 */
public abstract class ChooseSexdialog extends Dialog {

    /**
     * The window actually on screen; this Dialog object itself is never shown.
     */
    private AlertDialog dialog;

    public ChooseSexdialog(Context context) {
        super(context);
        showdialog(context);
    }

    public void showdialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its layout is set, because the AlertDialog installs its own
        // default content on first show and would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_choose_sex);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then passes the tapped view's text, so the value is whatever
                // label the layout shows.
                onChoose(((TextView) v).getText().toString());
            }
        };
        window.findViewById(R.id.tv_man).setOnClickListener(choose);
        window.findViewById(R.id.tv_woman).setOnClickListener(choose);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public abstract void onChoose(String sex);
}
