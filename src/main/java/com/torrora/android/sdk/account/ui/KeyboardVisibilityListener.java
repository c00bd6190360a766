package com.torrora.android.sdk.account.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountInputHelper host;
    /**
     * Starts at 0, which makes the first layout pass only record a height.
     */
    public int lastHeight;
    public final Rect visibleFrame;

    public KeyboardVisibilityListener(AccountInputHelper popupHost) {
        this.host = popupHost;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        this.host.decorView.getWindowVisibleDisplayFrame(this.visibleFrame);
        int height = this.visibleFrame.height();
        int i = this.lastHeight;
        // Visible area grew by more than 150px since the last layout: the keyboard was hidden
        if (!(i == 0 || i > height + 150 || i + 150 >= height)) {
            AccountInputHelper popupHost = this.host;
            // rootView is made focusable first, because requestFocus has no effect on a view that
            // is not focusable.
            popupHost.rootView.setFocusable(true);
            popupHost.rootView.setFocusableInTouchMode(true);
            popupHost.rootView.requestFocus();
            popupHost.rootView.requestFocusFromTouch();
        }
        // Updated on every pass, so each check compares against the previous layout only. For
        // example, 1000 to 1200 triggers, while 1000 to 1100 does not.
        this.lastHeight = height;
    }
}
