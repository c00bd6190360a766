package com.torrora.android.sdk.activity;

/**
 * Only stores the share activity and adds no behaviour.
 */
public class FacebookShareCallback extends c.b.T {
    public final FacebookShareActivity activity;

    public FacebookShareCallback(FacebookShareActivity activity) {
        this.activity = activity;
    }
}
