/*
 * Shared base for login-screen tests. Before each test it starts a fresh server holding one
 * account and points ServerApiClient at it. It also sets up a plain game activity with the SDK
 * initialized, initializes the Facebook SDK, and routes login-service binds to a real
 * QuickGameSdkService binder. The game's login callback appends one line per report to results.
 * The static helpers poll the main looper until a page or toast appears, and tearDown restores the
 * static URLs and session so tests don't share them.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the stand-in server, the game activity and the SDK, and opens the login screen as the game does. */
public abstract class LoginTestBase {
    public static final String EMAIL = "player@example.com";
    public static final String PASSWORD = "secret1";

    public StandInServer server;
    /**
     * Static so helpers can reach it; each open overwrites it, so only the last opened screen is
     * held.
     */
    public static org.robolectric.android.controller.ActivityController<HWLoginActivity> controller;
    /**
     * serverUrls is static, so its old value is kept here and put back in tearDown.
     */
    String[] savedUrls;
    public Activity game;
    public final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.state.addAccount(EMAIL, PASSWORD);
        savedUrls = ServerApiClient.serverUrls;
        ServerApiClient.serverUrls = new String[]{server.url()};
        game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        QuickGameManager.getInstance().init(game, "1001", new QuickGameManager.SDKCallback() {
            @Override
            public void onInitFinished(boolean success) {
            }

            @Override
            public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
                // For example "1 uid token" for a login, or just the state code, such as "3" on
                // cancel, when user data is null.
                results.add(holder.getStateCode() + (userData == null ? "" : " " + userData.getUid() + " " + userData.getToken()));
            }

            @Override
            public void onLogout() {
            }
        });
        // The Facebook SDK gets a fixed app id and is initialized once per test so the Facebook
        // login flow can run.
        FacebookSdk.setApplicationId("100000000000001");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Intent bind = new Intent(game, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_LOGIN);
        // The service's binder for ACTION_LOGIN is registered with Robolectric, so any bindService
        // with an equal intent connects to a real service.
        IBinder binder = Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(game, QuickGameSdkService.class), binder);
    }

    @After
    public void tearDown() {
        server.stop();
        ServerApiClient.serverUrls = savedUrls;
        SdkServices.Holder.INSTANCE.loginResponse = null;
        // Pairs the onCreate called in setUp.
        QuickGameManager.getInstance().onDestroy(game);
    }

    /** QuickGameManager.login opens the screen; the service binds and the first page is chosen. */
    public HWLoginActivity open() {
        QuickGameManager.getInstance().login(game);
        // Idling lets login post its start of the screen before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(HWLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the game started, so it receives the same
        // extras.
        controller = Robolectric.buildActivity(HWLoginActivity.class, intent).setup();
        HWLoginActivity a = controller.get();
        // Idling for a second runs delayed work such as the service binding and the choice of the
        // first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    public static void waitFor(HWLoginActivity a, Class<?> page) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper, until the page
        // is shown.
        for (int i = 0; i < 250 && !page.isInstance(a.activeFragment); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure the message names the page actually shown and the latest toast.
        assertTrue("page " + page.getSimpleName() + " but " + a.activeFragment + ", toast " + ShadowToast.getTextOfLatestToast(),
                page.isInstance(a.activeFragment));
    }

    public static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    public static void type(HWLoginActivity a, String email, String password) {
        ((EditText) a.findViewById(com.torrora.android.sdk.resources.IdRes.emailEdit)).setText(email);
        ((EditText) a.findViewById(com.torrora.android.sdk.resources.IdRes.passwordEdit)).setText(password);
    }

    public static void click(HWLoginActivity a, int id) {
        // Idles after the click so work it posts runs before the caller checks.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
