/*
 * Carries one purchase's details and, when run, posts them as a "purchase" event through
 * TrackingState.report after the app's common ids. The constructor takes twelve strings by
 * position, so callers must keep their order. report sends a null value as an empty string, and
 * payCurrency goes out under the key currency.
 */
package app.tracking.task;

public class PurchaseTask implements Runnable {

    public final String userId;
    public final String userName;
    public final String price;
    public final String orderId;
    public final String subject;
    public final String productId;
    public final String payCurrency;
    public final String gameOrderId;
    public final String serverId;
    public final String serverName;
    public final String roleId;
    public final String roleName;

    public PurchaseTask(String userId, String userName, String price, String orderId, String subject,
                        String productId, String payCurrency, String gameOrderId, String serverId,
                        String serverName, String roleId, String roleName) {
        this.userId = userId;
        this.userName = userName;
        this.price = price;
        this.orderId = orderId;
        this.subject = subject;
        this.productId = productId;
        this.payCurrency = payCurrency;
        this.gameOrderId = gameOrderId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    @Override
    public void run() {
        // Keys and values alternate; report stops at the last full pair, so an odd count would
        // drop the final key.
        TrackingState.report("purchase", "user_id", userId, "user_name", userName, "price", price,
                "order_id", orderId, "subject", subject, "product_id", productId, "currency", payCurrency,
                "game_order_id", gameOrderId, "server_id", serverId, "server_name", serverName,
                "role_id", roleId, "role_name", roleName);
    }
}
