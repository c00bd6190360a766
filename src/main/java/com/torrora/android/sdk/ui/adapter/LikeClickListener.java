/*
 * Forwards a tap on a like row's action image to the dispatcher's item listener as
 * onLikeItemClick(view, position), with the position captured at bind time.
 */
package com.torrora.android.sdk.ui.adapter;

import android.view.View;

import com.torrora.android.sdk.ui.social.gift.GiftActionListener;
import com.torrora.android.sdk.ui.social.gift.LikeDispatcher;

public class LikeClickListener implements View.OnClickListener {
    public final LikeAdapter adapter;
    public final int position;
    public final LikeAdapter.LikeViewHolder holder;

    public LikeClickListener(LikeAdapter adapter, int position, LikeAdapter.LikeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is cast to GiftActionListener, so it must be one; a null listener
        // at either level makes the tap do nothing.
        if(LikeAdapter.getItemClickListener(adapter) != null) {
            GiftActionListener actionListener = (GiftActionListener) LikeAdapter.getItemClickListener(adapter);
            if (LikeDispatcher.getOnItemClickListener(actionListener.dispatcher) != null) {
                LikeDispatcher.getOnItemClickListener(actionListener.dispatcher).onLikeItemClick(view, position);
            }
        }
    }
}
