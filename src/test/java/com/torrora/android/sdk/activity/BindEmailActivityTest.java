/*
 * Drives the email bind screen through Robolectric against the server that AccountTestBase starts,
 * with a session that has no binds. Tests type into its fields, click its buttons and check
 * toasts, the send button's countdown, the activity result and the codes and uids the server
 * records. waitFor covers replies that arrive from a worker thread.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.SdkServices;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindEmailActivityTest extends AccountTestBase {

    private BindEmailActivity open(String type) throws Exception {
        // "{}" binds nothing. The type extra is "bind" or "unbind", and openType is always "13"
        // here.
        login("{}");
        Intent intent = new Intent().putExtra("type", type).putExtra("openType", "13");
        BindEmailActivity activity = Robolectric.buildActivity(BindEmailActivity.class, intent).setup().get();
        // Idling after setup lets posted start-up work run before the test acts.
        idle();
        return activity;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sendWith(BindEmailActivity activity, String email) {
        type(activity, IdRes.beEmail, email);
        activity.findViewById(IdRes.beSend).performClick();
        idle();
        // Gives the newest toast, which may come from an earlier call if this send shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheCodeAndBindsTheEmail() throws Exception {
        BindEmailActivity activity = open("bind");
        sendWith(activity, "new@example.com");
        TextView send = activity.findViewById(IdRes.beSend);
        // After a send, the button shows a seconds count such as "59s" and stops taking clicks.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        // The code is stored by a request on another thread, so the test waits until the server
        // holds it.
        waitFor(() -> server.state.emailCodes.containsKey("new@example.com"));

        // Picks a six-digit code that surely differs from the stored one: "111111" when the server
        // chose "000000", else "000000".
        type(activity, IdRes.beCode, "000000".equals(server.state.emailCodes.get("new@example.com")) ? "111111" : "000000");
        type(activity, IdRes.bePassword, "pw1234");
        activity.findViewById(IdRes.beSubmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The code is wrong.", ShadowToast.getTextOfLatestToast());

        // Resubmits with the real code; the password typed above is still in its field.
        type(activity, IdRes.beCode, server.state.emailCodes.get("new@example.com"));
        activity.findViewById(IdRes.beSubmit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The bind must show both in the SDK's local bind info and in the server's email-to-uid
        // map.
        assertTrue(SdkServices.Holder.INSTANCE.getBindInfo().isBindEmail());
        assertEquals(uid, server.state.uids.get("new@example.com"));
    }

    @Test
    public void emailChecks() throws Exception {
        BindEmailActivity activity = open("bind");
        assertEquals(activity.getString(StringRes.emailEmptyTip), sendWith(activity, ""));
        assertEquals(activity.getString(StringRes.emailFormatTip), sendWith(activity, "new.example.com"));
        // Uppercase letters get their own tip. After these refused sends, the button still takes
        // clicks.
        assertEquals(activity.getString(StringRes.emailUppercaseTip), sendWith(activity, "New@example.com"));
        assertTrue(activity.findViewById(IdRes.beSend).isClickable());
    }

    @Test
    public void countdownEndsWithResend() throws Exception {
        BindEmailActivity activity = open("bind");
        sendWith(activity, "new@example.com");
        // Advancing 61 s of main-looper time runs the whole countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView send = activity.findViewById(IdRes.beSend);
        assertEquals(activity.getString(StringRes.resendCode), send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void cancelReturns1001() throws Exception {
        BindEmailActivity activity = open("bind");
        activity.findViewById(IdRes.beCancel).performClick();
        // Cancel reports result code 1001, not RESULT_CANCELED.
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindIsRefusedAndTheDialogCloses() throws Exception {
        BindEmailActivity activity = open("unbind");
        // For "unbind", a dialog shows at once; dismissing it finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }
}
