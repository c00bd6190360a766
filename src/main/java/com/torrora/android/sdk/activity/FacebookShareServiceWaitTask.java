/*
 * Timer task that polls FacebookShareActivity until its service is connected, then queries the
 * share state and cancels the timer.
 */
package com.torrora.android.sdk.activity;

import java.util.Timer;
import java.util.TimerTask;

public class FacebookShareServiceWaitTask extends TimerTask {
    public final Timer timer;
    public final FacebookShareActivity activity;
    public int ticks = 0;

    public FacebookShareServiceWaitTask(FacebookShareActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (FacebookShareActivity.getService(activity) != null) {
            FacebookShareActivity.getService(activity).queryShareState(FacebookShareActivity.getUserId(activity),FacebookShareActivity.getUserToken(activity));
            timer.cancel();
        }

        // 服务迟迟未连接时提示超时
        if (ticks++ > 50) {
            activity.runOnUiThread(new FacebookShareTimeoutTask(this));
        }
    }
}
