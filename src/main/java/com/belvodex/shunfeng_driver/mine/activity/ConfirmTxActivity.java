/*
 * Confirms a withdrawal to an Alipay account before submitting it. The amount and account arrive
 * as "money" and "payNum" extras; iniIntent stores them and at once asks the server for that
 * amount's breakdown into total, actual payout and tax. iniData shows the driver name from the
 * cached login profile and wires the confirm button. Confirming first asks the server whether a
 * withdrawal password exists: if not, the user is sent to set one; if so, a password dialog
 * collects it and the hashed value is posted with the amount and account. Success notifies other
 * screens over EventBus and closes this screen and the withdrawal screen.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.dialog.TxPwdDialog;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.common.utils.MathUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;
import com.belvodex.shunfeng_driver.main.model.DriverInfoModel;
import com.belvodex.shunfeng_driver.mine.model.TxModel;

import java.io.IOException;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class ConfirmTxActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_alipay_num)
    TextView tvAlipayNum;
    @BindView(R.id.tv_tx_money1)
    TextView tvTxMoney1;
    @BindView(R.id.tv_tx_money2)
    TextView tvTxMoney2;
    @BindView(R.id.tv_tax_money)
    TextView tvTaxMoney;
    @BindView(R.id.btn_confirm_tx)
    Button btnConfirmTx;

    /**
     * Amount as it arrived in the intent, kept as a string and sent unchanged in both the
     * breakdown request and the apply request.
     */
    private String money;
    /**
     * Alipay account id: shown in the label and sent as alipay_login.
     */
    private String payNum;

    @Override
    public int setContentViewId() {
        return R.layout.activity_confirm_tx;
    }

    @Override
    public int setBackButton() {
        return R.id.iv_top_back;
    }

    @Override
    public void registerPresenter() {

    }

    @Override
    public void unRegisterPresenter() {

    }

    @Override
    public void initView() {
        tvMainTitle.setText("确认提现信息");
    }

    @Override
    public void iniIntent(Intent it) {
        money = it.getStringExtra("money");
        payNum = it.getStringExtra("payNum");
        // The breakdown request uses money, so it has to come after the extras are read; its
        // progress dialog covers the wait.
        showprogressDialog("加载中...");
        httpGetActualMoney();
    }

    @Override
    public void iniData() {
        btnConfirmTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpIsSetPwd();
            }
        });
        //设置数据
        String info = PrefersUtils.getString(ConstantString.LOGIN_USERINFO);
        DriverInfoModel driverInfoModel = JSON.parseObject(info, DriverInfoModel.class);
        tvDriverName.setText(driverInfoModel.getD_name());
        tvAlipayNum.setText("支付宝账号: " + payNum);
    }

    @Override
    public void getMessage(String msg) {

    }


    private void httpGetActualMoney() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("money", money)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                TxModel txModel = JSON.parseObject(data, TxModel.class);
                dismissProgressdialog();
                // The total is shown exactly as the server sent it. The actual payout goes through
                // MathUtils.round with 2 places and gets the yuan sign, and so does the tax.
                tvTxMoney1.setText(txModel.getTotal_money());
                tvTxMoney2.setText("￥" + MathUtils.round(txModel.getActual_money(),2));
                tvTaxMoney.setText("￥" + txModel.getTax());
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance()
                .AsynPost(ConstantUrl.GET_ACTUAL_MONEY,
                        body,
                        callBack);
    }


    /**
     * Expects pwd already hashed. The caller shows the progress dialog, and every callback here
     * except onNoData dismisses it.
     */
    private void httpRequestTx(String pwd) {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .add("money", money)
                .add("password", pwd)
                .add("alipay_login", payNum)
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                ToastUtils.showMessage("您已提交申请, 请等待审核");
                // Two events are posted, one tagged for driver data and one for wallet data, so
                // subscribers elsewhere can reload after the application.
                EventBus.getDefault().post(new EventBusBundle(ConstantString.REFRESH_DRIVER,""));
                EventBus.getDefault().post(new EventBusBundle(ConstantString.REFRESH_WALLET,""));
                // TiXianActivity.txActivity is a static reference; when it is non-null that
                // activity is finished as well, so going back does not return to the amount entry
                // after a submitted application.
                if (null != TiXianActivity.txActivity) {
                    TiXianActivity.txActivity.finish();
                }
                finish();
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance()
                .AsynPost(ConstantUrl.TX_APPLY,
                        body,
                        callBack);
    }


    /**
     * No progress dialog is shown for this check, and every callback except onSuccess is empty, so
     * a failed request leaves the screen unchanged with no message.
     */
    private void httpIsSetPwd() {
        FormBody body = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {

            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                // 1 不存在 2 存在
                if (Integer.parseInt(data) == 1) {
                    ToastUtils.showMessage("请先设置提现密码");
                    // Opens SettingPwdActivity with the int 1; this screen is not finished, so it
                    // stays underneath while the password is set.
                    ActivityUtils.startActivityWithInt(ConfirmTxActivity.this, SettingPwdActivity.class, 1);
                } else if (Integer.parseInt(data) == 2) {
                    new TxPwdDialog(ConfirmTxActivity.this) {
                        @Override
                        public void onSure(String pwd) {
                            showprogressDialog("正在提交...");
                            // The entered password is joined with ConstantString.TXMM before
                            // hashing, and the MD5Utils result is lowercased. Only this value goes
                            // into the apply request, never the plain password.
                            String md5Pwd = MD5Utils.encrypt(pwd + ConstantString.TXMM).toLowerCase();
                            httpRequestTx(md5Pwd);
                        }
                    };
                }
            }

            @Override
            public void onError() throws IOException {

            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance()
                .AsynPost(ConstantUrl.IS_SET_PWD,
                        body,
                        callBack);
    }
}
