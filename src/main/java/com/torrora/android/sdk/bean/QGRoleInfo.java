/*
 * Holds the player's role for a payment as five strings with no checks; Serializable like
 * QGOrderInfo, and passed with the order to setupPayment.
 */
package com.torrora.android.sdk.bean;

import java.io.Serializable;

public class QGRoleInfo implements Serializable {

    private String roleId;
    /**
     * Levels are strings here, so any numeric parse or comparison is the reader's job.
     */
    private String roleLevel;
    private String roleName;
    private String serverName;
    private String vipLevel;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
