/*
 * Builds the pay-center and order-center page addresses by appending fixed paths to the first
 * configured server URL. They are computed once, when the class is loaded.
 */
package com.torrora.android.sdk.config;

import com.torrora.android.sdk.net.ServerApiClient;

public class PayUrls {
    /**
     * 充值中心地址
     */
    public static final String PAY_CENTER_URL = ServerApiClient.serverUrls[0] + "/payH5/payCenter";

    /**
     * 订单中心地址
     */
    public static final String UORDER_CENTER_URL = ServerApiClient.serverUrls[0] + "/secent/uorderCent";

    static {
        // FB活动地址，拼接后未使用
        String fbActiveUrl = ServerApiClient.serverUrls[0] + "/payH5/fbActive";
    }
}
