/*
 * Touch handler for the two link texts on the login form. Pressing tints the text with the pressed
 * colour. Lifting restores the normal colour and, for either link, shows that link's fragment in
 * the login activity.
 */
package com.torrora.android.sdk.account.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.LoginAccountAdapter;
import com.torrora.android.sdk.resources.ColorRes;

public class TabTouchListener implements View.OnTouchListener {
    public final LoginFormController owner;

    public TabTouchListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events other than down and up change nothing but are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView) v).setTextColor(owner.getHostActivity().getResources().getColor(ColorRes.forgotTextColorPressed));
                break;
            case MotionEvent.ACTION_UP:
                ((TextView) v).setTextColor(owner.getHostActivity().getResources().getColor(ColorRes.forgotTextColorNormal));

                // Matched by reference; a view that is neither link only gets its colour reset.
                if (v == LoginFormController.getFirstLinkView(owner)) {
                    HWLoginActivity loginActivity = ((LoginAccountAdapter) LoginFormController.getLoginCallback(owner)).activity;
                    loginActivity.showFragment(loginActivity.getFirstLinkFragment());
                } else if (v == LoginFormController.getSecondLinkView(owner)) {
                    HWLoginActivity loginActivity = ((LoginAccountAdapter) LoginFormController.getLoginCallback(owner)).activity;
                    loginActivity.showFragment(loginActivity.getSecondLinkFragment());
                }
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true;
    }
}
