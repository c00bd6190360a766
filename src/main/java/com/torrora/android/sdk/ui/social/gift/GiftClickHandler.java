/*
 * GiftDispatcher installs it as its GiftAdapter's item click listener, and it keeps a reference
 * back to that dispatcher.
 */
package com.torrora.android.sdk.ui.social.gift;

import com.torrora.android.sdk.ui.adapter.GiftAdapter;

public class GiftClickHandler implements GiftAdapter.GiftOnItemClickListener {
    public final GiftDispatcher dispatcher;

    public GiftClickHandler(GiftDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
