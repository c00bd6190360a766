// Stand-in for the SDK server's Google Play pay actions: create order and postGooglePlayVerify. Orders are kept per
// server; a purchase is taken only if the stand-in store (FakePlayStore) sold it with that signature, for the order's
// goods. A purchase already credited answers with "Ack=1" (already acknowledged).
package standin;

import com.android.billingclient.api.FakePlayStore;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GooglePlayActions {
    public static final String CREATE_ORDER = "/pay/createOrder";
    public static final String VERIFY = "/pay/postGooglePlayVerify";

    public static void register(StandInServer server) {
        final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
        final Set<String> credited = ConcurrentHashMap.newKeySet();
        final AtomicInteger counter = new AtomicInteger();
        server.handle(CREATE_ORDER, form -> {
            if (!server.state.isIssued(form.get("uid"), form.get("authToken"))) {
                return fail("not logged in");
            }
            if (form.get("goodsId") == null || form.get("goodsId").isEmpty()) {
                return fail("goodsId missing");
            }
            String orderNo = "QK" + System.currentTimeMillis() + counter.incrementAndGet();
            orders.put(orderNo, form);
            return "{\"result\":true,\"data\":{\"orderNo\":\"" + orderNo + "\"}}";
        });
        server.handle(VERIFY, form -> {
            Map<String, String> order = orders.get(String.valueOf(form.get("orderNo")));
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
            if (!credited.add(token)) {
                return fail("purchase already verified, Ack=1");
            }
            return "{\"result\":true,\"data\":{\"orderNo\":\"" + form.get("orderNo") + "\",\"message\":\"AsyRequestSuccess\"}}";
        });
    }

    private static String fail(String error) {
        return "{\"result\":false,\"error\":" + JSONObject.quote(error) + "}";
    }
}
