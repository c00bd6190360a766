/*
 * Feeds a list of InviteItem rows to an Android list view, inflating the invite row layout and
 * caching its child views in a GiftViewHolder stored as the row's tag. Each bind copies one item's
 * text and images into the holder and attaches a new GiftClickListener carrying the row position,
 * which forwards taps through itemClickListener. items is public, so code that changes it must
 * call notifyDataSetChanged for the list to refresh.
 */
package com.torrora.android.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.social.model.InviteItem;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {
    public ArrayList<InviteItem> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public GiftOnItemClickListener itemClickListener;

    public GiftAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {

        return items.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder vh;
        // Inflates and looks up the children only for a new row; a recycled convertView already
        // carries its holder as its tag, which saves the findViewById calls on each scroll.
        if (convertView == null) {
            vh = new GiftViewHolder();
            convertView = inflater.inflate(LayoutRes.recycleViewItemInvite, null);

            vh.titleText = (TextView) convertView.findViewById(IdRes.inviteItemTitle);
            vh.subtitleText = (TextView) convertView.findViewById(IdRes.inviteItemSubtitle);
            vh.iconImage = (ImageView) convertView.findViewById(IdRes.inviteItemIcon);
            vh.actionImage = (ImageView) convertView.findViewById(IdRes.inviteItemAction);
            vh.statusText = (TextView) convertView.findViewById(IdRes.inviteItemStatus);
            vh.countText = (TextView) convertView.findViewById(IdRes.inviteItemCount);
            vh.actionLayout = (LinearLayout) convertView.findViewById(IdRes.inviteItemActionLayout);
            convertView.setTag(vh);
        } else {
            vh = (GiftViewHolder) convertView.getTag();
        }

        /**
         * Update the card data
         */
        vh.titleText.setText(items.get(position).main);
        vh.subtitleText.setText(items.get(position).sub);
        vh.iconImage.setImageResource(items.get(position).mail);
        // Both visibilities are set on each branch because a recycled row keeps the state of the
        // item it showed last: with award set, the award image shows and actionLayout hides; with
        // award null, the reverse.
        if(items.get(position).award != null) {
            vh.actionImage.setImageResource(items.get(position).award);
            vh.actionImage.setVisibility(View.VISIBLE);
            vh.actionLayout.setVisibility(View.GONE);
        } else {
            vh.actionImage.setVisibility(View.GONE);
            vh.actionLayout.setVisibility(View.VISIBLE);
        }
        vh.statusText.setText(items.get(position).curNum);
        vh.countText.setText(items.get(position).totalNum);

        // A new listener is built on every bind, not once per row, so it carries the position this
        // view shows now rather than the one it showed before recycling.
        GiftClickListener clickListener = new GiftClickListener(this, position, vh);
        vh.actionLayout.setOnClickListener(clickListener);
        vh.actionImage.setOnClickListener(clickListener);
        return convertView;
    }

    public static class GiftViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView iconImage;
        public ImageView actionImage;
        public TextView statusText;
        public TextView countText;
        public LinearLayout actionLayout;
    }

    public interface GiftOnItemClickListener {

    }

    /**
     * Replaces the list with a new empty one instead of emptying the old one, so any outside
     * reference to the previous list keeps its contents; notifyDataSetChanged then makes getCount
     * return 0.
     */
    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static GiftOnItemClickListener getItemClickListener(GiftAdapter adapter) {
        return adapter.itemClickListener;
    }
}
