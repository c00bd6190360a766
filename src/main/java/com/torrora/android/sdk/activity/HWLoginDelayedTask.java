/*
 * Runnable that calls HWLoginActivity.refreshLogin on the activity held by the given Refresher, so
 * a login refresh can be scheduled to run later.
 */
package com.torrora.android.sdk.activity;

public class HWLoginDelayedTask implements Runnable {
    public final HWLoginActivity.Refresher refresher;

    public HWLoginDelayedTask(HWLoginActivity.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        HWLoginActivity.refreshLogin(refresher.activity);
    }
}
