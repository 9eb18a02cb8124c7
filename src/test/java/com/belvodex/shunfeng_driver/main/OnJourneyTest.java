/*
 * Runs the journey page for an order the driver already has when logging in: seed() turns the
 * first waiting order into the current one at status 2, and openJourney() goes from home to that
 * order's page. The tests check which step is offered, the page closing on a passenger's cancel
 * pushed over the socket, and the call and map intents.
 */
package com.belvodex.shunfeng_driver.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvodex.shunfeng_driver.AppTestBase;
import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.main.activity.MainDriverActivity;
import com.belvodex.shunfeng_driver.main.activity.OnJourneyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The driver has an order in progress (status 2: at the start) when he logs in. */
public class OnJourneyTest extends AppTestBase {

    @Override
    protected JSONObject seed() throws Exception {
        JSONObject seed = super.seed();
        // Removing the order from the waiting list leaves it only as the current order.
        JSONObject current = (JSONObject) seed.getJSONArray("waiting").remove(0);
        current.put("o_status", "2");
        seed.put("current", current);
        return seed;
    }

    private OnJourneyActivity openJourney(MainDriverActivity home) throws Exception {
        // Waits for the driver data as well as the button before opening the page.
        waitUntil(() -> shown(home, R.id.btn_on_journey) && !text(home, R.id.tv_driver_name).isEmpty());
        click(home, R.id.btn_on_journey);
        return follow(home, OnJourneyActivity.class);
    }

    @Test
    public void resumedOrderOpensAtItsStep() throws Exception {
        OnJourneyActivity j = openJourney(login());
        assertEquals("李女士", text(j, R.id.tv_user_name));
        // Only the pick-up step shows, because arriving at the start is already behind this order.
        assertFalse(shown(j, R.id.tv_arrive_start));
        assertTrue(shown(j, R.id.tv_receive_passenger));
        assertFalse(shown(j, R.id.tv_arrive_end));
    }

    @Test
    public void passengerCancelClosesTheJourney() throws Exception {
        MainDriverActivity home = login();
        OnJourneyActivity j = openJourney(home);
        // A pushed passenger cancel must finish the journey page, speak a notice and put home back
        // into waiting.
        server.push("{\"interfaceX\":\"CancelOrderFromPassenger\",\"code\":1}");
        waitUntil(j::isFinishing);
        assertEquals("乘客已取消订单", toast());
        assertTrue(shown(home, R.id.btn_waiting_car));
        assertFalse(shown(home, R.id.btn_on_journey));
        assertEquals("您的订单已被乘客取消",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void callsThePassengerAndNavigatesToTheStart() throws Exception {
        OnJourneyActivity j = openJourney(login());
        click(j, R.id.iv_call_user);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("13911112222", ((TextView) d.findViewById(R.id.tv_phone)).getText().toString());
        d.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(j).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112222", call.getDataString());
        click(j, R.id.iv_navigation);
        Intent nav = shadowOf(j).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The geo URI centres on 0,0 and searches the start point's coordinates, followed by a
        // label in parentheses.
        assertTrue(nav.getDataString().startsWith("geo:0,0?q=39.9076,116.4012("));
    }
}
