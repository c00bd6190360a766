/*
 * Wires the like tab's list. The constructor creates a LikeAdapter, gives it a GiftActionListener
 * that points back here, and attaches it to the tab's list view. setItems later swaps in new rows.
 */
package com.torrora.android.sdk.ui.social.gift;

import android.view.View;
import android.widget.ListView;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.social.model.LikeItem;
import com.torrora.android.sdk.ui.adapter.LikeAdapter;

import java.util.ArrayList;

/**
 * Drives the like tab's list: its rows' clicks go to onItemClickListener.
 */
public class LikeDispatcher {
    public final LikeAdapter adapter;
    public OnLikeItemClickListener onItemClickListener;

    public LikeDispatcher(View tabItem) {
        adapter = new LikeAdapter(tabItem.getContext());
        adapter.itemClickListener = new GiftActionListener(this);
        ((ListView) tabItem.findViewById(IdRes.likeGiftList)).setAdapter(adapter);
    }

    /**
     * Static accessor for the listener field, which stays null until a caller assigns it.
     */
    public static OnLikeItemClickListener getOnItemClickListener(LikeDispatcher dispatcher) {
        return dispatcher.onItemClickListener;
    }

    /**
     * Hands the caller's list to the adapter by reference, not as a copy, and then asks the list
     * view to redraw.
     */
    public void setItems(ArrayList<LikeItem> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public interface OnLikeItemClickListener {
        void onLikeItemClick(View view, int position);
    }
}
