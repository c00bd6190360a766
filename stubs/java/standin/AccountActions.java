// Part of the stand-in server (see StandInServer): the SDK user center's actions (change password, email
// code, bind email, gift code), each answered from the request and State.
package standin;

import java.security.SecureRandom;

import org.json.JSONObject;

public final class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StandInServer server) {
        final State state = server.state;
        server.handle("/user/modifyPassword", form -> {
            String account = state.isIssued(form.get("uid"), form.get("authToken")) ? state.accountOf(form.get("uid")) : "";
            if (account.isEmpty()) {
                return SdkActions.fail("Please log in again.");
            }
            synchronized (state) {
                if (!form.get("oldPassword").equals(state.passwords.get(account))) {
                    return SdkActions.fail("The old password is wrong.");
                }
                state.passwords.put(account, form.get("newPassword"));
            }
            return SdkActions.ok(new JSONObject());
        });
        server.handle("/user/sendEmailCode", form -> {
            if (!state.isIssued(form.get("uid"), form.get("authToken"))) {
                return SdkActions.fail("Please log in again.");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            synchronized (state) {
                state.emailCodes.put(form.get("email"), code);
            }
            return SdkActions.ok(new JSONObject());
        });
        server.handle("/user/bindEmail", form -> {
            String uid = form.get("uid");
            String email = form.get("email");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return SdkActions.fail("Please log in again.");
            }
            synchronized (state) {
                String code = state.emailCodes.get(email);
                if (code == null || !code.equals(form.get("code"))) {
                    return SdkActions.fail("The code is wrong.");
                }
                String owner = state.uids.get(email);
                if (owner != null && !owner.equals(uid)) {
                    return SdkActions.fail("This email is bound to another account.");
                }
                state.emailCodes.remove(email);
                // the email now logs in to this uid with the password given
                state.uids.put(email, uid);
                state.passwords.put(email, form.get("password"));
            }
            return SdkActions.ok(new JSONObject());
        });
        server.handle("/user/cdkey", form -> {
            String uid = form.get("uid");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return SdkActions.fail("Please log in again.");
            }
            return SdkActions.ok(SdkActions.obj("cdkey", "GIFT" + uid));
        });
    }
}
