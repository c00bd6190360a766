// Part of the stand-in server (see StandInServer): the SDK login screen's no-input (guest) login, which
// keeps one guest account per device, and sending an SMS code.
package standin;

import java.util.UUID;

final class LoginActions {
    private LoginActions() {
    }

    public static void register(StandInServer server) {
        State state = server.state;
        server.handle("/user/guestLogin", form -> {
            String deviceId = form.get("deviceId");
            if (SdkActions.isEmpty(deviceId)) {
                return SdkActions.fail("No device id");
            }
            String uid;
            synchronized (state) {
                uid = state.uids.get("guest:" + deviceId);
                if (uid == null) {
                    uid = state.addAccount("guest:" + deviceId, UUID.randomUUID().toString());
                }
            }
            return SdkActions.login(state, uid, true);
        });
        server.handle("/user/sendSmsCode", form -> {
            String phone = form.get("phone");
            if (phone == null || !phone.matches("\\+?[0-9]{6,15}")) {
                return SdkActions.fail("Invalid phone number");
            }
            return SdkActions.ok(SdkActions.obj("orderNo", UUID.randomUUID().toString().replace("-", "").substring(0, 12)));
        });
    }
}
