// Stand-in for the SDK server's Google Play verify action (postGooglePlayVerify), against the orders the pay server
// created (PayActions, /pay/createOrder, kept in State). A purchase is taken only if the stand-in store (FakePlayStore)
// sold it with that signature, for the order's goods; one already credited answers with "Ack=1" (already acknowledged).
package standin;

import com.android.billingclient.api.FakePlayStore;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.util.Map;

public class GooglePlayActions {
    public static final String VERIFY = "/pay/postGooglePlayVerify";

    public static void register(StandInServer server) {
        server.handle(VERIFY, form -> {
            Map<String, String> order = server.state.orders.get(String.valueOf(form.get("orderNo")));
            if (order == null || !order.get("uid").equals(form.get("uid"))) {
                return fail("order not found");
            }
            String token;
            try {
                token = new Purchase(form.get("purchaseData"), form.get("signature")).getPurchaseToken();
            } catch (RuntimeException e) {
                return fail("bad purchase data");
            }
            Purchase sold = FakePlayStore.issued(token);
            if (sold == null || !sold.getOriginalJson().equals(form.get("purchaseData")) || !sold.getSignature().equals(form.get("signature"))) {
                return fail("purchase not found");
            }
            if (!sold.getSku().equals(order.get("goodsId"))) {
                return fail("purchase is not for this order");
            }
            synchronized (server.state) {
                if (order.containsKey("purchaseToken")) {
                    return fail(order.get("purchaseToken").equals(token) ? "purchase already verified, Ack=1" : "order already paid");
                }
                order.put("purchaseToken", token);
            }
            return "{\"result\":true,\"data\":{\"orderNo\":\"" + form.get("orderNo") + "\",\"message\":\"AsyRequestSuccess\"}}";
        });
    }

    private static String fail(String error) {
        return "{\"result\":false,\"error\":" + JSONObject.quote(error) + "}";
    }
}
