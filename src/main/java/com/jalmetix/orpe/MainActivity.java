/*
 * Hosts a game page in a WebView and links it to a game SDK's init, login and payment calls and to
 * analytics events. onCreate sets the static instance, sets up the WebView, starts the SDK with a
 * SdkCallback, and hands the Facebook and AppsFlyer ids to a page task on the UI thread. SDK init
 * and login results start background tasks, and fetchWebUrl starts the SDK login once the page
 * address is known. Page events arrive as "key=value&..." strings at dispatchJsCall and go to
 * handlePayment or trackEvent. Lifecycle, activity results and permission results are passed to
 * the SDK manager, and fragment permission requests carry the fragment's index in the upper 16
 * bits of the request code.
 */
package com.jalmetix.orpe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentController;

import app.config.ConfigReader;

import app.util.StringUtils;
import app.tracking.LoginRequest;
import app.setup.ActivitySetup;
import app.portal.AppsFlyerInitTask;
import app.portal.LoginPageTask;
import app.portal.WebViewLoader;
import app.portal.InitSuccessTask;
import app.portal.LoginRequestTask;

import com.appsflyer.AppsFlyerLibCore;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Assigned in onCreate; every lifecycle forward and the login and pay calls use it, so none of
     * them may run before onCreate.
     */
    public QuickGameManager gameManager;
    /**
     * trackEvent calls tracker.logger for most events, so it must be set before those events
     * arrive.
     */
    public LoginRequest tracker;
    /**
     * Set in onCreate; config reads, toasts and AppsFlyer calls pass it as their Context.
     */
    public static MainActivity instance = null;

    /**
     * Filled by fetchWebUrl from the "web_mobile_url_info" key before the SDK login is started.
     */
    public String webUrl = null;
    public WebView webView;
    public String scheme = "location-scheme";

    /** The activity's own fragment controller, and the fragments waiting for a permission result by index. */
    final FragmentController mFragments = FragmentAccess.controller(this);
    /**
     * Values are fragment who strings; each entry is removed when its result arrives, so its key
     * can be handed out again.
     */
    final SparseArrayCompat<String> mPendingFragmentActivityResults = new SparseArrayCompat<>();


    /**
     * Only a failed payment does anything: it logs the message and reports "PayError", which
     * trackEvent sends as a purchase-failed event; success and cancel are ignored.
     */
    private class PayCallback implements QuickGameManager.QGPaymentCallback {

        @Override
        public void onPaySuccess(String successCode, String successMessage, String orderId) {
        }

        @Override
        public void onPayFailed(String failCode,String errorMessage,String orderId) {
            StringUtils.concat("MainActivity errorMessage:", errorMessage);
            trackEvent("PayError");
        }

        @Override
        public void onPayCancel(String failCode,String errorMessage,String orderId) {
        }
    }

    public class SdkCallback implements QuickGameManager.SDKCallback {
        /**
         * Lets tasks built with this callback reach the outer activity.
         */
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onInitFinished(boolean success) {

            // Success runs InitSuccessTask on a new thread, off the SDK's callback thread; failure
            // only shows a short toast.
            if (success) {
                new Thread(new InitSuccessTask(this)).start();
            } else {
                Toast.makeText(instance,"初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoginFinished(QGUserData userData, QGUserHolder userHolder) {

            // Only state code 1 continues; for any other code the login result is dropped and no
            // request is sent.
            if (userHolder.getStateCode() == 1) {
                String uid = userData.getUid();
                String token = userData.getToken();
                new Thread(new LoginRequestTask(this, uid, token)).start();
            }
        }

        @Override
        public void onLogout() {

        }
    }

    public void notifyWebView(final String fb,final String af) {
        // LoginPageTask receives the AppsFlyer id before the Facebook id, the reverse of this
        // method's parameter order.
        runOnUiThread(new LoginPageTask(this, af, fb));
    }

    /**
     * Blocking network read, so it has to run off the main thread. It fetches the config URL,
     * joins the body lines and parses it as JSON. It then stores the page address and starts the
     * SDK login. On a bad URL, a network error or bad JSON it calls itself again at once, so it
     * keeps trying until one fetch and parse succeed.
     */
    public final void fetchWebUrl() {
        try {
            String url = ConfigReader.read(instance, "url");
            // 创建URL对象
            URL url1 = new URL(url);
            // 使用 HttpURLConnection
            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            InputStream input = connection.getInputStream();
            InputStreamReader reader = new InputStreamReader(input, "UTF-8");
            BufferedReader br = new BufferedReader(reader);
            StringBuffer buffer = new StringBuffer();
            String line;
            // Lines are joined without separators, which is harmless for JSON.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            br.close();
            reader.close();
            input.close();
            JSONObject jb = new JSONObject(buffer.toString());
            webUrl = jb.getString("web_mobile_url_info");
            gameManager.login(this);
        } catch (MalformedURLException e) {
            e.printStackTrace();// 不合法的URL
            fetchWebUrl();
            return;
        } catch (IOException e) {
            e.printStackTrace();// 网络错误
            fetchWebUrl();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            fetchWebUrl();
            return;
        }
    }

    public final void trackEvent(String webEvent) {
        // Sent empty, so every AppsFlyer event here carries no values.
        Map<String, Object> map = new HashMap<>();
        // The first two checks are independent ifs, so "LoadResourceBegin" and "LoadResourceEnd"
        // also reach the last else branch, which sends nothing.
        if (webEvent.equals("LoadResourceBegin")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_event_load", map);
            tracker.logger.logEvent("event_load", null);
        }
        if (webEvent.equals("LoadResourceEnd")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_event_loadend", map);
            tracker.logger.logEvent("event_loadend", null);
        }
        if (webEvent.equals("GameStarted")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_event_startgame ", map);
            tracker.logger.logEvent("event_startgame", null);
        } else if (webEvent.equals("CharacterCreated")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_newuser_createrole ", map);
            tracker.logger.logEvent("newuser_createrole", null);
        } else if (webEvent.equals("PayError")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_purchase_failed", map);
            tracker.logger.logEvent("purchase_failed", null);
        } else if (webEvent.equals("TutorialEnds")) {
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_tutorial_completion", map);
        } else {
            webEvent.equals("Paying");
        }
    }

    /**
     * Reads a recharge request and builds the SDK order and role info from its fields, then starts
     * the SDK payment. Any missing key or wrongly typed value throws JSONException, which ends the
     * method with only a stack trace. If that happens before the mould check, no checkout event is
     * sent.
     */
    public void handlePayment(String _handler) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(_handler);
            //充值回调
            PayCallback orderCallback = new PayCallback();
            String serverNumber = jsonObject.getString("server_number");
            String orderNumber = jsonObject.getString("order_number");
            String orderEvent = jsonObject.getString("order_event");
            // Example: server "7", order "A1", event "buy" give "7_A1|buy", sent as the order's
            // extra params.
            String orderId = serverNumber + "_"+orderNumber + "|"+orderEvent;
            //订单主题
            String orderSubject = jsonObject.getString("goods_desc");
            QGOrderInfo qgOrderInfo = new QGOrderInfo();
            qgOrderInfo.setOrderSubject(orderSubject);
            qgOrderInfo.setProductOrderId(orderNumber);
            qgOrderInfo.setExtrasParams(orderId);
            //金额，单位:美元
            qgOrderInfo.setAmount(jsonObject.getDouble("order_money"));
            // Mould ids below 3 stop the order before any checkout event. Example: 5 becomes index
            // 3, "com.jalmetix.orpe003"; 40 becomes 36, "com.jalmetix.orpe036".
            int orderMouldId = jsonObject.getInt("order_mould_id");
            if (orderMouldId < 3) {
                return;
            } else if (orderMouldId <= 35) {
                orderMouldId = orderMouldId - 2;
            } else {
                // Bounds traced: 3 gives 1 and 35 gives 33 in the first branch; 36 gives 32 in the
                // second; 56 gives 52, the last table entry; 57 gives 53, which is past the table.
                orderMouldId = orderMouldId - 4;
            }

            String goodId = getPackageByMould(orderMouldId);
            qgOrderInfo.setGoodsId(goodId);
            Map<String, Object> map = new HashMap<>();
            map.put("af_price", "" + jsonObject.getDouble("order_money"));
            map.put("af_currency", "USD");
            // The checkout event is sent before the goods id is checked, so it fires even when no
            // payment follows. The price is the order_money value turned into a string.
            AppsFlyerLibCore.ॱˊ.trackEvent(instance, "af_initiated_checkout", map);
            // The "" from the table and the literal here are the same interned constant. Mould ids
            // past the table stop here, after the checkout event.
            if (goodId == "") {
                return;
            } else {
                //充值结果回调地址
                qgOrderInfo.setCallbackURL(getResources().getString(R.string.callback_url));
                //角色id
                String PlayerID = jsonObject.getString("role_id");
                String Level = jsonObject.getString("role_level");
                String Role = jsonObject.getString("role_name");
                String Server = jsonObject.getString("server_name");
                String Vip = jsonObject.getString("vip_level");
                QGRoleInfo info = new QGRoleInfo();
                info.setRoleId(PlayerID);
                info.setRoleLevel(Level);
                info.setRoleName(Role);
                info.setServerName(Server);
                info.setVipLevel(Vip);
                // The SDK reports the outcome to orderCallback.
                gameManager.pay(this, qgOrderInfo, info, orderCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadUrlOnUiThread(final String url) {
        // Runs an AppsFlyerInitTask with this url on the UI thread.
        runOnUiThread(new AppsFlyerInitTask(this, url));
    }

    public void dispatchWebCall(String js) {
        // Queues the task on the WebView's thread, so it runs on the UI thread; webView must
        // already be set by onCreate.
        webView.post(new WebViewLoader(this, js));
    }

    /**
     * Example: "handler=tracking&track_event=GameStarted" gives trackEvent("GameStarted"). A
     * "recharge" call passes the whole object as JSON text, which handlePayment parses again.
     * Every value is a string, so handlePayment's getInt and getDouble depend on org.json turning
     * numeric strings into numbers. Any other handler value is ignored.
     */
    public void dispatchJsCall(final String _event) {
        // turn "key=value&key=value" into a JSON object
        JSONObject s = null;
        try {
            s = parseEventFields(_event);
            String json = s.toString();
            String handler = s.getString("handler");
            new StringBuilder().append("handler:").append(handler).append("recharge" == handler).toString();
            if (handler.equals("recharge")) {
                handlePayment(json);
            } else if (handler.equals("tracking")) {
                String track_event = s.getString("track_event");
                trackEvent(track_event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a flat JSON object of string values, with no URL decoding. The -1 limit keeps
     * trailing empty pieces. So "a=1&" and an empty input both give an empty pair, which throws.
     * "a=" gives an empty value, and a repeated key keeps its last value.
     */
    private static JSONObject parseEventFields(String event) throws JSONException {
        JSONObject fields = new JSONObject();
        for (String pair : event.split("&", -1)) {
            int sep = pair.indexOf('=');
            // Each pair must hold exactly one '='; "a=b=c" is rejected.
            if (sep < 0 || pair.indexOf('=', sep + 1) >= 0) {
                throw new JSONException("Malformed field: " + pair);
            }
            fields.put(pair.substring(0, sep), pair.substring(sep + 1));
        }
        return fields;
    }

    /**
     * Index 0 and indexes past the end give ""; negative ids are not checked, but handlePayment
     * never passes one below 1.
     */
    public final String getPackageByMould(int _mouldId) {
        String[] storeId_1 = {"", "com.jalmetix.orpe001","com.jalmetix.orpe002","com.jalmetix.orpe003","com.jalmetix.orpe004","com.jalmetix.orpe005","com.jalmetix.orpe006","com.jalmetix.orpe007","com.jalmetix.orpe008","com.jalmetix.orpe009","com.jalmetix.orpe010","com.jalmetix.orpe011","com.jalmetix.orpe012","com.jalmetix.orpe013","com.jalmetix.orpe014","com.jalmetix.orpe015","com.jalmetix.orpe016","com.jalmetix.orpe017","com.jalmetix.orpe018","com.jalmetix.orpe019","com.jalmetix.orpe020","com.jalmetix.orpe021","com.jalmetix.orpe022","com.jalmetix.orpe023","com.jalmetix.orpe024","com.jalmetix.orpe025","com.jalmetix.orpe026","com.jalmetix.orpe027","com.jalmetix.orpe028","com.jalmetix.orpe029","com.jalmetix.orpe030","com.jalmetix.orpe031","com.jalmetix.orpe032","com.jalmetix.orpe033","com.jalmetix.orpe034","com.jalmetix.orpe035","com.jalmetix.orpe036","com.jalmetix.orpe037","com.jalmetix.orpe038","com.jalmetix.orpe039","com.jalmetix.orpe040","com.jalmetix.orpe041","com.jalmetix.orpe042","com.jalmetix.orpe043","com.jalmetix.orpe044","com.jalmetix.orpe045","com.jalmetix.orpe046","com.jalmetix.orpe047","com.jalmetix.orpe048","com.noe.abc.049","com.noe.abc.050","com.noe.abc.051","com.noe.abc.052"};
        if (_mouldId >= storeId_1.length) {
            return "";
        }
        return storeId_1[_mouldId];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees every activity result after the activity's own handling.
        gameManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        instance = this;
        String cpuAbi = null;
        BufferedReader miuiNameReader = null;
        try {
            // Runs getprop in a child process and keeps the first line of output; on an
            // IOException the value stays null.
            Process p = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            miuiNameReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            cpuAbi = miuiNameReader.readLine();
            miuiNameReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != miuiNameReader) {
                    miuiNameReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        TextUtils.isEmpty(cpuAbi);

        float density = instance.getResources().getDisplayMetrics().density;
        ActivitySetup.init(instance);
        webView = (WebView) this.findViewById(R.id.webview);
        webView.setSystemUiVisibility(0x1307);

        // The manager gets onCreate before init; the outcome of init arrives at
        // SdkCallback.onInitFinished.
        gameManager = QuickGameManager.getInstance();
        gameManager.onCreate(this);

        String appId = ConfigReader.read(instance, "app_id");
        gameManager.init(this, appId, new SdkCallback());

        String info = ConfigReader.read(instance, "facebook_app_id");
        String af = ConfigReader.read(instance, "appsflyer_id");
        // Hands the config ids to the page on the UI thread.
        notifyWebView(info,af);
    }

    @Override
    public void onResume() {
        // Hides the bars again each time the activity comes back to the foreground.
        hideSystemUi();
        gameManager.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        gameManager.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在Activity销毁时调用SDK的onDestroy()
        gameManager.onDestroy(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        gameManager.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameManager.onStop(this);
    }

    /** A fragment asks for permissions here; its index travels in the upper 16 bits of the request code. */
    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        int index = 0;
        while (mPendingFragmentActivityResults.get(index) != null) {
            index++;
        }
        mPendingFragmentActivityResults.put(index, FragmentAccess.who(fragment));
        ActivityCompat.requestPermissions(this, permissions, ((index + 1) << 16) | (requestCode & 0xffff));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mFragments.noteStateNotSaved();
        // the upper 16 bits hold the index of the fragment that asked for the permissions
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            index--;

            String who = mPendingFragmentActivityResults.get(index);
            // Removed before the fragment is looked up, so the index is freed even when the
            // fragment no longer exists.
            mPendingFragmentActivityResults.remove(index);
            if (who != null) {
                Fragment frag = mFragments.findFragmentByWho(who);
                if (frag == null) {
                    StringUtils.concat("Activity result no fragment exists for who: ", who);
                } else {
                    frag.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
                }
            }
        }

        // The SDK always gets the full code, upper bits included.
        gameManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus again hides the bars that may have shown while the window lost focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Called from onCreate, onResume and on focus gain; the flags are applied on every API level.
     */
    @SuppressLint("NewApi")
    public void hideSystemUi() {
        final int SDK_INT = Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        // sticky immersive fullscreen without status and navigation bars
        int uiOptions = 0x1706;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
