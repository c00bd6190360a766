/*
 * LikeDispatcher installs it as its LikeAdapter's item click listener, and it keeps a reference
 * back to that dispatcher.
 */
package com.torrora.android.sdk.ui.social.gift;

import com.torrora.android.sdk.ui.adapter.LikeAdapter;

public class GiftActionListener implements LikeAdapter.LikeOnItemClickListener {
    public final LikeDispatcher dispatcher;

    public GiftActionListener(LikeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
