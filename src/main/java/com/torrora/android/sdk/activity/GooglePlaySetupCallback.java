/*
 * Turns billing failures into payment failures for the Google Play activity. A setup failure also
 * records its message as the activity's error message, while a consume failure only calls
 * payFailed. Each failure message starts with a prefix naming the step that failed.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.billing.PayCallback;

import app.util.StringUtils;

public class GooglePlaySetupCallback implements PayCallback {

  public final GooglePlayActivity activity;

  public GooglePlaySetupCallback(GooglePlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSetupFailed(String errMsg) {
    StringUtils.concat("google play setup failed:", errMsg);
    GooglePlayActivity.setErrorMessage(activity, errMsg);
    activity.payFailed("google play setup failed:" + errMsg);
  }

  @Override
  public void onConsumeFailed(String errMsg) {
    StringUtils.concat("after pay consume failed:", errMsg);
    activity.payFailed("after pay consume failed:" + errMsg);
  }
}
