package com.torrora.android.sdk.facebook.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the ChoiceBar: a title over an icon selector that follows the selected state.
 */
public class ChoiceBarTab extends TextView {
    public final int position;

    public ChoiceBarTab(Context context, int position) {
        super(context);
        this.position = position;
        setGravity(Gravity.CENTER);
    }

    public int getTabPosition() {
        return position;
    }
}
