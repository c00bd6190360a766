/*
 * Wires the invite tab's list. The constructor creates a GiftAdapter, gives it a GiftClickHandler
 * that points back here, and attaches it to the tab's list view. setItems later swaps in new rows.
 */
package com.torrora.android.sdk.ui.social.gift;

import android.view.View;
import android.widget.ListView;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.social.model.InviteItem;
import com.torrora.android.sdk.ui.adapter.GiftAdapter;

import java.util.ArrayList;

/**
 * Drives the invite tab's list: its rows' clicks go to onItemClickListener.
 */
public class GiftDispatcher {
    public final GiftAdapter adapter;
    public OnInviteItemClickListener onItemClickListener;

    public GiftDispatcher(View tabItem) {
        adapter = new GiftAdapter(tabItem.getContext());
        adapter.itemClickListener = new GiftClickHandler(this);
        ((ListView) tabItem.findViewById(IdRes.inviteGiftList)).setAdapter(adapter);
    }

    /**
     * Static accessor for the listener field, which stays null until a caller assigns it.
     */
    public static OnInviteItemClickListener getOnItemClickListener(GiftDispatcher dispatcher) {
        return dispatcher.onItemClickListener;
    }

    /**
     * Hands the caller's list to the adapter by reference, not as a copy, and then asks the list
     * view to redraw.
     */
    public void setItems(ArrayList<InviteItem> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public interface OnInviteItemClickListener {
        void onInviteItemClick(View view, int position);
    }
}
