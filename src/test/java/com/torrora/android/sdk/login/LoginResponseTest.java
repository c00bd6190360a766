/*
 * Checks LoginResponse.parse on a full reply, on a reply without bindInfo, and on bad input.
 * Parsing also writes the reply's checkRealName into the shared SdkServices holder. tearDown puts
 * that flag back to "0" so the change does not carry into other tests.
 */
package com.torrora.android.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrora.android.sdk.service.SdkServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginResponseTest {
    @After
    public void tearDown() {
        SdkServices.Holder.INSTANCE.setCheckRealName("0");
    }

    @Test
    public void parsesUserDataAndBindInfo() {
        LoginResponse r = LoginResponse.parse("{\"authToken\":\"t1\",\"checkRealName\":\"1\",\"tips\":\"hi\","
                + "\"userData\":{\"uid\":\"42\",\"token\":\"t1\",\"isGuest\":true,\"bindInfo\":{\"email\":true,\"vk\":true}}}");
        assertEquals("t1", r.authToken);
        assertEquals("hi", r.tips);
        assertEquals("42", r.userData.getUid());
        assertEquals("t1", r.userData.getToken());
        assertTrue(r.userData.isGuest());
        assertTrue(r.bindInfo.isBindEmail());
        assertTrue(r.bindInfo.isBindVk());
        // A provider missing from bindInfo reads as false.
        assertFalse(r.bindInfo.isBindFacebook());
        // Parsing writes the flag into the global holder, not only into the returned object.
        assertEquals("1", SdkServices.Holder.INSTANCE.checkRealName);
    }

    @Test
    public void bindInfoIsOptional() {
        LoginResponse r = LoginResponse.parse("{\"authToken\":\"t2\",\"userData\":{\"uid\":\"7\",\"token\":\"t2\"}}");
        assertEquals("7", r.userData.getUid());
        // Optional fields that are absent come back null rather than empty.
        assertNull(r.tips);
        assertNull(r.bindInfo);
    }

    @Test
    public void badInputGivesNull() {
        // Empty text, text that is not JSON, and JSON with userData but no authToken all give null
        // instead of throwing.
        assertNull(LoginResponse.parse(""));
        assertNull(LoginResponse.parse("not json"));
        assertNull(LoginResponse.parse("{\"userData\":{\"uid\":\"7\"}}"));
        // the real-name flag is set before the missing userData is noticed
        assertNull(LoginResponse.parse("{\"authToken\":\"t\",\"checkRealName\":\"1\"}"));
        // So a null result can still leave the flag changed, which is why tearDown resets it.
        assertEquals("1", SdkServices.Holder.INSTANCE.checkRealName);
    }
}
