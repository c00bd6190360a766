/*
 * Runs the pay flow under Robolectric, from QuickGameManager.pay through HWPayWayActivity to
 * either GooglePlayActivity or HWPayActivity. Each test builds the chooser from the Intent that
 * PayTestBase.pay recorded and clicks one of its views. It then checks one of three things: the
 * Intent started next, the URL the pay WebView loaded, or the lines the payment callback appended
 * to results. The order, role, account and server all come from PayTestBase.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.config.PayUrls;
import com.torrora.android.sdk.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay route: QuickGameManager.pay, the pay-way chooser and web pay. */
@RunWith(RobolectricTestRunner.class)
public class PayRouteTest extends PayTestBase {

    /**
     * Each call runs pay() again, so the SDK gets the base class's order, role and callback once
     * per chooser. The activity comes back already created, started and resumed.
     */
    private HWPayWayActivity openChooser() {
        return Robolectric.buildActivity(HWPayWayActivity.class, pay()).setup().get();
    }

    /**
     * The web pay activity is built from the Intent the chooser itself started, so call this only
     * after a click that starts it, such as the web item or a pay-type row.
     */
    private HWPayActivity openWebPay(HWPayWayActivity chooser) {
        return Robolectric.buildActivity(HWPayActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
    }

    /** Close reports a cancel with code 5 itself; the cancel button goes through cancelPayWay, with the same code. */
    @Test
    public void chooserCloseAndCancelReportCancelFive() {
        HWPayWayActivity closed = openChooser();
        closed.findViewById(IdRes.payWayClose).performClick();
        HWPayWayActivity cancelled = openChooser();
        cancelled.findViewById(IdRes.payWayCancel).performClick();

        // Each line reads kind, subject, orderNo and text. The order number is null and the code 5
        // sits in the text slot, once for each chooser.
        assertEquals("[cancel 60 gems null 5, cancel 60 gems null 5]", results.toString());
        assertTrue(closed.isFinishing() && cancelled.isFinishing());
    }

    @Test
    public void chooserConfirmStartsGooglePlayFromTheGame() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayStore).performClick();

        // The store activity is started from the game activity, not from the chooser, so its
        // Intent is read from the game's shadow.
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(GooglePlayActivity.class.getName(), store.getComponent().getClassName());
        // The whole order travels as the serializable extra "orderInfo", so its goods id reaches
        // the store screen unchanged.
        assertEquals("com.jalmetix.orpe003", ((QGOrderInfo) store.getSerializableExtra("orderInfo")).getGoodsId());
        assertTrue(chooser.isFinishing());
    }

    /** Web pay: the pay center with order, role and user; close reports a cancel with code 2. */
    @Test
    public void webPayLoadsPayCenterAndCloseCancels() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayWeb).performClick();
        HWPayActivity pay = openWebPay(chooser);

        String url = shadowOf(pay.webView).getLastLoadedUrl();
        // The URL must begin with the pay center address and a query string. The other checks look
        // for uid, goodsId and roleName anywhere in it, in no set order.
        assertTrue(url, url.startsWith(PayUrls.PAY_CENTER_URL + "?"));
        assertTrue(url, url.contains("uid=" + uid) && url.contains("goodsId=com.jalmetix.orpe003") && url.contains("roleName=Hero"));
        pay.findViewById(IdRes.payClose).performClick();
        // Only one line appears: the web item click that left the chooser reported nothing, and
        // closing web pay reports code 2 rather than the chooser's 5.
        assertEquals("[cancel 60 gems null 2]", results.toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payTypeItemOpensWebPayWithItsType() {
        // payWays is a static list that stopPay clears. The first string of an entry, "card" here,
        // is what shows up as payType in the web pay URL.
        QuickGameSDKImpl.payWays.add(new String[]{"card", "Card", "10% off"});
        HWPayWayActivity chooser = openChooser();
        ((ViewGroup) chooser.findViewById(IdRes.payWayList)).getChildAt(0).performClick();

        assertTrue(shadowOf(openWebPay(chooser).webView).getLastLoadedUrl().contains("payType=card"));
    }

    @Test
    public void sslErrorOnPayPageAsksAndEachButtonDoesAsNamed() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayWeb).performClick();

        // Two SSL errors are raised on the web pay's WebViewClient. The positive button must
        // proceed and the negative must cancel, in that order.
        assertEquals("[proceed, cancel]", sslAnswers(openWebPay(chooser).webView));
    }
}
