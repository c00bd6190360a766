/*
 * Process-wide singleton that reports login, registration, role and purchase events in two ways.
 * It sends them to AppsFlyer only when init found a DEV_KEY in the manifest metadata, and it also
 * runs a background task carrying the user kept in TrackingState. init must run first, because it
 * sets currentActivity and trackingStarted. Login or registration stores the user that later role
 * and purchase tasks read. Each half of each method has its own try, so an AppsFlyer failure still
 * lets the task run, and exceptions go to EmailFormatChecker.handleException rather than the
 * caller.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.tracking.task.DeviceInfo;
import app.tracking.task.InitTask;
import app.tracking.task.LoginEventTask;
import app.tracking.task.PurchaseTask;
import app.tracking.task.RegistrationTask;
import app.tracking.task.RoleInfoTask;
import app.tracking.task.TaskExecutor;
import app.tracking.task.TrackingState;
import app.validation.EmailFormatChecker;

import com.appsflyer.AppsFlyerLibCore;

import java.util.HashMap;
import java.util.Map;

public class AdTracker {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile AdTracker instance;

    /**
     * Static and overwritten by each init call; while it is false, every AppsFlyer event call is
     * skipped.
     */
    public static boolean trackingStarted = false;
    /**
     * Set by init and used as the context for AppsFlyer events; it is null until init runs.
     */
    public Activity currentActivity = null;

    /**
     * The first null check avoids the lock once the instance exists. The second stops two threads
     * that both saw null from creating two instances.
     */
    public static AdTracker getInstance() {
        if (instance == null) {
            synchronized (AdTracker.class) {
                if (instance == null) {
                    instance = new AdTracker();
                }
            }
        }
        return instance;
    }

    public void init(Activity currentActivity, String appId) {
        this.currentActivity = currentActivity;
        try {
            String devKey = "";
            try {
                ApplicationInfo appInfo = currentActivity.getPackageManager()
                        .getApplicationInfo(currentActivity.getPackageName(),
                                PackageManager.GET_META_DATA);
                // If the manifest has no meta-data, metaData is null and the NullPointerException
                // reaches the outer catch, leaving trackingStarted unchanged.
                devKey = appInfo.metaData.getString("DEV_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String format = "metaData = " + devKey;
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank key turns
            // AppsFlyer tracking off.
            if (TextUtils.isEmpty(devKey)) {
                trackingStarted = false;
            } else {
                trackingStarted = true;
                AppsFlyerLibCore.ॱˊ.startTracking(currentActivity.getApplication(), devKey);
                AppsFlyerLibCore.ॱˊ.reportTrackSession(currentActivity);
            }
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
        try {
            // This runs even if the AppsFlyer step failed. InitTask receives the callback that
            // fills TrackingState with the ad id, app id and versions.
            AdIdInitCallback adIdInitCallback = new AdIdInitCallback(this, appId, currentActivity);
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            taskExecutor.executor.execute(new InitTask(currentActivity, adIdInitCallback));
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }

    }


    /**
     * The AppsFlyer login event needs trackingStarted, but the LoginEventTask is queued
     * regardless.
     */
    public void trackLogin(String userId, String userName) {
        try {
            if (trackingStarted) {
                AppsFlyerLibCore.ॱˊ.setCustomerUserId(userId);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_customer_user_id", userId);
                eventValue.put("af_customer_username", userName);
                AppsFlyerLibCore.ॱˊ.trackEvent(currentActivity, "af_login", eventValue);
            }
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
        try {
            // A blank name falls back to the id, so ("42", "") becomes ("42", "42") for the task
            // and TrackingState. The AppsFlyer event above still got the original name.
            if (TextUtils.isEmpty(userName)) {
                userName = userId;
            }
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            taskExecutor.executor.execute(new LoginEventTask(userId, userName));
            // Stored for the role and purchase tasks, which read these fields instead of taking a
            // user as an argument.
            TrackingState.userId = userId;
            TrackingState.userName = userName;
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
    }

    public void trackRegistration(String userId, String userName) {
        try {
            if (trackingStarted) {
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_customer_user_id", userId);
                eventValue.put("af_customer_username", userName);
                AppsFlyerLibCore.ॱˊ.trackEvent(currentActivity, "af_complete_registration", eventValue);
            }
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
        try {
            if (TextUtils.isEmpty(userName)) {
                userName = userId;
            }
            // Registration runs on its own new thread, not on the shared executor used by the
            // other events.
            new Thread(new RegistrationTask(userId, userName)).start();
            TrackingState.userId = userId;
            TrackingState.userName = userName;
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
    }

    /**
     * isCreate is a boxed Boolean and goes into both the event map and the task as passed, null
     * included.
     */
    public void trackRoleInfo(Boolean isCreate, String roleId, String roleName, String roleLevel, String serverId, String serverName, String roleBalance, String roleVip, String party) {
        try {
            if (trackingStarted) {
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_isCreateRole", isCreate);
                eventValue.put("af_roleId", roleId);
                eventValue.put("af_roleName", roleName);
                eventValue.put("af_roleLevel", roleLevel);
                eventValue.put("af_roleServerId", serverId);
                eventValue.put("af_roleServerName", serverName);
                eventValue.put("af_roleBalance", roleBalance);
                eventValue.put("af_roleVipLevel", roleVip);
                eventValue.put("af_rolePartyName", party);
                AppsFlyerLibCore.ॱˊ.trackEvent(currentActivity, "af_updateRoleInfo", eventValue);
            }
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
        try {
            // The user comes from the last login or registration. Before either has run, this is
            // whatever TrackingState holds.
            String userId = TrackingState.userId;
            String userName = TrackingState.userName;
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            taskExecutor.executor.execute(new RoleInfoTask(isCreate, userId, userName, roleId, roleName,
                    roleLevel, serverId, serverName, roleBalance, roleVip, party));
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
    }

    public void trackPurchase(String price, String orderId, String subject, String productId,
                              String payCurrency, String gameOrderId, String serverId,
                              String serverName, String roleId, String roleName) {
        try {
            if (trackingStarted) {
                Map<String, Object> eventValue = new HashMap<>();
                // Only price, product id, subject and currency go to AppsFlyer; the task below
                // also gets the order, server and role fields.
                eventValue.put("af_revenue", price);
                eventValue.put("af_content_type", productId);
                eventValue.put("af_content_id", subject);
                eventValue.put("af_currency", payCurrency);
                AppsFlyerLibCore.ॱˊ.trackEvent(currentActivity, "af_purchase", eventValue);
            }
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
        try {
            String _userId = TrackingState.userId;
            String userName = TrackingState.userName;
            TaskExecutor taskExecutor = TaskExecutor.getInstance();
            taskExecutor.executor.execute(new PurchaseTask(_userId, userName, price, orderId, subject,
                    productId, payCurrency, gameOrderId, serverId, serverName, roleId, roleName));
        } catch (Exception e) {
            EmailFormatChecker.handleException(e);
        }
    }

    /**
     * Returns "" for a null context, and also when DeviceInfo throws, since the exception is
     * swallowed.
     */
    public String getAdId(Context context) {
        if (context == null) {
            return "";
        }
        String adId = "";
        try {
            adId = DeviceInfo.getInstance(context).getAdId();
        } catch (Exception e) {

        }
        return adId;
    }

    /**
     * Same pattern as getAdId, reading DeviceInfo's afUid field.
     */
    public String getAfUid(Context context) {
        if (context == null) {
            return "";
        }
        String afUid = "";
        try {
            afUid = DeviceInfo.getInstance(context).afUid;
        } catch (Exception e) {

        }
        return afUid;
    }

    /**
     * Same pattern again for DeviceInfo's afId field.
     */
    public String getAfId(Context context) {
        if (context == null) {
            return "";
        }
        String afId = "";
        try {
            afId = DeviceInfo.getInstance(context).afId;
        } catch (Exception e) {

        }
        return afId;
    }

}
