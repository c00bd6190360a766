// Stand-in for ONE store IAP SDK (com.onestore.iap.api.PurchaseClient): a store where nothing is paid and
// nothing is owned, unless a test's own call sets a purchase (payNext) or an owned one (owned).
// Replies are posted to the main looper, as the real client delivers them.
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PurchaseClient {
    public static final List<PurchaseData> owned = new ArrayList<>();
    private static boolean payNext;
    private static int purchaseCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PurchaseFlowListener flowListener;

    /**
     * Both arguments are ignored here; the ONE store client uses the public key to check purchase
     * signatures.
     */
    public PurchaseClient(android.content.Context context, String publicKey) {
    }

    /** Test control: the next purchase flow ends paid. */
    public static void payNext() {
        payNext = true;
    }

    /**
     * Always reports connected without binding to the ONE store service, so onDisconnected and
     * onErrorNeedUpdateException never come.
     */
    public void connect(final ServiceConnectionListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onConnected();
            }
        });
    }

    /**
     * Always succeeds, whatever the API version.
     */
    public void isBillingSupportedAsync(int apiVersion, final BillingSupportedListener listener) {
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /**
     * Answers with a copy of owned whatever productType is asked for, and never reports an error.
     */
    public void queryPurchasesAsync(int apiVersion, final String productType, final QueryPurchaseListener listener) {
        final List<PurchaseData> list = new ArrayList<>(owned);
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onSuccess(list, productType);
            }
        });
    }

    /** Plays the store's purchase screen: its result comes back to the activity's onActivityResult. */
    public void launchPurchaseFlowAsync(int apiVersion, final Activity activity, final int requestCode, String productId, String productName,
                                        String productType, String devPayload, String gameUserId, boolean promotionApplicable,
                                        PurchaseFlowListener listener) {
        flowListener = listener;
        final Intent data = new Intent();
        final boolean paid = payNext;
        payNext = false;
        if (paid) {
            purchaseCount++;
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", "ONESTORE" + purchaseCount);
                json.put("purchaseId", "P" + purchaseCount);
                json.put("productId", productId);
                json.put("purchaseToken", "token" + purchaseCount + "." + productId);
                json.put("developerPayload", devPayload);
                data.putExtra("purchaseData", json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            data.putExtra("purchaseSignature", "signature" + purchaseCount);
        }
        data.putExtra("responseCode", paid ? IapResult.RESULT_OK : IapResult.RESULT_USER_CANCELED);
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    // Calls the activity's onActivityResult directly through reflection, where the
                    // SDK starts the store's purchase screen for a result.
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public boolean handlePurchaseData(Intent data) {
        if (data == null || flowListener == null) {
            return false;
        }
        int code = data.getIntExtra("responseCode", -1);
        if (code == IapResult.RESULT_OK) {
            flowListener.onSuccess(new PurchaseData(data.getStringExtra("purchaseData"), data.getStringExtra("purchaseSignature")));
        } else {
            flowListener.onError(new IapResult(code, "User canceled"));
        }
        return true;
    }

    public void terminate() {
        flowListener = null;
    }

    public static void launchUpdateOrInstallFlow(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/update")));
    }

    public interface ServiceConnectionListener {
        void onConnected();

        void onDisconnected();

        void onErrorNeedUpdateException();
    }

    public interface BillingSupportedListener {
        void onSuccess();

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface QueryPurchaseListener {
        void onSuccess(List<PurchaseData> purchaseDataList, String productType);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface PurchaseFlowListener {
        void onSuccess(PurchaseData purchaseData);

        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }
}
