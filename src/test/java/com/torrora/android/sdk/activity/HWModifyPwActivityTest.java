/*
 * Tests the change-password screen against the test server. open logs in with an email binding and
 * builds the screen, and submit fills the old and new password fields and clicks submit. Local
 * checks toast at once, while the server's answer is waited for.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torrora.android.sdk.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HWModifyPwActivityTest extends AccountTestBase {

    private HWModifyPwActivity open() throws Exception {
        // The server's account for this session starts with password abc123, as the later asserts
        // show.
        login("{\"email\":true}");
        HWModifyPwActivity activity = Robolectric.buildActivity(HWModifyPwActivity.class).setup().get();
        idle();
        return activity;
    }

    private void submit(HWModifyPwActivity activity, String oldPw, String newPw) {
        ((EditText) activity.findViewById(IdRes.cpOldPw)).setText(oldPw);
        ((EditText) activity.findViewById(IdRes.cpNewPw)).setText(newPw);
        activity.findViewById(IdRes.cpSubmit).performClick();
    }

    @Test
    public void changesThePasswordAndConfirmCloses() throws Exception {
        HWModifyPwActivity activity = open();
        submit(activity, "abc123", "xyz789");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server now stores the new password for the account.
        assertEquals("xyz789", server.state.passwords.get("user@example.com"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordChecksAndWrongOldPassword() throws Exception {
        HWModifyPwActivity activity = open();
        // "x" fails the new-password check and "a b" the old-password check; both are rejected
        // with a toast before any request.
        submit(activity, "abc123", "x");
        assertEquals("new password is invaild.", ShadowToast.getTextOfLatestToast());
        submit(activity, "a b", "xyz789");
        assertEquals("old password is invaild.", ShadowToast.getTextOfLatestToast());
        submit(activity, "wrong1", "xyz789");
        // The wait lasts until the toast changes from the last local error, since the
        // wrong-password toast comes from the server's reply.
        waitFor(() -> !"old password is invaild.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The old password is wrong.", ShadowToast.getTextOfLatestToast());
        // A rejected change leaves the stored password as it was.
        assertEquals("abc123", server.state.passwords.get("user@example.com"));

        activity.findViewById(IdRes.cpBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
