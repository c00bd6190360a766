/*
 * Tests the account center screen's bind rows, its switch-account button, the gift code action and
 * close, and also the redeem-code screen's close button. Each test first logs in through
 * AccountTestBase with a JSON map of bound accounts. open then builds the screen and initializes
 * the SDK with a callback that counts logouts. The bind info held in SdkServices.Holder.INSTANCE
 * is what the rows show and what the switch button checks.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.service.SdkServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HWAccountCenterActivityTest extends AccountTestBase {
    /**
     * Counts onLogout calls from the SDK callback; the switch tests read it.
     */
    private int logouts;

    private HWAccountCenterActivity open() throws Exception {
        HWAccountCenterActivity activity = Robolectric.buildActivity(HWAccountCenterActivity.class).setup().get();
        // The SDK is initialized after the screen is set up, with the screen as context; logouts
        // from the switch path arrive through this callback.
        QuickGameSDKImpl.getInstance().init(activity, "app", new QuickGameManager.SDKCallback() {
            public void onInitFinished(boolean success) { }
            public void onLoginFinished(QGUserData userData, QGUserHolder holder) { }
            public void onLogout() {
                logouts++;
            }
        });
        // Idling runs the work posted by init before the test clicks anything.
        idle();
        return activity;
    }

    private String row(Activity activity, int id) {
        // The cast fails if the id is not a TextView; only the row's text is returned.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheSessionAndFollowTheBindScreen() throws Exception {
        login("{\"facebook\":true}");
        // The login's bind info object is kept so the wait can tell, by reference, when the
        // service has replaced it with the server's reply.
        final QGUserBindInfo fromLogin = SdkServices.Holder.INSTANCE.getBindInfo();
        HWAccountCenterActivity activity = open();
        // the service connection asks the server for the session's bind info
        waitFor(() -> SdkServices.Holder.INSTANCE.getBindInfo() != fromLogin);
        assertTrue(SdkServices.Holder.INSTANCE.getBindInfo().isBindFacebook());
        assertEquals("Facebook: Bound", row(activity, IdRes.acFacebook));
        assertEquals("Email: Not bound", row(activity, IdRes.acEmail));

        // An unbound row starts BindEmailActivity for a result, with type bind, openType 13 and
        // request code 0.
        activity.findViewById(IdRes.acEmail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindEmailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("bind", started.intent.getStringExtra("type"));
        assertEquals("13", started.intent.getStringExtra("openType"));
        assertEquals(0, started.requestCode);

        // The held bind info is flipped before RESULT_OK is delivered, so the row redrawn on the
        // result reads Bound.
        SdkServices.Holder.INSTANCE.getBindInfo().setBind("13", true);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Email: Bound", row(activity, IdRes.acEmail));

        // A bound row opens the same screen to unbind, here with openType 6 for Facebook.
        activity.findViewById(IdRes.acFacebook).performClick();
        Intent third = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("unbind", third.getStringExtra("type"));
        assertEquals("6", third.getStringExtra("openType"));
    }

    @Test
    public void switchWithABindingLogsOutAtOnce() throws Exception {
        // With email and google bound, switch asks nothing: within the click it logs out, clears
        // loginResponse, starts the login screen and finishes.
        login("{\"email\":true,\"google\":true}");
        HWAccountCenterActivity activity = open();
        activity.findViewById(IdRes.acSwitch).performClick();
        assertEquals(1, logouts);
        assertNull(SdkServices.Holder.INSTANCE.loginResponse);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("HWLoginActivity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchWithNothingBoundWarnsFirst() throws Exception {
        // With nothing bound, switch warns first: negative keeps the session, positive logs out
        // and finishes.
        login("{}");
        HWAccountCenterActivity activity = open();
        activity.findViewById(IdRes.acSwitch).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, logouts);
        assertFalse(activity.isFinishing());

        activity.findViewById(IdRes.acSwitch).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, logouts);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftCodeIsCopiedAndCloseLeaves() throws Exception {
        login("{}");
        final HWAccountCenterActivity activity = open();
        activity.findViewById(IdRes.acAction).performClick();
        // The gift action fetches a code from the server and shows it in a dialog, whose positive
        // button copies it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is GIFT followed by the session's uid.
        assertEquals("GIFT" + uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(IdRes.acClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redeemCodeCloses() {
        // The redeem screen is built without any login.
        RedeemCode redeem = Robolectric.buildActivity(RedeemCode.class).setup().get();
        redeem.findViewById(IdRes.redeemClose).performClick();
        assertTrue(redeem.isFinishing());
    }
}
