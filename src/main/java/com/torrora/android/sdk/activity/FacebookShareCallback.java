/*
 * Profile tracker tied to FacebookShareActivity whose profile-change hook is empty, so a profile
 * change has no effect here.
 */
package com.torrora.android.sdk.activity;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public class FacebookShareCallback extends ProfileTracker {
    public final FacebookShareActivity activity;

    public FacebookShareCallback(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
    }
}
