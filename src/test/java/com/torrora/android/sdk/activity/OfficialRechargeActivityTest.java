/*
 * Tests the official recharge screen: it loads PayModel.rechargeUrl on setup, sends back presses
 * into the web view's history while it can go back, finishes on its close button, and answers SSL
 * errors through a dialog.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.torrora.android.sdk.model.PayModel;
import com.torrora.android.sdk.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfficialRechargeActivityTest {

    /** Loads the recharge page; back goes back in the page first, then the close finishes. */
    @Test
    public void loadsRechargePageBackThenClose() {
        OfficialRechargeActivity activity = Robolectric.buildActivity(OfficialRechargeActivity.class).setup().get();
        assertEquals(PayModel.rechargeUrl, shadowOf(activity.webView).getLastLoadedUrl());

        // With history available, onKeyDown returns true to consume back, calls goBack once and
        // leaves the screen open.
        shadowOf(activity.webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(IdRes.officialRechargeClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorAsksAndEachButtonDoesAsNamed() {
        OfficialRechargeActivity activity = Robolectric.buildActivity(OfficialRechargeActivity.class).setup().get();

        // sslAnswers from PayTestBase records what the SSL handler received for each dialog
        // button: proceed for the first, cancel for the second.
        assertEquals("[proceed, cancel]", PayTestBase.sslAnswers(activity.webView));
    }
}
