/*
 * Shows the redeem-code screen from its layout and gives the close button a
 * RedeemCodeCloseListener built with this activity.
 */
package com.torrora.android.sdk.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;

/**
 * 兑换码界面
 */
public class RedeemCode extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityRedeemCode);
        // The layout must hold a view with IdRes.redeemClose, or findViewById returns null here.
        findViewById(IdRes.redeemClose).setOnClickListener(new RedeemCodeCloseListener(this));
    }
}
