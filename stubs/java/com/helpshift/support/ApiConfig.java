// Stand-in for Helpshift's com.helpshift.support.ApiConfig: keeps the options a show call was given.
package com.helpshift.support;

public class ApiConfig {
    public final Metadata customMetadata;
    public final boolean showConversationInfoScreen;

    ApiConfig(Builder builder) {
        customMetadata = builder.customMetadata;
        showConversationInfoScreen = builder.showConversationInfoScreen;
    }

    public static class Builder {
        private Metadata customMetadata;
        private boolean showConversationInfoScreen;

        public Builder setCustomMetadata(Metadata metadata) {
            customMetadata = metadata;
            return this;
        }

        public Builder setShowConversationInfoScreen(boolean show) {
            showConversationInfoScreen = show;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
