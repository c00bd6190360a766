/*
 * Click handler for one ChoiceBar tab. Clicking the tab that is already current only tells the
 * listener again. Clicking another tab switches the share activity's shown tab item, moves the
 * selected state from the old tab view to the new one, and stores the new position in the bar. It
 * does nothing while the bar has no listener, and it casts that listener to
 * FacebookShareChoiceListener.
 */
package com.torrora.android.sdk.facebook.ui.tab;

import android.view.View;

import com.torrora.android.sdk.activity.FacebookShareActivity;
import com.torrora.android.sdk.activity.FacebookShareChoiceListener;
import com.torrora.android.sdk.facebook.ui.view.ChoiceBar;
import com.torrora.android.sdk.facebook.ui.view.ChoiceBarTab;

public class ChoiceBarTabListener implements View.OnClickListener {

    public final ChoiceBar choiceBar;
    public final ChoiceBarTab tab;

    public ChoiceBarTabListener(ChoiceBar choiceBar, ChoiceBarTab cb) {
        this.choiceBar = choiceBar;
        tab = cb;
    }

    @Override
    public void onClick(View view) {
        if (ChoiceBar.getListener(choiceBar) == null) {
            return;
        }

        final int position = tab.getTabPosition();

        // For the same position nothing changes visually, and the listener just hears about the
        // choice again.
        if (ChoiceBar.getCurrentPosition(choiceBar) == position) {
            ((FacebookShareChoiceListener) ChoiceBar.getListener(choiceBar)).onChoiceChanged(position);
        } else {
            FacebookShareChoiceListener listener = (FacebookShareChoiceListener) ChoiceBar.getListener(choiceBar);
            int current = ChoiceBar.getCurrentPosition(choiceBar);
            // Switch the activity's content from the current tab to the chosen one
            FacebookShareActivity activity = listener.activity;
            FacebookShareActivity.showTabItem(activity, FacebookShareActivity.getTabItems(activity)[position]);
            FacebookShareActivity.switchTabItem(activity, FacebookShareActivity.getTabItems(activity)[position], FacebookShareActivity.getTabItems(activity)[current]);
            FacebookShareActivity.setCurrentTab(activity, position);
            tab.setSelected(true);
            ((FacebookShareChoiceListener) ChoiceBar.getListener(choiceBar)).onChoiceUnselected(ChoiceBar.getCurrentPosition(choiceBar));
            ChoiceBar.getTabContainer(choiceBar).getChildAt(ChoiceBar.getCurrentPosition(choiceBar)).setSelected(false);
            ChoiceBar.setCurrentPosition(choiceBar, position);
        }
    }
}
