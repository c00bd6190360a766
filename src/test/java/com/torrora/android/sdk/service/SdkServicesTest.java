package com.torrora.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.cache.AccountCache;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.net.ServerApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {
    private StandInServer server;
    private String[] savedUrls;
    private Activity activity;
    private final List<JSONObject> replies = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();

    private final QuickGameManager.SDKCallback callback = new QuickGameManager.SDKCallback() {
        @Override
        public void onInitFinished(boolean success) {
            callbacks.add("init " + success);
        }

        @Override
        public void onLoginFinished(QGUserData userData, QGUserHolder userHolder) {
            callbacks.add("login " + userHolder.getStateCode() + " " + (userData == null ? null : userData.getUid()));
        }

        @Override
        public void onLogout() {
            callbacks.add("logout");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        savedUrls = ServerApiClient.serverUrls;
        ServerApiClient.serverUrls = new String[]{server.url()};
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        ServerApiClient.serverUrls = savedUrls;
        SdkServices.Holder.INSTANCE.loginResponse = null;
        QuickGameManager.getInstance().onDestroy(activity);
    }

    private SdkServices.Reply record() {
        return new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                replies.add(reply);
            }
        };
    }

    private JSONObject awaitReply(int count) throws InterruptedException {
        for (int i = 0; i < 500 && replies.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies.get(count - 1);
    }

    private Object bind(String action) {
        return Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(new Intent(action));
    }

    @Test
    public void initReportsSuccessOnlyWithAnAppId() {
        QuickGameManager.getInstance().init(activity, "", callback);
        QuickGameManager.getInstance().init(activity, "app1", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init false, init true]", callbacks.toString());
    }

    @Test
    public void emailLoginOpensTheSessionAndUserBinderReadsBindInfo() throws Exception {
        QuickGameManager.getInstance().init(activity, "app1", callback);
        String uid = server.state.addAccount("a@x.org", "secret1");
        SdkServices.EmailBindBinder login = (SdkServices.EmailBindBinder) bind(QuickGameSdkService.ACTION_LOGIN);
        login.listener = record();

        login.loginWithEmail("a@x.org", "wrong1");
        assertFalse(awaitReply(1).getBoolean("result"));
        assertNull(SdkServices.Holder.INSTANCE.loginResponse);

        login.loginWithEmail("a@x.org", "secret1");
        assertTrue(awaitReply(2).getBoolean("result"));
        assertEquals(uid, SdkServices.Holder.INSTANCE.getUserData().getUid());
        assertEquals("a@x.org", AccountCache.getInstance(activity).getLastAccount().getName());
        QGUserHolder holder = new QGUserHolder();
        holder.setStateCode(1);
        QuickGameSDKImpl.getInstance().onUserStateChanged(holder);
        assertEquals("[init true, login 1 " + uid + "]", callbacks.toString());

        SdkServices.Holder.INSTANCE.loginResponse.bindInfo = null;
        SdkServices.LocalBinder user = (SdkServices.LocalBinder) bind(QuickGameSdkService.ACTION_USER);
        user.listener = record();
        user.onConnected();
        assertTrue(awaitReply(3).getBoolean("result"));
        assertTrue(SdkServices.Holder.INSTANCE.getBindInfo().isBindEmail());
        assertFalse(SdkServices.Holder.INSTANCE.getBindInfo().isBindFacebook());
    }
}
