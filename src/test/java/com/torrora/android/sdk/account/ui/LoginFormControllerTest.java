/*
 * Tests LoginFormController's email form inside an HWLoginActivity opened through LoginTestBase.
 * Each test types into the fields, clicks views, then reads toasts, box backgrounds and the saved
 * AccountManager state. The AccountInputHelper returned by getInputHelper holds the form's views,
 * and the checks reach the form through its fields.
 */
package com.torrora.android.sdk.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.LoginTestBase;
import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.model.AccountSummary;
import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.ui.resources.PopupIdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The email form's input checks, saved-account dropdown, eye and clear buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormControllerTest extends LoginTestBase {

    /**
     * Returns the drawable resource id the view's background was created from, so a box can be
     * compared with the normal and error drawables.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Types the pair, clears earlier toasts and submits. It then expects the given message as the
     * latest toast, the error background on redBox, and no loading dialog added.
     */
    private void checkRejected(HWLoginActivity a, String email, String password, int message, View redBox) {
        type(a, email, password);
        ShadowToast.reset();
        click(a, LoginRes.loginSubmit);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableRes.inputboxBgError, background(redBox));
        assertFalse(a.loadingDialog != null && a.loadingDialog.isAdded());
    }

    @Test
    public void inputChecksToastAndTurnTheBoxRed() {
        HWLoginActivity a = open();
        AccountInputHelper h = LoginFormController.getInputHelper((LoginFormController) a.activeFragment);
        // An empty or two-letter password is reported on the password box. An empty email, one
        // without an @, or one starting with a capital is reported on the account box.
        checkRejected(a, EMAIL, "", StringRes.passwordEmptyHint, h.passwordContainer);
        checkRejected(a, EMAIL, "ab", StringRes.passwordFormatError, h.passwordContainer);
        checkRejected(a, "", PASSWORD, StringRes.emailEmptyHint, h.accountContainer);
        checkRejected(a, "player.example.com", PASSWORD, StringRes.emailFormatError, h.accountContainer);
        checkRejected(a, "Player@example.com", PASSWORD, StringRes.emailUppercaseError, h.accountContainer);
        // The last submits had a valid password, so the password box shows the normal background
        // again.
        assertEquals(DrawableRes.inputboxBgNormal, background(h.passwordContainer));
    }

    @Test
    public void dropdownChoosesAndDeletesWithTheSlotsShifted() {
        AccountManager accounts = AccountManager.getInstance(game);
        // a is remembered last and appears below as the prefilled email and the first slot. The
        // current credential is cleared before saving.
        accounts.rememberAccount("c@example.com", "t3", 13);
        accounts.rememberAccount("b@example.com", "t2", 13);
        accounts.rememberAccount("a@example.com", "t1", 13);
        accounts.accountSummary.setCurrentCredential(null);
        accounts.save();
        HWLoginActivity a = open();
        AccountInputHelper h = LoginFormController.getInputHelper((LoginFormController) a.activeFragment);
        assertEquals("a@example.com", h.emailEdit.getText().toString());
        assertEquals(View.VISIBLE, h.dropdownButton.getVisibility());

        h.dropdownButton.performClick();
        LinearLayout rows = (LinearLayout) h.accountPopup.getContentView();
        // There is one row per saved account, and row 2 is the third slot, which holds c.
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).findViewById(PopupIdRes.accountText).performClick();
        assertEquals("c@example.com", h.emailEdit.getText().toString());
        assertFalse(h.accountPopup.isShowing());

        h.dropdownButton.performClick();
        rows = (LinearLayout) h.accountPopup.getContentView();
        // Deleting row 1, which holds b, shifts the slots up: c moves from third to second, the
        // third slot is empty, and the popup is rebuilt with two rows.
        rows.getChildAt(1).findViewById(PopupIdRes.deleteButton).performClick();
        // Runs any posted work before the saved summary is read.
        shadowOf(Looper.getMainLooper()).idle();
        AccountSummary saved = AccountManager.getInstance(game).getAccountSummary();
        assertEquals("a@example.com", saved.getFirstAccount());
        assertEquals("c@example.com", saved.getSecondAccount());
        assertNull(saved.getThirdAccount());
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void eyeToggleAndClearButtons() {
        HWLoginActivity a = open();
        AccountInputHelper h = LoginFormController.getInputHelper((LoginFormController) a.activeFragment);
        type(a, EMAIL, PASSWORD);
        assertEquals(View.VISIBLE, h.emailClearButton.getVisibility());
        assertEquals(View.VISIBLE, h.passwordToggle.getVisibility());
        h.passwordToggle.performClick();
        // Each click switches between showing the password (HideReturnsTransformationMethod) and
        // masking it (PasswordTransformationMethod).
        assertTrue(h.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        h.passwordToggle.performClick();
        assertTrue(h.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Clearing a field empties it and hides that field's own clear button.
        h.passwordClearButton.performClick();
        assertEquals("", h.passwordEdit.getText().toString());
        assertEquals(View.GONE, h.passwordClearButton.getVisibility());
        h.emailClearButton.performClick();
        assertEquals("", h.emailEdit.getText().toString());
        assertEquals(View.GONE, h.emailClearButton.getVisibility());
    }
}
