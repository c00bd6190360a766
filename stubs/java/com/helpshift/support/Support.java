// Stand-in for Helpshift's com.helpshift.support.Support: instead of opening Helpshift's screens it keeps
// the last screen asked for (with its activity, id and config), the delegate and the metadata callback.
package com.helpshift.support;

import android.app.Activity;

import com.helpshift.Core;

public class Support {
    public interface Delegate {
    }

    public static String shown;
    public static Activity shownActivity;
    public static String shownId;
    public static ApiConfig shownConfig;
    public static Delegate delegate;
    public static MetadataCallable metadataCallback;
    public static int notificationCount;

    public static void showFAQSection(Activity activity, String sectionId, ApiConfig config) {
        show("faqSection", activity, sectionId, config);
    }

    public static void showSingleFAQ(Activity activity, String faqId, ApiConfig config) {
        show("singleFaq", activity, faqId, config);
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        show("conversation", activity, null, config);
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        show("faqs", activity, null, config);
    }

    public static void setDelegate(Delegate del) {
        delegate = del;
    }

    public static void setMetadataCallback(MetadataCallable callable) {
        metadataCallback = callable;
    }

    public static int getNotificationCount() {
        return notificationCount;
    }

    // Helpshift shows nothing until Core.install has succeeded.
    private static void show(String screen, Activity activity, String id, ApiConfig config) {
        if (Core.apiKey == null) {
            return;
        }
        shown = screen;
        shownActivity = activity;
        shownId = id;
        shownConfig = config;
    }
}
