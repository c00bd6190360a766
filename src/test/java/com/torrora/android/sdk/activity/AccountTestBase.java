/*
 * Gives activity tests a running StandInServer, points the SDK's first server URL at it, and
 * registers the SDK service so that a bind with the user or login action gets a freshly created
 * service's binder. Subclasses call login to seed an account and its binds on the server and to
 * set the SDK's shared login response. They then drive the screen and use idle or waitFor to run
 * main-looper work. stopServer clears that shared response so no session carries over to the next
 * test.
 */
package com.torrora.android.sdk.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import standin.StandInServer;

/** A logged-in session on the stand-in server, and the SDK service bound as on a device. */
public abstract class AccountTestBase {
    StandInServer server;
    String uid;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        ServerApiClient.serverUrls[0] = server.url();
        Application app = RuntimeEnvironment.getApplication();
        // One registration per action, so a bind with either action is answered.
        for (String action : new String[]{QuickGameSdkService.ACTION_USER, QuickGameSdkService.ACTION_LOGIN}) {
            Intent intent = new Intent(app, QuickGameSdkService.class).setAction(action);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, QuickGameSdkService.class),
                    Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(intent));
        }
    }

    /** Logs in with the given bindInfo JSON, the server holding the same binds (email: user@example.com, abc123). */
    void login(String bindInfo) throws Exception {
        JSONObject binds = new JSONObject(bindInfo);
        // With no email bind, no account is created and the fixed uid "20001" is used. With one,
        // the uid addAccount returns is used, so the binds and the token below refer to that
        // account.
        uid = binds.optBoolean("email") ? server.state.addAccount("user@example.com", "abc123") : "20001";
        if (binds.optBoolean("facebook")) {
            server.state.bind(uid, "6");
        }
        if (binds.optBoolean("google")) {
            server.state.bind(uid, "8");
        }
        String token = server.state.issueToken(uid);
        // The login reply's shape is rebuilt with authToken and userData.token both set to the
        // issued token and bindInfo embedded as given, so bindInfo must be valid JSON.
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse("{\"authToken\":\"" + token
                + "\",\"userData\":{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\",\"bindInfo\":" + bindInfo + "}}");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done (up to 5 s), for replies from the worker thread. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Returns without failing if the condition never holds; the caller's following assertions
        // then report it.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stopServer() {
        SdkServices.Holder.INSTANCE.loginResponse = null;
        server.stop();
    }
}
