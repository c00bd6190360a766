/*
 * Takes AppsFlyer's conversion results and only writes them to the debug log under tag
 * InitListener; a failure's error text is logged the same way.
 */
package app.portal;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/** AppsFlyer's attribution results for the start; they are only logged. */
public class InitListener implements AppsFlyerConversionListener {

    public final AppsFlyerInitTask task;

    public InitListener(AppsFlyerInitTask task) {
        this.task = task;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        Log.d("InitListener", "conversion: " + data);
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.d("InitListener", "conversion failed: " + error);
    }
}
