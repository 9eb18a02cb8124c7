/*
 * Runs the withdraw-to-Alipay screen. On start it shows a progress dialog and posts the stored
 * token to GET_TXINFO, then fills the description text with the allowed weekday and the income-tax
 * percentage from the reply. The available balance arrives as the "arguments" intent extra and
 * caps the amount typed by the user. A TextWatcher keeps the amount field in decimal form with at
 * most two fractional digits. Next checks the account, the amount and the cap, then passes money
 * and payNum to ConfirmTxActivity.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.common.utils.ToastUtils;

import java.io.IOException;

import okhttp3.FormBody;

public class TiXianActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.et_tx_money)
    EditText etTxMoney;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_tx_desc)
    TextView tvTxDesc;
    /**
     * Available balance as text from the intent; only compared numerically when Next is pressed.
     */
    private String myMoney;
    /**
     * Static handle to the live screen, set in initView and reset to null in unRegisterPresenter.
     */
    public static Activity txActivity;

    @Override
    public int setContentViewId() {
        return R.layout.activity_ti_xian;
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
        txActivity = null;
    }

    @Override
    public void initView() {
        txActivity=this;
        tvMainTitle.setText("提现至支付宝");
        showprogressDialog("加载中...");
        httpGetTxInfo();
    }


    @OnClick({R.id.iv_del, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                etTxMoney.setText("");
                break;
            case R.id.btn_next:
                //先校验
                String aliPayNum = etAlipayNum.getText().toString().trim();
                String money = etTxMoney.getText().toString().trim();

                if (aliPayNum.isEmpty()) {
                    ToastUtils.showMessage("支付宝账号不能为空");
                    return;
                }

                if (money.isEmpty()) {
                    ToastUtils.showMessage("提现金额不能为空");
                    return;
                }

                // Both values are compared as doubles, e.g. entering 150 with myMoney "120.5"
                // shows the maximum-amount message and stops before ConfirmTxActivity.
                if (Double.parseDouble(money) > Double.parseDouble(myMoney)) {
                    ToastUtils.showMessage("您当前最大可提现金额为" + myMoney);
                    return;
                }

                Intent intent = new Intent(this, ConfirmTxActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("payNum", aliPayNum);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void iniIntent(Intent it) {
        myMoney = it.getStringExtra("arguments");
    }

    @Override
    public void iniData() {
        etTxMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A field holding only "." becomes "0.", with the cursor put at index 2 so further
                // typing lands after the point.
                if (s.toString().trim().equals(".")) {
                    String s1 = "0" + s;
                    etTxMoney.setText(s1);
                    etTxMoney.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = etTxMoney.getText().toString().trim();
                int pos = money.indexOf(".");
                // pos > 0 skips a leading point, which the onTextChanged rule above has already
                // turned into "0.".
                if (pos > 0) {
                    // Counts digits after the point and removes the one at pos + 3, e.g. "12.345":
                    // pos = 2, 6 - 2 - 1 = 3 > 2, so index 5 goes and "12.34" remains; one
                    // character is removed per call.
                    if ((money.length() - pos - 1) > 2) {
                        s.delete(pos + 3, pos + 4);
                    }
                }
            }
        });
    }

    @Override
    public void getMessage(String msg) {

    }


    private void httpGetTxInfo() {
        FormBody form = new FormBody.Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();

        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                // The dialog is dismissed only after the JSON parses; the fields below are read as
                // strings.
                JSONObject object = JSON.parseObject(data);
                dismissProgressdialog();
                //根据比例 和 日期 显示提示
                String tax_rate = (String) object.get("tax_rate");
                String date_week = (String) object.get("date_week");
                String week = ConstantString.getWeek(date_week);
                // The rate is a fraction scaled to a whole percent, e.g. "0.2" × 100 rounds to 20
                // and shows "20%".
                double rate = Double.parseDouble(tax_rate);
                tvTxDesc.setText("每" + week + "可申请提现, 申请完成后, 等待审核通过, 征收个人所得税的比率为" + Math.round(rate * 100) + "%");
            }

            @Override
            public void onFail(IOException error) {
                // On failure or error only the dialog closes; the description stays unset.
                dismissProgressdialog();
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.GET_TXINFO, form, callBack);
    }
}
