// Part of the stand-in server (see StandInServer): the pay server. It creates orders for signed-in users,
// serves the pay center page, and verifies ONE store purchases against the orders it created.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class PayActions {

    public static void register(StandInServer server) {
        State state = server.state;
        server.handle("/payH5/payCenter", form -> state.isIssued(form.get("uid"), form.get("authToken"))
                ? "<html><body>Pay center: " + form.get("orderSubject") + ", " + form.get("amount") + " USD, pay type "
                + form.get("payType") + ", role " + form.get("roleName") + "</body></html>"
                : "<html><body>Please sign in again.</body></html>");
        server.handle("/pay/createOrder", form -> {
            if (!state.isIssued(form.get("uid"), form.get("authToken"))) {
                return failure("not signed in");
            }
            if (form.get("goodsId") == null || form.get("goodsId").isEmpty()) {
                return failure("no goods");
            }
            String orderNo = state.createOrder(form);
            try {
                return new JSONObject().put("result", true).put("data", new JSONObject().put("orderNo", orderNo)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.handle("/pay/postOnestoreVerify", form -> {
            Map<String, String> order = state.orders.get(form.get("orderNo"));
            String token = form.get("purchaseToken");
            if (order == null || !order.get("uid").equals(form.get("uid"))) {
                return failure("order not found");
            }
            if (!order.get("goodsId").equalsIgnoreCase(form.get("productId")) || token == null || token.isEmpty()) {
                return failure("purchase does not match the order");
            }
            // the same purchase verified again (an owned purchase) is already delivered
            if (order.containsKey("purchaseToken")) {
                return order.get("purchaseToken").equals(token) ? answer(true, "already delivered") : failure("order already paid");
            }
            order.put("purchaseToken", token);
            return answer(true, "delivered");
        });
    }

    static String failure(String message) {
        return answer(false, message);
    }

    static String answer(boolean result, String message) {
        try {
            return new JSONObject().put("result", result).put("error", new JSONObject().put("message", message)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
