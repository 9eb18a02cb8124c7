/*
 * Follows a new order from the driver's side: going on duty brings an offer dialog, grabbing it
 * opens the journey page, and each step is sent over the socket and shown as done only once the
 * server confirms it. The second test covers the offer's countdown, a declined offer and a grab
 * the server refuses. grabDialog() recognises the offer dialog, sentData() reads what a socket
 * message carried, and step() drives one journey step.
 */
package com.belvodex.shunfeng_driver.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.main.activity.OnJourneyActivity;
import com.belvodex.shunfeng_driver.main.activity.PayInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class OrderFlowTest extends AppTestBase {

    /**
     * Null unless the newest dialog is showing and holds the grab button, so a closed offer or any
     * other dialog counts as none.
     */
    private static Dialog grabDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.iv_grab_order) != null ? d : null;
    }

    /**
     * Returns the data field, still as a JSON string, of the socket message recorded for that
     * interface.
     */
    private String sentData(String interfaceX) {
        return JSON.parseObject(socketSent(interfaceX)).getString("data");
    }

    @Test
    public void grabbedOrderGoesThroughItsStepsToTheFare() throws Exception {
        MainDriverActivity home = login();
        click(home, R.id.btn_out_car);
        waitUntil(() -> grabDialog() != null);
        Dialog d = grabDialog();
        String seen = "";
        for (int id : new int[]{R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_start_pos, R.id.tv_end_pos,
                R.id.tv_order_price, R.id.tv_grab_time}) {
            seen += ((TextView) d.findViewById(id)).getText() + " ";
        }
        // The grab time counts down, so only its form is matched; the failure message shows what
        // was seen.
        assertTrue(seen, seen.matches("李女士 13911112222 天安门东 颐和园北宫门 58.00 \\d+秒 "));

        d.findViewById(R.id.iv_grab_order).performClick();
        // The dialog closes on the tap, before the server answers.
        assertFalse(d.isShowing());
        waitUntil(() -> shown(home, R.id.btn_on_journey));
        // The order id sits inside the AcceptOrder data.
        assertEquals("1013", JSON.parseObject(sentData("AcceptOrder")).getString("order_id"));
        OnJourneyActivity first = follow(home, OnJourneyActivity.class);
        assertEquals("李女士", text(first, R.id.tv_user_name));
        // Only the first step is done on this page instance.
        step(first, 0);
        // Back home and reopened: the page goes on after the step the server confirmed.
        click(first, R.id.iv_top_back);
        click(home, R.id.btn_on_journey);
        OnJourneyActivity j = follow(home, OnJourneyActivity.class);
        step(j, 1);
        step(j, 2);
        // After the last step the page shows the fare and the detail link, and home is back to
        // waiting.
        assertEquals("58.00", text(j, R.id.tv_user_pay));
        assertTrue(shown(j, R.id.tv_look_detail));
        assertTrue(shown(home, R.id.btn_waiting_car));
        assertFalse(shown(home, R.id.btn_on_journey));

        click(j, R.id.tv_look_detail);
        PayInfoActivity pay = follow(j, PayInfoActivity.class);
        waitUntil(() -> text(pay, R.id.tv_payinfo_money).equals("58.00"));
        // The charge detail is requested by the order's serial number.
        assertEquals("SF202405191010", server.lastForm("/Driver/home/payDetail").get("order_sn"));
    }

    /** Checks that only the i-th step shows, sends it and waits for the server's confirmation. */
    private void step(OnJourneyActivity j, int i) throws Exception {
        // Steps and their socket interfaces are paired by index.
        int[] steps = {R.id.tv_arrive_start, R.id.tv_receive_passenger, R.id.tv_arrive_end};
        String[] sent = {"ArrivalsPassenger", "ReceivedPassenger", "CompleteOrder"};
        for (int k = 0; k < 3; k++) {
            assertEquals(k == i, shown(j, steps[k]));
        }
        j.findViewById(steps[i]).performClick();
        // Still shown right after the tap: the step hides only on the server's confirmation.
        assertTrue(shown(j, steps[i]));
        waitUntil(() -> !shown(j, steps[i]));
        // Each step sends only the order id, as a string.
        assertEquals("{\"order_id\":\"1013\"}", sentData(sent[i]));
    }

    @Test
    public void grabDialogTimesOutClosesAndARefusedGrabIsTold() throws Exception {
        MainDriverActivity home = login();
        click(home, R.id.btn_out_car);
        waitUntil(() -> grabDialog() != null);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At 9 seconds the offer is still up, and one more second closes it, so the countdown ends
        // between 9 and 10 seconds.
        main.idleFor(Duration.ofSeconds(9));
        assertNotNull(grabDialog());
        main.idleFor(Duration.ofSeconds(1));
        assertNull(grabDialog());
        // The same offer is pushed twice: declined first, then grabbed and refused.
        String gone = "{\"interfaceX\":\"NewOrder\",\"code\":1,\"data\":{\"order_id\":9}}";
        server.push(gone);
        waitUntil(() -> grabDialog() != null);
        // Declining closes the offer without sending AcceptOrder.
        grabDialog().findViewById(R.id.iv_cancel).performClick();
        assertNull(grabDialog());
        long reported = socketCount("DriverPosition"); // the offer closed, the waiting driver's position goes on
        // Two seconds of looper time must bring at least one more position report.
        main.idleFor(Duration.ofSeconds(2));
        waitUntil(() -> socketCount("DriverPosition") > reported);
        assertNull(socketSent("AcceptOrder"));
        server.push(gone);
        waitUntil(() -> grabDialog() != null);
        grabDialog().findViewById(R.id.iv_grab_order).performClick();
        waitUntil(() -> "订单已被抢走".equals(toast()));
        // Order id 9, pushed as a number, goes out as the string "9".
        assertEquals("9", JSON.parseObject(sentData("AcceptOrder")).getString("order_id"));
        // The refused grab leaves home out of the journey state.
        assertFalse(shown(home, R.id.btn_on_journey));
    }
}
