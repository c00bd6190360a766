// Stand-in for Helpshift's com.helpshift.InstallConfig: keeps the options it was built with.
package com.helpshift;

public class InstallConfig {
    public final boolean enableInAppNotification;
    public final int notificationIcon;

    InstallConfig(Builder builder) {
        enableInAppNotification = builder.enableInAppNotification;
        notificationIcon = builder.notificationIcon;
    }

    public static class Builder {
        private boolean enableInAppNotification;
        private int notificationIcon;

        public Builder setEnableInAppNotification(boolean enable) {
            enableInAppNotification = enable;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            notificationIcon = icon;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
