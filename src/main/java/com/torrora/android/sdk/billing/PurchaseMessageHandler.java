/*
 * Runs on the main looper and acts only while a leftover purchase is pending. A good reply
 * consumes it through consumePurchaseSilently; SilentConsumeListener then clears pendingPurchase.
 */
package com.torrora.android.sdk.billing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

/**
 * what 1003: the server's answer for a leftover purchase. Verified, or already acknowledged
 * ("Ack=1"): consumed silently. Anything else is only logged.
 */
public class PurchaseMessageHandler extends Handler {

    public PurchaseMessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1003 || GooglePlayBilling.pendingPurchase == null) {
            return;
        }
        try {
            // arg1 names the reply form: with 3, msg.obj is JSON text whose data.message must
            // contain "AsyRequestSuccess"; with 2, its text must contain "Ack=1". A parse error
            // goes to the catch and ends as a logged failure.
            if ((msg.arg1 == 3 && new JSONObject((String) msg.obj).getJSONObject("data").getString("message").contains("AsyRequestSuccess"))
                    || (msg.arg1 == 2 && String.valueOf(msg.obj).contains("Ack=1"))) {
                GooglePlayBilling.consumePurchaseSilently(GooglePlayBilling.pendingPurchase);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pendingPurchase stays set here, and PollPurchasesTask makes no new request while it is
        // set.
        Log.w("GooglePlayBilling", "verify leftover purchase failed:" + msg.obj);
    }
}
