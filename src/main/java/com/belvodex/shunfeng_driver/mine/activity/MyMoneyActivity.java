/*
 * Shows the driver's wallet: the balance and a list of transaction log entries loaded from the
 * MY_WALLET endpoint, which can be reloaded by swipe-to-refresh or by a REFRESH_WALLET event from
 * EventBus. Every reload empties walletList and then fetches again, because the success callback
 * appends rather than replaces. Tapping the withdraw icon first posts to CAN_TX and, on success,
 * opens TiXianActivity with the last loaded balance. Tapping the description text fetches the
 * withdrawal rules and shows them in an AlertDialog. All three requests send only the stored login
 * token.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.base.BaseActivity;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.constants.ConstantString;
import com.belvodex.shunfeng_driver.common.constants.ConstantUrl;
import com.belvodex.shunfeng_driver.common.utils.ActivityUtils;
import com.belvodex.shunfeng_driver.common.utils.OkhttpUtils;
import com.belvodex.shunfeng_driver.common.utils.PrefersUtils;
import com.belvodex.shunfeng_driver.mine.adapter.TxlogAdapter;
import com.belvodex.shunfeng_driver.mine.model.WalletModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_goto_tx)
    ImageView ivGotoTx;
    @BindView(R.id.rv_tx_log)
    RecyclerView rvTxLog;
    @BindView(R.id.srl_tx)
    SwipeRefreshLayout srlTx;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_tx_desc)
    TextView tvTxDesc;
    /**
     * Backing list for the transaction log; it is created in initView and handed to the adapter in
     * iniData, so initView must have run before iniData.
     */
    private List<WalletModel.ListBean> walletList;
    private TxlogAdapter txlogAdapter;
    /**
     * Balance string from the last parsed wallet response, forwarded to TiXianActivity; it stays
     * null until a response has been parsed.
     */
    private String money;

    @Override
    public int setContentViewId() {
        return R.layout.activity_my_money;
    }

    @Override
    public int setBackButton() {
        return R.id.iv_top_back;
    }

    /**
     * Registration here pairs with the unregister in unRegisterPresenter, so onEventBusMsg is only
     * delivered between the two calls.
     */
    @Override
    public void registerPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegisterPresenter() {
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void initView() {
        tvMainTitle.setText("我的余额");
        srlTx.setColorSchemeResources(R.color.colorAccent);
        walletList = new ArrayList<>();
    }

    @OnClick({R.id.tv_tx_desc, R.id.iv_goto_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tx_desc:
                httpGetTxInfo();

                break;
            case R.id.iv_goto_tx:
                //请求是否可提现
                httpGetTime();
                // The icon stays disabled until CAN_TX answers, so repeated taps can't send
                // parallel checks or open several withdraw screens. onFail, onSuccess and onError
                // each enable it again.
                ivGotoTx.setEnabled(false);

                break;
        }
    }

    @Override
    public void iniIntent(Intent it) {

    }

    @Override
    public void iniData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvTxLog.setLayoutManager(manager);
        txlogAdapter = new TxlogAdapter(R.layout.item_tx_log, walletList);
        rvTxLog.setAdapter(txlogAdapter);

        // The dialog shown here is dismissed in onFail, onSuccess and onError of httpGetWallet.
        showprogressDialog("正在加载...");
        httpGetWallet();
        srlTx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because onSuccess appends with addAll. Without the
                // clear, every refresh would show each entry twice.
                walletList.clear();
                txlogAdapter.notifyDataSetChanged();
                httpGetWallet();
            }
        });

    }

    @Subscribe
    public void onEventBusMsg(EventBusBundle bundle) {
        // Events with any other key are ignored; a matching key reloads the list the same way a
        // swipe refresh does.
        if (bundle.getKey().equals(ConstantString.REFRESH_WALLET)) {
            walletList.clear();
            txlogAdapter.notifyDataSetChanged();
            httpGetWallet();
        }


    }

    @Override
    public void getMessage(String msg) {

    }

    private void httpGetWallet() {
        FormBody body = new FormBody
                .Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
                // The same check runs in every outcome, so the spinner stops whether the reload
                // came from a swipe, an event or the first load.
                if (srlTx.isRefreshing()) {
                    srlTx.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                dismissProgressdialog();
                // If parsing gives null, the balance and list are left as they were, but the
                // dialog and spinner are still stopped.
                WalletModel walletModel = JSON.parseObject(data, WalletModel.class);
                if (walletModel != null) {
                    money = walletModel.getMoney();
                    tvMyMoney.setText(money);
                    List<WalletModel.ListBean> list = walletModel.getList();
                    walletList.addAll(list);
                    txlogAdapter.notifyDataSetChanged();
                }
                if (srlTx.isRefreshing()) {
                    srlTx.setRefreshing(false);
                }
            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
                if (srlTx.isRefreshing()) {
                    srlTx.setRefreshing(false);
                }
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.MY_WALLET, body, callBack);
    }


    /**
     * 请求是否可提现时间
     */
    private void httpGetTime() {
        FormBody body = new FormBody
                .Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                ivGotoTx.setEnabled(true);
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                // The response body is not read; reaching onSuccess alone opens the withdraw
                // screen, with money passed as its argument.
                ActivityUtils.startActivityWithArg(MyMoneyActivity.this, TiXianActivity.class, money);
                ivGotoTx.setEnabled(true);


            }

            @Override
            public void onError() throws IOException {
                ivGotoTx.setEnabled(true);
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.CAN_TX, body, callBack);
    }


    /**
     * 获取提现规则
     */
    private void httpGetTxInfo() {
        FormBody body = new FormBody
                .Builder()
                .add("token", PrefersUtils.getString(ConstantString.TOKEN))
                .build();
        OkhttpUtils.RequestCallback callBack = new OkhttpUtils.RequestCallback() {
            @Override
            public void onFail(IOException e) {
                dismissProgressdialog();
            }

            @Override
            public void onSuccess(String data) throws IOException, InterruptedException {
                JSONObject object = JSON.parseObject(data);
                dismissProgressdialog();
                // Both fields are read as strings. date_week goes through ConstantString.getWeek
                // to get the day text placed after 每 in the message.
                String tax_rate = (String) object.get("tax_rate");
                String date_week = (String) object.get("date_week");
                String week = ConstantString.getWeek(date_week);
                double rate = Double.parseDouble(tax_rate);


                AlertDialog.Builder builder = new AlertDialog.Builder(MyMoneyActivity.this);
                // The rate is shown as a whole percent by truncation: a tax_rate of "0.2" gives
                // 20%, and "0.055" gives 5.5, shown as 5%.
                builder.setTitle("提现规则")
                        .setMessage("每" + week + "可申请提现, 申请完成后, 等待审核通过, 征收个人所得税的比率为" + ((int) (rate * 100)) + "%")
                        .setPositiveButton("确定", null);
                builder.create().show();


            }

            @Override
            public void onError() throws IOException {
                dismissProgressdialog();
            }

            @Override
            public void onNoData() {

            }
        };
        OkhttpUtils.getInstance().AsynPost(ConstantUrl.GET_TXINFO, body, callBack);
    }


}
