/*
 * Shows the pay-way choices. onCreate reads the order and role from the intent and wires the
 * close, store, web and cancel buttons to listener objects. It then inflates one discount row for
 * each entry of QuickGameSDKImpl.payWays into the list. Each row's listener is given that entry's
 * pay type, and the listener classes read the order and role through the static getters.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;

/**
 * Pay-way chooser: store pay, web pay, one item per configured pay type, cancel and close.
 */
public class HWPayWayActivity extends Activity {
    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;

    public static QGOrderInfo getOrderInfo(HWPayWayActivity activity) {
        return activity.orderInfo;
    }

    public static QGRoleInfo getRoleInfo(HWPayWayActivity activity) {
        return activity.roleInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (QGOrderInfo) getIntent().getSerializableExtra("orderInfo");
        roleInfo = (QGRoleInfo) getIntent().getSerializableExtra("roleInfo");
        setContentView(LayoutRes.activityPaymentMethod);
        findViewById(IdRes.payWayClose).setOnClickListener(new HWPayWayCancelClickListener(this));
        findViewById(IdRes.payWayStore).setOnClickListener(new HWPayWayConfirmListener(this));
        findViewById(IdRes.payWayWeb).setOnClickListener(new HWPayWayPayClickListener(this));
        findViewById(IdRes.payWayCancel).setOnClickListener(new HWPayWayCancelListener(this));
        LinearLayout list = findViewById(IdRes.payWayList);
        // Each pay way is {payType, name, discount}.
        for (String[] payWay : QuickGameSDKImpl.payWays) {
            // With attachToRoot false, inflate returns the row itself with the list's layout
            // params, and addView attaches it below.
            View item = getLayoutInflater().inflate(LayoutRes.paymentMethodItemDiscount, list, false);
            ((TextView) item.findViewById(IdRes.payWayItemName)).setText(payWay[1]);
            ((TextView) item.findViewById(IdRes.payWayItemDiscount)).setText(payWay[2]);
            // Only the pay type goes to the listener. Each entry needs indices 0 to 2, or
            // ArrayIndexOutOfBoundsException is thrown. An empty payWays leaves the list empty.
            item.setOnClickListener(new HWPayWayTypeClickListener(this, payWay[0]));
            list.addView(item);
        }
    }
}
