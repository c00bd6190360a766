/*
 * Tests ServerApiClient's POST retry and failover, using a StandInServer and addresses where
 * nothing listens, and its server-list fetch. serverUrls, serverListUrl and the singleton's
 * currentIndex persist between tests. Each test therefore sets them, and tearDown or a finally
 * block puts them back.
 */
package com.torrora.android.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerApiClientTest {
    private StandInServer server;
    private String[] savedUrls;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Keeps the original array reference, so tests can swap in their own arrays and tearDown
        // can restore it.
        savedUrls = ServerApiClient.serverUrls;
    }

    @After
    public void tearDown() {
        server.stop();
        ServerApiClient.serverUrls = savedUrls;
        // After a failover currentIndex stays on the server that answered, so it is reset to keep
        // one test from steering the next.
        ServerApiClient.getInstance().currentIndex = 0;
    }

    /**
     * Binds a free port, reads it and closes the socket, so the address normally has nothing
     * listening and connections to it are refused.
     */
    static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void retriesTheSameServerThenFailsOverToTheNext() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        // the first answer is not JSON, so the client asks the same server again
        server.handle("/test/flaky", form -> calls.incrementAndGet() == 1 ? "oops" : "{\"result\":true,\"calls\":" + calls.get() + "}");
        ServerApiClient.serverUrls = new String[]{server.url()};
        // The counter is shared by both halves of the test, so the failover request below arrives
        // as call 3 and gets JSON.
        JSONObject reply = ServerApiClient.getInstance().postRequest("/test/flaky", new HashMap<String, String>());
        assertEquals(2, reply.getInt("calls"));

        ServerApiClient.serverUrls = new String[]{deadUrl(), server.url()};
        // The dead first address fails, and the client moves to index 1 and stays there, as the
        // next assert shows.
        reply = ServerApiClient.getInstance().postRequest("/test/flaky", new HashMap<String, String>());
        assertTrue(reply.getBoolean("result"));
        assertEquals(1, ServerApiClient.getInstance().currentIndex);
    }

    @Test
    public void allServersDownGivesTheFailureJson() throws Exception {
        ServerApiClient.serverUrls = new String[]{deadUrl(), deadUrl()};
        // LOGIN is only a path here, since nothing answers at either address.
        JSONObject reply = ServerApiClient.getInstance().postRequest(ServerActions.LOGIN, new HashMap<String, String>());
        assertFalse(reply.getBoolean("result"));
        assertEquals("Connection failed, please check your network.", reply.getString("error"));
        // When every server fails, currentIndex ends at 0.
        assertEquals(0, ServerApiClient.getInstance().currentIndex);
    }

    @Test
    public void serverListComesFromTheConfiguredAddress() throws Exception {
        String saved = ServerApiClient.serverListUrl;
        ServerApiClient.serverUrls = new String[]{server.url()};
        // The list address is pointed at the local server's /api/serverlist handler. The finally
        // block restores it even if the assertion fails.
        ServerApiClient.serverListUrl = server.url() + "/api/serverlist?host=";
        try {
            JSONObject reply = ServerApiClient.getInstance().getServerList();
            assertEquals(server.url(), reply.getJSONObject("data").getJSONArray("servers").getString(0));
        } finally {
            ServerApiClient.serverListUrl = saved;
        }
    }
}
