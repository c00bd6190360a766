/*
 * Forwards a tap on an invite row to the dispatcher's item listener as onInviteItemClick(view,
 * position), using the position fixed when the row was bound.
 */
package com.torrora.android.sdk.ui.adapter;

import android.view.View;

import com.torrora.android.sdk.ui.social.gift.GiftClickHandler;
import com.torrora.android.sdk.ui.social.gift.GiftDispatcher;

public class GiftClickListener  implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final int position;
    public final GiftAdapter.GiftViewHolder holder;

    public GiftClickListener(GiftAdapter adapter, int position, GiftAdapter.GiftViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a GiftClickHandler, since it is cast to one; if it or the
        // dispatcher's listener is null, the tap does nothing.
        if(null != GiftAdapter.getItemClickListener(adapter)) {
            GiftClickHandler handler = (GiftClickHandler) GiftAdapter.getItemClickListener(adapter);
            if (GiftDispatcher.getOnItemClickListener(handler.dispatcher) != null) {
                GiftDispatcher.getOnItemClickListener(handler.dispatcher).onInviteItemClick(view, position);
            }
        }
    }
}
