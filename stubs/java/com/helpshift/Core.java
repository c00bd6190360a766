// Stand-in for Helpshift's com.helpshift.Core: keeps the provider and the install it was given.
package com.helpshift;

import android.app.Application;

import com.helpshift.exceptions.InstallException;

public class Core {
    public static All provider;
    public static Application application;
    public static String apiKey;
    public static String domain;
    public static String appId;
    public static InstallConfig installConfig;

    public static void init(All all) {
        provider = all;
    }

    /** Refuses an install without a provider, an empty api key or app id, or a domain that is no host name. */
    public static void install(Application app, String key, String domainName, String id, InstallConfig config)
            throws InstallException {
        if (provider == null) {
            throw new InstallException("Core.init must be called before install");
        }
        if (key == null || key.isEmpty() || id == null || id.isEmpty()
                || domainName == null || !domainName.contains(".")) {
            throw new InstallException("invalid install credentials: domain=" + domainName);
        }
        application = app;
        apiKey = key;
        domain = domainName;
        appId = id;
        installConfig = config;
    }
}
