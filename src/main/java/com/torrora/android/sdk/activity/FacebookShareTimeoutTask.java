/*
 * UI-thread runnable posted by FacebookShareServiceWaitTask after too many polls. It shows a
 * request-timeout toast and cancels that task's timer, which ends the polling.
 */
package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.torrora.android.sdk.resources.StringRes;

public class FacebookShareTimeoutTask implements Runnable {
    public final FacebookShareServiceWaitTask task;

    public FacebookShareTimeoutTask(FacebookShareServiceWaitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, StringRes.fbRequestTimeout, Toast.LENGTH_SHORT).show();
        task.timer.cancel();
    }
}
