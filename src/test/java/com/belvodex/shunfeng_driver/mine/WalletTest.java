/*
 * Covers the wallet and withdrawal flow on the seeded balance of 520.50. It checks the transaction
 * list and its refreshes, the rules dialog, and the withdrawal form's input handling and checks.
 * It also checks the confirm page, which takes a 20% fee, asks for a wallet password and applies.
 * The base seed has no wallet password, so the first confirm sends the driver to set one.
 * wallet(), goToWithdrawal() and tiXian() open their pages and wait until they have loaded, so
 * each test starts from a settled page.
 */
package com.belvodex.shunfeng_driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.bean.EventBusBundle;
import com.belvodex.shunfeng_driver.common.utils.MD5Utils;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.mine.activity.ConfirmTxActivity;
import com.belvodex.shunfeng_driver.mine.activity.MyMoneyActivity;
import com.belvodex.shunfeng_driver.mine.activity.SettingPwdActivity;
import com.belvodex.shunfeng_driver.mine.activity.TiXianActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppTestBase {

    @Test
    public void walletListsRefreshesShowsRulesAndOpensWithdrawal() throws Exception {
        MyMoneyActivity w = wallet(login());
        RecyclerView rv = w.findViewById(R.id.rv_tx_log);
        // Row 0 is an income and row 2 a withdrawal; amounts show a sign and two decimals.
        assertEquals("+ ￥36.50", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_journey_money)).getText().toString());
        assertEquals("- ￥300.00", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_journey_money)).getText().toString());
        SwipeRefreshLayout srl = w.findViewById(R.id.srl_tx);
        // Set beforehand so the wait below can see the page clear it when the reload ends.
        srl.setRefreshing(true);
        pullToRefresh(srl);
        // Still four rows after the reload: the list is replaced, not appended to.
        waitUntil(() -> !srl.isRefreshing() && rv.getAdapter().getItemCount() == 4);
        EventBus.getDefault().post(new EventBusBundle("refresh_wallet", ""));
        // Three wallet requests in all: the first load, the pull, then this event.
        waitUntil(() -> requestCount("/Driver/user/mywallet") == 3 && rv.getAdapter().getItemCount() == 4);
        click(w, R.id.tv_tx_desc);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView rules = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The rules text runs from the Wednesday rule to the 20% fee.
        assertTrue(rules.getText().toString().matches("每周三可申请提现.*20%"));
        // The withdrawal page gets the balance as its "arguments" extra.
        assertEquals("520.50", goToWithdrawal(w).getIntent().getStringExtra("arguments"));
        server.shutdown(); // a pull that fails ends, and the cleared list shows no stale rows
        srl.setRefreshing(true);
        pullToRefresh(srl);
        // A failed pull ends the refresh and leaves no rows.
        waitUntil(() -> !srl.isRefreshing() && rv.getChildCount() == 0);
    }

    @Test
    public void withdrawalShowsRulesKeepsTwoDecimalsAndGoesOn() throws Exception {
        TiXianActivity tx = tiXian();
        // A bare dot becomes "0.".
        type(tx, R.id.et_tx_money, ".");
        assertEquals("0.", text(tx, R.id.et_tx_money));
        type(tx, R.id.et_tx_money, "12.345");
        // Extra decimals are cut, not rounded: 12.345 keeps 12.34 rather than 12.35.
        assertEquals("12.34", text(tx, R.id.et_tx_money));
        type(tx, R.id.et_alipay_num, "a@b.cn");
        click(tx, R.id.btn_next);
        Intent next = shadowOf(tx).getNextStartedActivity();
        assertEquals(ConfirmTxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12.34", next.getStringExtra("money"));
        assertEquals("a@b.cn", next.getStringExtra("payNum"));
    }

    @Test
    public void withdrawalChecksAccountAndAmount() throws Exception {
        TiXianActivity tx = tiXian();
        // The account is checked before the amount.
        click(tx, R.id.btn_next);
        assertEquals("支付宝账号不能为空", toast());
        type(tx, R.id.et_alipay_num, "a@b.cn");
        click(tx, R.id.btn_next);
        assertEquals("提现金额不能为空", toast());
        // One cent over the 520.50 balance.
        type(tx, R.id.et_tx_money, "520.51");
        click(tx, R.id.btn_next);
        assertEquals("您当前最大可提现金额为520.50", toast());
        // No failing case opens the next page.
        assertNull(shadowOf(tx).getNextStartedActivity());
    }

    @Test
    public void confirmAsksForAPasswordAndApplies() throws Exception {
        MainDriverActivity home = login();
        MyMoneyActivity w = wallet(home);
        TiXianActivity tx = goToWithdrawal(w);
        type(tx, R.id.et_alipay_num, "a@b.cn");
        type(tx, R.id.et_tx_money, "100");
        click(tx, R.id.btn_next);
        ConfirmTxActivity c = follow(tx, ConfirmTxActivity.class);
        // 20% of 100 is withheld: 80.00 is paid out and 20.00 is the fee.
        waitUntil(() -> text(c, R.id.tv_tx_money2).equals("￥80.00"));
        assertEquals("￥20.00", text(c, R.id.tv_tax_money));
        click(c, R.id.btn_confirm_tx);
        // The base seed has no wallet password, so the first confirm asks for one to be set.
        waitUntil(() -> "请先设置提现密码".equals(toast()));
        SettingPwdActivity set = follow(c, SettingPwdActivity.class);
        // from = 1 is the set-password form, with a password field and a repeat field.
        assertEquals(1, set.getIntent().getIntExtra("from", 0));
        type(set, R.id.et_tx_pwd, "123456");
        type(set, R.id.et_tx_repwd, "123456");
        click(set, R.id.btn_confirm);
        waitUntil(set::isFinishing);
        click(c, R.id.btn_confirm_tx);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ppiv_pwd) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ppiv_pwd)).setText("12345");
        // Five digits are refused with a toast.
        d.findViewById(R.id.tv_get_pwd).performClick();
        assertEquals("请输入6位提现密码", toast());
        ((EditText) d.findViewById(R.id.ppiv_pwd)).setText("123456");
        d.findViewById(R.id.tv_get_pwd).performClick();
        waitUntil(c::isFinishing);
        // The password goes to the account endpoint as MD5 of "123456txmm", like the wallet
        // passwords in PasswordTest.
        assertEquals(MD5Utils.encrypt("123456txmm"), server.lastForm("/Driver/user/account").get("password"));
        assertEquals("您已提交申请, 请等待审核", toast());
        assertTrue(tx.isFinishing());
        // The full 100 comes off the balance, fee included: 520.50 − 100 = 420.50, shown first on
        // the home page.
        waitUntil(() -> text(home, R.id.tv_get_money).equals("￥420.50"));
        RecyclerView rv = w.findViewById(R.id.rv_tx_log);
        // The wallet page reloads too, with a fifth row for the withdrawal at the top.
        waitUntil(() -> text(w, R.id.tv_my_money).equals("420.50") && rv.getAdapter().getItemCount() == 5);
        assertEquals("- ￥100.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_journey_money)).getText().toString());
        assertEquals("提现到支付宝", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money_type)).getText().toString());
    }

    /**
     * Opens the wallet from home and waits for the balance and at least three rows, since the
     * tests read row 2.
     */
    private MyMoneyActivity wallet(MainDriverActivity home) throws Exception {
        click(home, R.id.ll_my_wallet);
        MyMoneyActivity w = follow(home, MyMoneyActivity.class);
        RecyclerView rv = w.findViewById(R.id.rv_tx_log);
        waitUntil(() -> text(w, R.id.tv_my_money).equals("520.50") && rv.getChildCount() > 2);
        return w;
    }

    /**
     * Clicks the withdraw button and waits for it to be enabled again before following to the
     * withdrawal page.
     */
    private TiXianActivity goToWithdrawal(MyMoneyActivity w) throws Exception {
        click(w, R.id.iv_goto_tx);
        waitUntil(() -> w.findViewById(R.id.iv_goto_tx).isEnabled());
        return ready(follow(w, TiXianActivity.class));
    }

    /**
     * Starts the withdrawal page directly with a 520.50 balance, without logging in.
     */
    private TiXianActivity tiXian() throws Exception {
        return ready(start(TiXianActivity.class, new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class)
                .putExtra("arguments", "520.50")));
    }

    /** Waits for the rules from the config, so no answer is left to come after the test. */
    private static TiXianActivity ready(TiXianActivity tx) throws Exception {
        // matches needs the whole text, so it must start with the Wednesday rule and end with 20%.
        waitUntil(() -> text(tx, R.id.tv_tx_desc).matches("每周三可申请提现.*20%"));
        return tx;
    }

}
