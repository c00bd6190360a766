// Stand-in for AppsFlyer's SDK (not served by any registry): the listener for attribution results.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);
}
