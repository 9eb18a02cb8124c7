/*
 * Presents an order pushed as a JSON string and gives the driver ten seconds to grab it.
 * showdialog parses the message with fastjson into SocketResultModel and fills the passenger and
 * trip views. setData then starts the countdown and wires both buttons. The timer, the popup and
 * the abstract callbacks are tied together: expiry, grabbing and cancelling all close the popup
 * and end in onDismiss, and grabbing calls onSure first.
 */
package com.belvodex.shunfeng_driver.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.ImageUtils;
import com.belvodex.shunfeng_driver.main.socketModel.SocketResultModel;

public abstract class GrabOrderDialog extends Dialog {

    private TextView btn_cancle;
    private TextView btn_ok;
    private AlertDialog dialog;
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvStartPos;
    private TextView tvEndPos;
    private TextView tvDistance;
    private TextView tvAboutTime;
    private TextView tvOrderPrice;
    private TextView tvGrabTime;
    private ImageView ivGrabOrder;
    private ImageView ivUserSex;
    private ImageView ivCancel;
    private TextView tv_content;
    private TextView tv_title;

    public GrabOrderDialog(Context context, String msg) {
        super(context);
        showdialog(context, msg);
    }

    public void showdialog(Context context, String msg) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        //设置不可手动取消
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // 设置窗口里的布局
        window.setContentView(R.layout.dialog_grab_order);
        // 背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // 设置点击事件
        ivUserHead = window.findViewById(R.id.iv_user_head);
        tvUserName = window.findViewById(R.id.tv_user_name);
        tvUserPhone = window.findViewById(R.id.tv_user_phone);
        tvStartPos = window.findViewById(R.id.tv_start_pos);
        tvEndPos = window.findViewById(R.id.tv_end_pos);
        tvDistance = window.findViewById(R.id.tv_distance);
        tvAboutTime = window.findViewById(R.id.tv_about_time);
        tvOrderPrice = window.findViewById(R.id.tv_order_price);
        tvGrabTime = window.findViewById(R.id.tv_grab_time);
        ivGrabOrder = window.findViewById(R.id.iv_grab_order);
        ivUserSex = window.findViewById(R.id.iv_user_sex);
        ivCancel = window.findViewById(R.id.iv_cancel);
        //设置数据
        SocketResultModel socketResultModel = JSON.parseObject(msg,SocketResultModel.class);
        // When data is null the views keep their layout defaults, but setData still runs, so the
        // countdown and buttons still work.
        if(socketResultModel.getData()!=null){
            tvUserName.setText(socketResultModel.getData().getP_name());
            tvUserPhone.setText(socketResultModel.getData().getPhone());
            ImageUtils.loadCirclePic(context, ConstantUrl.IMG_URL+socketResultModel.getData().getHeadicon(),ivUserHead,R.drawable.tx);
           // A sex value of 1 selects sex2; any other value selects sex1.
           if(socketResultModel.getData().getSex() == 1){
                ivUserSex.setImageResource(R.drawable.sex2);
            }else{
                ivUserSex.setImageResource(R.drawable.sex1);
            }
            tvStartPos.setText(socketResultModel.getData().getStart_name());
            tvEndPos.setText(socketResultModel.getData().getEnd_name());
            tvDistance.setText(socketResultModel.getData().getDistance());
            // Appending an empty string turns the duration into text; an int passed straight to
            // setText would be read as a resource id.
            tvAboutTime.setText(socketResultModel.getData().getDuration()+"");
            tvOrderPrice.setText(socketResultModel.getData().getMoney());
        }
        setData();
    }

    private void setData() {
        // Counts down 10000 ms in 1000 ms steps. The grab button also calls onFinish by hand after
        // cancel, so onFinish must stay correct when run that way.
        final CountDownTimer timer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 4999 ms left shows "4秒".
                tvGrabTime.setText( millisUntilFinished / 1000 + "秒");
            }
            public void onFinish() {
                dialog.dismiss();
                onDismiss();
            }
        };
        timer.start();
        ivGrabOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass handles the grab first. cancel then stops further ticks, and the
                // direct onFinish call closes the popup and fires onDismiss, so a grab is always
                // followed by onDismiss.
                onSure();
                timer.cancel();
                timer.onFinish();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling the timer keeps onFinish from firing later and calling onDismiss a
                // second time.
                timer.cancel();
                onDismiss();
            }
        });
    }

    public abstract void onSure();
    public abstract void onDismiss();
}
