/*
 * Shows progress on a task in a popup that opens in the constructor: the target count, the reward,
 * completed versus total as text, and a progress bar with the rounded percentage. It closes
 * through the dismiss icon.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvodex.shunfeng_driver.R;

public class TaskDialog extends Dialog {

    private AlertDialog dialog;

    public TaskDialog(Context context, String taskNum, String fulfillNum, String reward) {
        super(context);
        showdialog(context, taskNum, fulfillNum, reward);
    }

    public void showdialog(Context context, String taskNum, String fulfillNum, String reward) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_task);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // 设置点击事件
        TextView tvTaskNum = window.findViewById(R.id.tv_task_num);
        TextView tvTaskAward = window.findViewById(R.id.tv_task_award);
        TextView tvTaskRate = window.findViewById(R.id.tv_task_rate);
        ProgressBar pbTask = window.findViewById(R.id.pb_task);
        ImageView ivDismiss = window.findViewById(R.id.iv_dismiss);

        // Both counts are needed to compute the rate; when either is null, every view, including
        // the reward, keeps its layout default.
        if(fulfillNum!=null&&taskNum!=null){
            tvTaskNum.setText(taskNum+"单");
            tvTaskAward.setText(reward+"元");
            tvTaskRate.setText(fulfillNum+"/"+taskNum);
            // Both strings must parse as numbers, or parseDouble throws NumberFormatException; a
            // taskNum of zero makes the ratio infinite or NaN.
            double rate = Double.parseDouble(fulfillNum)/Double.parseDouble(taskNum);
            // Adding 0.5 before the int cast rounds to the nearest percent. For example, 3 of 8
            // gives 0.375*100+0.5 = 38.0, shown as 38, and 2 of 3 gives 66.67+0.5, shown as 67.
            double complete = rate*100+0.5;
            pbTask.setProgress((int)complete);
        }
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
