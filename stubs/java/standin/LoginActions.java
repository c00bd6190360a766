// Part of the stand-in server (see StandInServer): the SDK login screen's actions that core's account
// actions lack: the no-input (guest) login, one guest account per device, and sending an SMS code.
package standin;

import java.util.UUID;

final class LoginActions {
    private LoginActions() {
    }

    public static void register(StandInServer server) {
        server.handle("/user/guestLogin", form -> {
            String deviceId = form.get("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                return "{\"result\":false,\"error\":\"No device id\"}";
            }
            String account = "guest:" + deviceId;
            String uid;
            synchronized (server.state) {
                uid = server.state.uids.get(account);
                if (uid == null) {
                    uid = server.state.addAccount(account, UUID.randomUUID().toString());
                }
            }
            String token = server.state.issueToken(uid);
            return "{\"result\":true,\"data\":{\"authToken\":\"" + token + "\",\"checkRealName\":\"0\",\"userData\":{\"uid\":\""
                    + uid + "\",\"token\":\"" + token + "\",\"isGuest\":true,\"bindInfo\":{}}}}";
        });
        server.handle("/user/sendSmsCode", form -> {
            String phone = form.get("phone");
            if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) {
                return "{\"result\":false,\"error\":\"Invalid phone number\"}";
            }
            String orderNo = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            return "{\"result\":true,\"data\":{\"orderNo\":\"" + orderNo + "\"}}";
        });
    }
}
