/*
 * Carries a game role's details and, when run, posts them as a "role_info" event through
 * TrackingState.report. The constructor takes eleven values by position, the first a Boolean and
 * the rest strings. report sends null strings as "".
 */
package app.tracking.task;

public class RoleInfoTask implements Runnable {

    public final Boolean isCreate;
    public final String userId;
    public final String userName;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String serverId;
    public final String serverName;
    public final String roleBalance;
    public final String roleVip;
    public final String party;

    public RoleInfoTask(Boolean isCreate, String userId, String userName, String roleId, String roleName,
                        String roleLevel, String serverId, String serverName, String roleBalance,
                        String roleVip, String party) {
        this.isCreate = isCreate;
        this.userId = userId;
        this.userName = userName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleBalance = roleBalance;
        this.roleVip = roleVip;
        this.party = party;
    }

    @Override
    public void run() {
        // String.valueOf turns a null isCreate into the text "null", unlike the string fields,
        // which go out empty.
        TrackingState.report("role_info", "is_create", String.valueOf(isCreate), "user_id", userId,
                "user_name", userName, "role_id", roleId, "role_name", roleName, "role_level", roleLevel,
                "server_id", serverId, "server_name", serverName, "role_balance", roleBalance,
                "role_vip", roleVip, "party", party);
    }
}
