/*
 * Choice bar listener for FacebookShareActivity whose select and deselect handlers are both empty,
 * so changing the choice triggers nothing through this listener.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.facebook.ui.view.ChoiceBar;

public class FacebookShareChoiceListener implements ChoiceBar.ChoiceListener {
    public final FacebookShareActivity activity;

    public FacebookShareChoiceListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceChanged(int position) {
    }

    @Override
    public void onChoiceUnselected(int position) {
    }
}
