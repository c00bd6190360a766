/*
 * Wraps the Helpshift support SDK behind a lazily created singleton. init reads the API key,
 * domain and app ID from manifest meta-data and installs Helpshift with in-app notifications,
 * skipping the install when the key is 'unknown'. The metadata field is static and shared with the
 * two metadata callbacks, which return its current value. setMetadata and setMetadataWithDelegate
 * replace it, and the FAQ and conversation screens attach it to each ApiConfig they build.
 */
package com.torrora.android.sdk.helpshift;

import android.app.Activity;

import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Metadata;
import com.helpshift.support.Support;
import com.torrora.android.sdk.config.ManifestConfigReader;
import com.torrora.android.sdk.resources.DrawableRes;

import java.util.HashMap;

public class HelpshiftManager {

    public static String sdkTag = "helpshift";

    public static HelpshiftManager instance = null;

    /**
     * Static, so this.metadata in instance methods and both callbacks all see one shared value; it
     * stays null until a setMetadata call.
     */
    public static Metadata metadata = null;
    public static InstallConfig installConfig = null;

    public static HelpshiftManager getInstance() {
        if (instance == null)
            instance = new HelpshiftManager();
        return instance;
    }

    public void showFAQSection(Activity activity, String sectionId)
    {
        String tag = sdkTag;

        ApiConfig cfg = new ApiConfig.Builder()
                .setCustomMetadata(this.metadata)
                .build();
        Support.showFAQSection(activity, sectionId, cfg);
    }

    public void showSingleFAQ(Activity activity, String faqId)
    {
        String tag = sdkTag;

        ApiConfig cfg = new ApiConfig.Builder()
            .setCustomMetadata(this.metadata)
			.build();
        Support.showSingleFAQ(activity, faqId, cfg);
    }

    public void showConversation(Activity activity)
    {
        String tag = sdkTag;

        ApiConfig.Builder cfg = new ApiConfig.Builder();
        // Only the conversation screen turns on the conversation info screen.
        cfg.setShowConversationInfoScreen(true);
        cfg.setCustomMetadata(this.metadata);
        Support.showConversation(activity, cfg.build());
    }

    public void showFAQs(Activity activity)
    {
        String tag = sdkTag;

        ApiConfig.Builder cfg = new ApiConfig.Builder();
        cfg.setCustomMetadata(this.metadata);
        Support.showFAQs(activity, cfg.build());
    }
    public void setDelegate(Support.Delegate del) {
         Support.setDelegate(del);
    }

    public void setMetadataWithDelegate(String[] strArr, HashMap<String, Object> map, Support.Delegate del) {
        // Metadata takes the map first and the tag array second, the reverse of this method's
        // parameter order.
        this.metadata = new Metadata(map, strArr);
        Support.setDelegate(del);
        // The registered callback returns the static metadata at call time, so it reflects
        // whichever metadata was stored last.
        Support.setMetadataCallback(new MetadataCallbackWithDelegate(this, strArr, map));
    }

    public void setMetadata(String[] strArr, HashMap<String, Object> map) {
        this.metadata = new Metadata(map, strArr);
        Support.setMetadataCallback(new MetadataCallbackPlain(this, strArr, map));
    }

    public void init(Activity activity)
    {
        String tag = sdkTag;

        String apikey = ManifestConfigReader.getMetaValue(activity, "API_KEY");
        String domain = ManifestConfigReader.getMetaValue(activity, "DOMAIN");
        String appID = ManifestConfigReader.getMetaValue(activity, "APP_ID");

        tag = sdkTag;
        String tag1 = "apikey=" + apikey;
        tag = sdkTag;
        String tag2 = "domain=" + domain;
        tag = sdkTag;
        String tag3 = "appid=" + appID;

        if ( apikey.equals("unknown") )
        {
            tag = sdkTag;
            return;
        }
        
        try {

            this.installConfig = new InstallConfig.Builder()
                    .setEnableInAppNotification(true)
                    .setNotificationIcon(DrawableRes.icNotification)
                    .build();
            // The All provider is registered with Core before install is called.
            Core.init( All.getInstance() );
            Core.install(activity.getApplication(), apikey, domain, appID, installConfig);

        } catch (InstallException exception)
        {
            // A failed install is caught here and init returns normally without reporting it.
            tag = sdkTag;
        }
    }

    public int getUnreadCount()
    {
        return Support.getNotificationCount();
    }

}
