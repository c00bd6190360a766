package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

import com.torrora.android.sdk.model.PayModel;
import com.torrora.android.sdk.resources.IdRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfficialRechargeActivityTest {

    /** Loads the recharge page; back goes back in the page first, then the close finishes. */
    @Test
    public void loadsRechargePageBackThenClose() {
        OfficialRechargeActivity activity = Robolectric.buildActivity(OfficialRechargeActivity.class).setup().get();
        assertEquals(PayModel.rechargeUrl, shadowOf(activity.webView).getLastLoadedUrl());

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
        final List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.add("proceed");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };

        shadowOf(activity.webView).getWebViewClient().onReceivedSslError(activity.webView, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.webView).getWebViewClient().onReceivedSslError(activity.webView, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[proceed, cancel]", calls.toString());
    }
}
