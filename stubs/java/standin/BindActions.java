// Part of the stand-in server (see StandInServer): the SDK server's third-party bind and unbind
// (com.torrora.android.sdk.net.ServerActions BIND_THIRD, UNBIND_THIRD), kept in State's bind states.
package standin;

public final class BindActions {

    public static void register(StandInServer server) {
        State state = server.state;
        server.handle("/user/bindThird", form -> {
            String uid = form.get("uid");
            String openId = form.get("openId");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return SdkActions.fail("Not logged in");
            }
            if (SdkActions.isEmpty(openId)) {
                return SdkActions.fail("Third-party sign-in missing");
            }
            synchronized (state) {
                String owner = state.openIds.get(openId);
                if (owner != null && !owner.equals(uid)) {
                    return SdkActions.fail("This account is bound to another user");
                }
                state.openIds.put(openId, uid);
                state.bind(uid, form.get("openType"));
            }
            return SdkActions.ok(SdkActions.obj("bindInfo", SdkActions.bindInfo(state, uid)));
        });
        server.handle("/user/unbindThird", form -> {
            String uid = form.get("uid");
            String openType = form.get("openType");
            if (!state.isIssued(uid, form.get("authToken"))) {
                return SdkActions.fail("Not logged in");
            }
            synchronized (state) {
                if (!state.isBound(uid, openType)) {
                    return SdkActions.fail("Not bound");
                }
                state.binds.get(uid).remove(openType);
            }
            return SdkActions.ok(SdkActions.obj("bindInfo", SdkActions.bindInfo(state, uid)));
        });
    }
}
