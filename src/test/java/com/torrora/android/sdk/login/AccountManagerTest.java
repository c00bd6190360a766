/*
 * Checks the remembered-accounts list that AccountManager keeps per application context. After
 * four accounts and a repeat login with the third, the summary shows the three newest, most recent
 * first, along with that repeat login's credential.
 */
package com.torrora.android.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.torrora.android.sdk.model.AccountSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Test
    public void newestAccountComesFirstAndTheOthersShift() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh store gives no summary at all, not an empty one.
        assertNull(AccountManager.getInstance(context).getAccountSummary());
        for (String account : new String[]{"a@x.org", "b@x.org", "c@x.org", "d@x.org"}) {
            AccountManager.getInstance(context).rememberAccount(account, "t", 13);
        }
        // logging in again with a saved account moves it up without losing another one
        AccountManager.getInstance(context).rememberAccount("c@x.org", "tc2", 13);
        AccountSummary s = AccountManager.getInstance(context).getAccountSummary();
        // After the loop the order is d, c, b, a. Moving c to the front gives c, d, b, which are
        // the three slots the summary exposes.
        assertEquals("c@x.org", s.getFirstAccount());
        assertEquals("d@x.org", s.getSecondAccount());
        assertEquals("b@x.org", s.getThirdAccount());
        assertEquals("c@x.org", s.getCurrentAccount());
        // The current credential is the one from the repeat login, "tc2", not the first "t".
        assertEquals("tc2", s.getCurrentCredential());
    }
}
