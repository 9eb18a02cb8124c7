/*
 * Tests the order history, order detail, charge detail and review pages against the seeded server.
 * The lists page through the server with pull to refresh and load more; refreshAndMore() and
 * failingRefreshAndMore() check that paging for any list path through request counts and the page
 * form field, and use rows() to lay a list out so its end comes into view. The history and detail
 * tests reach their pages from home through history() and detail(), so each of them starts from a
 * fresh login.
 */
package com.belvodex.shunfeng_driver.main;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.main.activity.MyOrderActivity;
import com.belvodex.shunfeng_driver.main.activity.MyReviewActivity;
import com.belvodex.shunfeng_driver.main.activity.OrderDetailActivity;
import com.belvodex.shunfeng_driver.main.activity.PayInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;

public class OrdersReviewsTest extends AppTestBase {
    /**
     * Order list path, used to count requests and read their page field.
     */
    private static final String ORDERS = "/Driver/user/order";
    @Rule
    public TestName name = new TestName();

    @Override
    protected JSONObject seed() throws Exception {
        JSONObject seed = super.seed();
        // Only emptyHistory gets an empty order list.
        if (name.getMethodName().equals("emptyHistory")) seed.put("orders", new JSONArray());
        return seed;
    }

    @Test
    public void orderHistory() throws Exception {
        MyOrderActivity page = history();
        RecyclerView rv = page.findViewById(R.id.rv_my_order);
        // The failure checks run first, from the state the page opened in.
        failingRefreshAndMore(page, R.id.srl_my_order, rv, ORDERS);
        refreshAndMore(page, R.id.srl_my_order, rv, ORDERS);
        // Once more: the end reached before is cleared by the refresh, so page 2 is asked again.
        refreshAndMore(page, R.id.srl_my_order, rv, ORDERS);
        // In the seeded data, row 0 is a finished order and row 3 a cancelled one.
        assertEquals("已完成", rowText(rv, 0, R.id.tv_order_state));
        assertEquals("已取消", rowText(rv, 3, R.id.tv_order_state));
        rv.getChildAt(0).findViewById(R.id.ll_order_root).performClick();
        // The detail page receives the order's serial number as its arguments extra.
        assertEquals("SF202405181905", follow(page, OrderDetailActivity.class).getIntent().getStringExtra("arguments"));
    }

    @Test
    public void emptyHistory() throws Exception {
        MyOrderActivity page = history();
        // With no orders, the list's first child is the empty text.
        assertEquals("暂无订单", ((TextView) rows(page, R.id.rv_my_order).getChildAt(0)).getText().toString());
    }

    @Test
    public void orderDetail() throws Exception {
        OrderDetailActivity page = detail(0);
        assertEquals("张先生", text(page, R.id.tv_user_name_bot));
        assertEquals("13901010001", text(page, R.id.tv_user_phone_bot));
        // Row 0 is a paid order, so its status line shows the paid-amount label.
        assertEquals("支付金额", text(page, R.id.tv_order_status));
        click(page, R.id.rl_user_info);
        // Tapping the user row toggles the bottom info block on and off.
        assertTrue(shown(page, R.id.ll_bot_info));
        click(page, R.id.rl_user_info);
        assertFalse(shown(page, R.id.ll_bot_info));
        click(page, R.id.iv_call_user_bot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13901010001", call.getDataString());
    }

    @Test
    public void cancelledOrderDetail() throws Exception {
        OrderDetailActivity page = detail(3);
        // For a cancelled order, the amount line says so, and the pay fields and the status are
        // hidden.
        assertEquals("订单已被取消", text(page, R.id.tv_money_sign));
        assertFalse(shown(page, R.id.tv_user_pay) || shown(page, R.id.tv_look_detail) || shown(page, R.id.tv_order_status));
    }

    @Test
    public void chargeDetails() throws Exception {
        OrderDetailActivity detail = detail(0);
        click(detail, R.id.tv_look_detail);
        PayInfoActivity page = follow(detail, PayInfoActivity.class);
        waitUntil(() -> !text(page, R.id.tv_payinfo_money).isEmpty());
        assertEquals("SF202405181905", server.lastForm("/Driver/home/payDetail").get("order_sn"));
        // The parts add up: 13.00 start + 25.50 distance - 2.00 discount = 36.50.
        assertEquals("36.50", text(page, R.id.tv_payinfo_money));
        assertEquals("13.00元", text(page, R.id.tv_start_money));
        assertEquals("里程(9.8公里)", text(page, R.id.tv_payinfo_distance));
        assertEquals("25.50元", text(page, R.id.tv_distance_money));
        assertEquals("- 2.00元", text(page, R.id.tv_youhui_money));
    }

    @Test
    public void myReviews() throws Exception {
        MainDriverActivity home = login();
        click(home, R.id.ll_my_review);
        MyReviewActivity page = follow(home, MyReviewActivity.class);
        assertEquals("王建国", text(page, R.id.tv_driver_name));
        assertEquals("13800138000", text(page, R.id.tv_driver_phone));
        RecyclerView rv = page.findViewById(R.id.rv_review);
        // The first page holds 10 reviews.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Delta 0 asks for an exact match.
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.rb_review)).getRating(), 0);
        failingRefreshAndMore(page, R.id.srl_review, rv, "/Driver/home/getAssess");
        refreshAndMore(page, R.id.srl_review, rv, "/Driver/home/getAssess");
        assertEquals("等了一会儿才到，其他还好", rowText(rv, 4, R.id.tv_review_content));
        assertEquals(3f, ((RatingBar) rv.getChildAt(4).findViewById(R.id.rb_user_review)).getRating(), 0);
    }

    private MyOrderActivity history() throws Exception {
        MainDriverActivity home = login();
        click(home, R.id.ll_my_order);
        MyOrderActivity page = follow(home, MyOrderActivity.class);
        // Waits until the newest dialog is no longer showing; this needs a dialog to have been
        // shown, or the call fails on null.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    private OrderDetailActivity detail(int row) throws Exception {
        MyOrderActivity list = history();
        // rows() comes first, so the clicked row is bound and laid out.
        rows(list, R.id.rv_my_order).getChildAt(row).findViewById(R.id.ll_order_root).performClick();
        OrderDetailActivity page = follow(list, OrderDetailActivity.class);
        // The serial number appears once the detail has loaded.
        waitUntil(() -> !text(page, R.id.tv_order_sn).isEmpty());
        return page;
    }

    /** Pulls to refresh (page 1 again, not appended), then scrolls to the end twice: page 2, then page 3 (empty), then no more. */
    private void refreshAndMore(Activity page, int srl, RecyclerView rv, String path) throws Exception {
        // Counts are taken relative to this one, so the helper works whatever the list has
        // requested before.
        long asked = requestCount(path);
        pullToRefresh(page.findViewById(srl));
        // Exactly 10 items shows that page 1 replaced the list instead of being added to it.
        waitUntil(() -> requestCount(path) == asked + 1 && rv.getAdapter().getItemCount() == 10);
        assertEquals("1", server.lastForm(path).get("page"));
        rows(page, rv.getId());
        // Laying every row out reaches the end and loads page 2: 10 + 2 = 12 items.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        rows(page, rv.getId());
        // Page 3 has been requested and loading has finished.
        waitUntil(() -> requestCount(path) == asked + 3 && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
        assertEquals("3", server.lastForm(path).get("page"));
        // A third layout after the empty page 3 must not start loading again, and the count after
        // idling confirms no request went out.
        rows(page, rv.getId());
        assertFalse(((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
        idle();
        assertEquals(asked + 3, requestCount(path));
    }

    /**
     * On page 1 with the server gone, a load more and a pull both end; with it back, scrolling to the end again
     * asks for page 2. Leaves the server up.
     */
    private void failingRefreshAndMore(Activity page, int srl, RecyclerView rv, String path) throws Exception {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // With the server down, reaching the end asks for page 2 and fails; the wait ends when
        // loading stops.
        server.shutdown();
        rows(page, rv.getId());
        waitUntil(() -> !adapter.isLoading());
        restart();
        // A 100-pixel viewport lets the scroll to the top push the last row out and the scroll
        // back bring it in again, so the end is reached a second time.
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(100, EXACTLY));
        rv.layout(0, 0, 480, 100);
        rv.scrollBy(0, -99999);
        rv.scrollBy(0, 99999);
        waitUntil(() -> adapter.getItemCount() == 12 && !adapter.isLoading());
        // The first recorded request for the path asks for page 2, so the failed load did not move
        // the page on.
        assertEquals("2", server.requests().stream().filter(r -> r.path.equals(path)).findFirst().get().form.get("page"));
        server.shutdown();
        SwipeRefreshLayout refresh = page.findViewById(srl);
        // Sets the spinner running before the pull, so the wait below proves the failed refresh
        // stops it.
        refresh.setRefreshing(true);
        pullToRefresh(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        // Leaves the server running for the checks that follow.
        restart();
    }

    private static String rowText(RecyclerView rv, int row, int id) {
        // Needs the row to be a laid-out child, as rows() makes it.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for every row to bind (the window shows only a few). */
    private static RecyclerView rows(Activity page, int id) {
        RecyclerView rv = page.findViewById(id);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(9999, EXACTLY));
        rv.layout(0, 0, 480, 9999);
        return rv;
    }
}
